package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;

import app.auth.AppConfig;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.LoginManager;
import app.auth.Navigator;

/**
 * Runs one UI step on the host, chosen by the action code. Any unlisted code, such as 10 from the
 * action listener, hides the keyboard.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final int action;
    public final VerifyFragment host;

    @Override
    public final void run() {
        final VerifyFragment host = this.host;
        switch (this.action) {
            case 0 -> {
                // Throws NullPointerException at once if host is null, before any field is
                // touched.
                host.getClass();
                // Avatar type 1 selects the second avatar; any other value selects the first.
                if (AppConfig.getInstance().extra == 1) {
                    host.selectAvatarTwo();
                } else {
                    host.selectAvatarOne();
                }
                // Restores the SMS-mode fields from the shared config.
                host.phoneInput.setText(AppConfig.getInstance().smsModeInput);
                host.codeInput.setText(AppConfig.getInstance().smsModeCode);
                host.actionText.setText(AppConfig.getInstance().smsModeAction);
                host.infoText.setText(AppConfig.getInstance().smsModeInfo);
            }
            case 1 -> host.numberText.setVisibility(View.GONE);
            case 2 -> host.numberText.setVisibility(View.VISIBLE);
            // For example, position 5 and index 2 give text_407 + "5" + text_408 + "2/5".
            case 3 -> host.numberText.setText(host.getAppContext().getString(R.string.text_407) +
                    AppState.getInstance().position + host.getAppContext().getString(R.string.text_408)
                    + AppState.getInstance().index + "/" + AppState.getInstance().position);
            case 4 -> host.vipButton.setVisibility(View.GONE);
            case 5 -> host.selectSecondTab();
            case 6 -> host.selectFourthTab();
            case 7 -> {
                // each mode checks its own required fields before moving on
                if (host.mode == 1) {
                    // A user who is not logged in is only sent to one-key login; no field check
                    // runs on this click.
                    if (!LoginManager.getInstance().userInfo.loggedIn) {
                        LoginManager.getInstance().startOneKeyLogin(host.getHostActivity());
                    } else {
                        // Mode 1 needs both the phone-mode input and the action to be non-empty. A
                        // missing input shows text_180 and a missing action shows text_181.
                        if (AppConfig.getInstance().phoneModeInput != null && AppConfig.getInstance().phoneModeInput.length() > 0) {
                            if (AppConfig.getInstance().phoneModeAction != null && AppConfig.getInstance().phoneModeAction.length() > 0) {
                                // The form's entries become the name list's query.
                                AppConfig config = AppConfig.getInstance();
                                config.surname = config.phoneModeInput;
                                config.gender = config.avatarType;
                                config.len = config.primaryTab;
                                config.zi = config.phoneModeCode;
                                config.ziPosition = config.secondaryTab;
                                config.birthday = config.phoneModeAction;
                                final Context context = host.getAppContext();
                                Intent intent = new Intent(context, LCNameListActivity.class);
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            } else {
                                AppUtils.showToast(host.getHostActivity(), host.getStringRes(R.string.text_181));
                            }
                        } else {
                            AppUtils.showToast(host.getHostActivity(), host.getStringRes(R.string.text_180));
                        }
                    }
                } else if (host.mode == 2) {
                    if (!LoginManager.getInstance().userInfo.loggedIn) {
                        LoginManager.getInstance().startOneKeyLogin(host.getHostActivity());
                    } else {
                        // Checks run as input, then action, then code, so only the first missing
                        // field is reported. A missing input and a missing code both show
                        // text_180.
                        if (AppConfig.getInstance().smsModeInput != null && AppConfig.getInstance().smsModeInput.length() > 0) {
                            if (AppConfig.getInstance().smsModeAction != null && AppConfig.getInstance().smsModeAction.length() > 0) {
                                if (AppConfig.getInstance().smsModeCode != null && AppConfig.getInstance().smsModeCode.length() > 0) {
                                    // Opening proceeds only when refreshStartState returns true;
                                    // otherwise text_409 is shown.
                                    boolean isOk = host.refreshStartState();
                                    if (isOk) {
                                        Navigator.openDes(host.getAppContext(), AppConfig.getInstance().smsModeInput, AppConfig.getInstance().smsModeCode, AppConfig.getInstance().extra, AppConfig.getInstance().smsModeAction, 2);
                                    } else {
                                        AppUtils.showToast(host.getHostActivity(), host.getAppContext().getString(R.string.text_409));
                                    }
                                } else {
                                    AppUtils.showToast(host.getHostActivity(), host.getStringRes(R.string.text_180));
                                }
                            } else {
                                AppUtils.showToast(host.getHostActivity(), host.getStringRes(R.string.text_181));
                            }
                        } else {
                            AppUtils.showToast(host.getHostActivity(), host.getStringRes(R.string.text_180));
                        }
                    }
                }
            }
            case 8 -> host.selectAvatarTwo();
            case 9 -> host.selectAvatarOne();
            default -> AppUtils.hideKeyboard(host.getAppContext(), host.inputField);
        }
    }

    public ViewUpdateRunnable(VerifyFragment verifyFragment, int action) {
        this.action = action;
        this.host = verifyFragment;
    }
}
