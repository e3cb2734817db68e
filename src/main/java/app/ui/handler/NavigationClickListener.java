/*
 * Turns a click code into work on the host activity's UI thread. Code 0 runs ViewUpdateRunnable 7,
 * which checks the form and moves on, and code 2 runs ViewUpdateRunnable 9, which selects girl.
 * Codes 1, 3 and 4 run DataUpdateRunnable 9, 8 and 5, which hide the keyboard, select the first
 * tab and select the third tab. Any other code runs DataUpdateRunnable 6, which starts login or
 * opens the VIP screen.
 */
package app.ui.handler;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final VerifyFragment host;

    @Override
    public final void onClick(View view) {
        final VerifyFragment host = this.host;
        switch (this.action) {
            case 0 -> host.getHostActivity().runOnUiThread(new ViewUpdateRunnable(host, 7));
            case 1 -> host.getHostActivity().runOnUiThread(new DataUpdateRunnable(host, 9));
            case 2 -> {
                host.getHostActivity().runOnUiThread(new ViewUpdateRunnable(host, 9));
            }
            case 3 ->
                    host.getHostActivity().runOnUiThread(new DataUpdateRunnable(host, 8));
            case 4 ->
                    host.getHostActivity().runOnUiThread(new DataUpdateRunnable(host, 5));
            default ->
                    host.getHostActivity().runOnUiThread(new DataUpdateRunnable(host, 6));
        }
    }

    public NavigationClickListener(VerifyFragment verifyFragment, int action) {
        this.action = action;
        this.host = verifyFragment;
    }
}
