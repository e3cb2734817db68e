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
 * Phone-mode counterpart of ViewUpdateRunnable. Codes not listed, such as 9 from the navigation
 * listener, hide the keyboard.
 */
public final class DataUpdateRunnable implements Runnable {
    public final int action;
    public final VerifyFragment host;

    @Override
    public final void run() {
        final VerifyFragment host = this.host;
        switch (this.action) {
            case 0 -> {
                // Throws NullPointerException at once if host is null.
                host.getClass();
                if (AppConfig.getInstance().avatarType == 1) {
                    host.selectAvatarTwo();
                } else {
                    host.selectAvatarOne();
                }
                // primaryTab 1 selects the first tab, otherwise the second. secondaryTab 1 selects
                // the third tab, otherwise the fourth.
                if (AppConfig.getInstance().primaryTab == 1) {
                    host.selectFirstTab();
                } else {
                    host.selectSecondTab();
                }
                if (AppConfig.getInstance().secondaryTab == 1) {
                    host.selectThirdTab();
                } else {
                    host.selectFourthTab();
                }
                // Restores the phone-mode fields from the shared config.
                host.phoneInput.setText(AppConfig.getInstance().phoneModeInput);
                host.codeInput.setText(AppConfig.getInstance().phoneModeCode);
                host.actionText.setText(AppConfig.getInstance().phoneModeAction);
                host.infoText.setText(AppConfig.getInstance().phoneModeInfo);
            }
            case 1 -> host.vipButton.setVisibility(View.VISIBLE);
            case 2 -> host.vipButton.setVisibility(View.GONE);
            case 3 -> host.numberText.setVisibility(View.VISIBLE);
            case 4 ->
                    host.numberText.setText(host.getAppContext().getString(R.string.text_411));
            case 5 -> host.selectThirdTab();
            case 6 -> {
                // A user who is not logged in is only sent to one-key login.
                if (!LoginManager.getInstance().userInfo.loggedIn) {
                    LoginManager.getInstance().startOneKeyLogin(host.getHostActivity());
                } else {
                    final Context context = host.getAppContext();
                    // Passes the trimmed text now on screen, not the values stored in the config.
                    Navigator.openVip(2,
                            AppConfig.getInstance().extra,
                            context,
                            host.phoneInput.getText().toString().trim(),
                            host.actionText.getText().toString().trim());
                }
            }
            case 7 -> {
                if (!LoginManager.getInstance().userInfo.loggedIn) {
                    LoginManager.getInstance().startOneKeyLogin(host.getHostActivity());
                } else {
                    final int type;

                    // The record screen gets the mode as "type". Modes other than 1 and 2 return
                    // without starting it.
                    if (host.mode == 1) {
                        type = 1;
                    } else if (host.mode == 2) {
                        type = 2;
                    } else {
                        return;
                    }
                    final Context context = host.getAppContext();
                    Intent intent = new Intent(context, LCRecordActivity.class);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            }
            case 8 -> host.selectFirstTab();
            default -> AppUtils.hideKeyboard(host.getAppContext(), host.inputField);
        }
    }

    public DataUpdateRunnable(VerifyFragment verifyFragment, int action) {
        this.action = action;
        this.host = verifyFragment;
    }
}
