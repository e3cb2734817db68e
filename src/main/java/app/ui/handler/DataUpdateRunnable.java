/*
 * Runs one step on VerifyFragment's naming form, chosen by action code. A step restores fields
 * from AppConfig's naming values, toggles the VIP button or free-count text, or selects a tab.
 * Codes 6 and 7 first read LoginManager's login flag and start one-key login when the user is not
 * logged in. Otherwise code 6 opens the VIP screen with the trimmed surname and birthday, and code
 * 7 starts LCRecordActivity with a type taken from host.mode. It touches the host's views, so it
 * has to run on the UI thread; the listeners post it there.
 */
package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import app.auth.AppConfig;
import app.auth.AppUtils;
import app.auth.LoginManager;
import app.auth.Navigator;

/**
 * Form-step counterpart of ViewUpdateRunnable. Codes not listed, such as 9 from the navigation
 * listener, hide the keyboard.
 */
public final class DataUpdateRunnable implements Runnable {
    /**
     * Set once by the constructor; each instance performs exactly one step.
     */
    public final int action;
    public final VerifyFragment host;

    @Override
    public final void run() {
        final VerifyFragment host = this.host;
        switch (this.action) {
            case 0 -> {
                host.getClass();
                // Gender 1 selects boy; any other value, 0 included, selects girl.
                if (AppConfig.getInstance().namingGender == 1) {
                    host.selectBoy();
                } else {
                    host.selectGirl();
                }
                // namingLength 1 selects the first tab, otherwise the second. namingZiPosition 1 selects
                // the third tab, otherwise the fourth.
                if (AppConfig.getInstance().namingLength == 1) {
                    host.selectOneChar();
                } else {
                    host.selectTwoChars();
                }
                if (AppConfig.getInstance().namingZiPosition == 1) {
                    host.selectZiFirst();
                } else {
                    host.selectZiSecond();
                }
                // Restores the naming-form fields from the shared config.
                host.surnameInput.setText(AppConfig.getInstance().namingSurname);
                host.givenNameInput.setText(AppConfig.getInstance().namingZi);
                host.birthdayText.setText(AppConfig.getInstance().namingBirthday);
                host.birthdayInfoText.setText(AppConfig.getInstance().namingBirthdayInfo);
            }
            // Cases 1 and 2 show and hide the VIP button; ViewUpdateRunnable case 4 can also hide
            // it.
            case 1 -> host.vipButton.setVisibility(View.VISIBLE);
            case 2 -> host.vipButton.setVisibility(View.GONE);
            case 3 -> host.freeCountText.setVisibility(View.VISIBLE);
            // Sets a fixed string, whereas ViewUpdateRunnable case 3 builds the text from AppState
            // counters.
            case 4 ->
                    host.freeCountText.setText(host.getActivityContext().getString(R.string.text_411));
            case 5 -> host.selectZiFirst();
            case 6 -> {
                if (!LoginManager.getInstance().userInfo.loggedIn) {
                    LoginManager.getInstance().startOneKeyLogin(host.getHostActivity());
                } else {
                    final Context context = host.getActivityContext();
                    // The gender comes from analysisGender, while the surname and birthday are
                    // read from the form's views as trimmed text, not from the config.
                    Navigator.openVip(2,
                            AppConfig.getInstance().analysisGender,
                            context,
                            host.surnameInput.getText().toString().trim(),
                            host.birthdayText.getText().toString().trim());
                }
            }
            case 7 -> {
                if (!LoginManager.getInstance().userInfo.loggedIn) {
                    LoginManager.getInstance().startOneKeyLogin(host.getHostActivity());
                } else {
                    final int type;

                    // Mode 1 sends type 1 and mode 2 sends type 2.
                    if (host.mode == 1) {
                        type = 1;
                    } else if (host.mode == 2) {
                        type = 2;
                    } else {
                        // Any other mode leaves run() without starting an activity.
                        return;
                    }
                    final Context context = host.getActivityContext();
                    Intent intent = new Intent(context, LCRecordActivity.class);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            }
            case 8 -> host.selectOneChar();
            // Reached by every code outside 0 to 8.
            default -> AppUtils.hideKeyboard(host.getActivityContext(), host.focusedInput);
        }
    }

    public DataUpdateRunnable(VerifyFragment verifyFragment, int action) {
        this.action = action;
        this.host = verifyFragment;
    }
}
