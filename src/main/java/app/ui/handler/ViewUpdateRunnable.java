/*
 * Runs one step on VerifyFragment, chosen by action code. Case 0 restores the analysis-form fields
 * from AppConfig. Cases 1 to 6, 8 and 9 toggle views or select tabs and gender. Case 7 validates
 * the current form and moves on. Case 7 goes by host.mode: mode 1 copies the naming entries into
 * the query fields and opens LCNameListActivity, mode 2 checks refreshStartState and calls
 * Navigator.openDes, and any other mode does nothing. Codes outside 0 to 9 hide the keyboard.
 */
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

public final class ViewUpdateRunnable implements Runnable {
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
                // Analysis gender 1 selects the boy button; any other value selects the girl.
                if (AppConfig.getInstance().analysisGender == 1) {
                    host.selectBoy();
                } else {
                    host.selectGirl();
                }
                // Restores the analysis-form fields from the shared config.
                host.surnameInput.setText(AppConfig.getInstance().analysisSurname);
                host.givenNameInput.setText(AppConfig.getInstance().analysisName);
                host.birthdayText.setText(AppConfig.getInstance().analysisBirthday);
                host.birthdayInfoText.setText(AppConfig.getInstance().analysisBirthdayInfo);
            }
            // Cases 1 and 2 hide and show the free-count text; DataUpdateRunnable case 3 can also
            // show it.
            case 1 -> host.freeCountText.setVisibility(View.GONE);
            case 2 -> host.freeCountText.setVisibility(View.VISIBLE);
            // Concatenates the two string resources with AppState counters. With position 5 and
            // index 2 it gives text_407 + "5" + text_408 + "2/5".
            case 3 -> host.freeCountText.setText(host.getActivityContext().getString(R.string.text_407) +
                    AppState.getInstance().position + host.getActivityContext().getString(R.string.text_408)
                    + AppState.getInstance().index + "/" + AppState.getInstance().position);
            // Hides the VIP button; DataUpdateRunnable cases 1 and 2 also toggle it.
            case 4 -> host.vipButton.setVisibility(View.GONE);
            case 5 -> host.selectTwoChars();
            case 6 -> host.selectZiSecond();
            case 7 -> {
                // each mode checks its own required fields before moving on
                if (host.mode == 1) {
                    // Login is checked before any field, so a logged-out user goes to login even
                    // with an empty form.
                    if (!LoginManager.getInstance().userInfo.loggedIn) {
                        LoginManager.getInstance().startOneKeyLogin(host.getHostActivity());
                    } else {
                        // Mode 1 needs both the naming-form surname and the birthday to be non-empty. A
                        // missing surname shows text_180 and a missing birthday shows text_181.
                        if (AppConfig.getInstance().namingSurname != null && AppConfig.getInstance().namingSurname.length() > 0) {
                            if (AppConfig.getInstance().namingBirthday != null && AppConfig.getInstance().namingBirthday.length() > 0) {
                                // The form's entries become the name list's query.
                                AppConfig config = AppConfig.getInstance();
                                // The copy happens only after both checks pass, so a failed check
                                // leaves the earlier query fields unchanged.
                                config.surname = config.namingSurname;
                                config.gender = config.namingGender;
                                config.len = config.namingLength;
                                config.zi = config.namingZi;
                                config.ziPosition = config.namingZiPosition;
                                config.birthday = config.namingBirthday;
                                final Context context = host.getActivityContext();
                                Intent intent = new Intent(context, LCNameListActivity.class);
                                // Sends type 1, the same extra value that DataUpdateRunnable sends
                                // for mode 1.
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
                        // Checks run as surname, then birthday, then name, so only the first missing
                        // field is reported. A missing surname and a missing name both show
                        // text_180.
                        if (AppConfig.getInstance().analysisSurname != null && AppConfig.getInstance().analysisSurname.length() > 0) {
                            if (AppConfig.getInstance().analysisBirthday != null && AppConfig.getInstance().analysisBirthday.length() > 0) {
                                if (AppConfig.getInstance().analysisName != null && AppConfig.getInstance().analysisName.length() > 0) {
                                    // Runs only after all three fields are present; a false result
                                    // shows text_409 instead of navigating.
                                    boolean isOk = host.refreshStartState();
                                    if (isOk) {
                                        // Every argument comes from the analysis config, followed
                                        // by the constant 2.
                                        Navigator.openDes(host.getActivityContext(), AppConfig.getInstance().analysisSurname, AppConfig.getInstance().analysisName, AppConfig.getInstance().analysisGender, AppConfig.getInstance().analysisBirthday, 2);
                                    } else {
                                        AppUtils.showToast(host.getHostActivity(), host.getActivityContext().getString(R.string.text_409));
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
            // Codes 8 and 9 come from ActionClickListener code 2 and NavigationClickListener code
            // 2.
            case 8 -> host.selectBoy();
            case 9 -> host.selectGirl();
            // Also reached by code 10 from ActionClickListener.
            default -> AppUtils.hideKeyboard(host.getActivityContext(), host.focusedInput);
        }
    }

    public ViewUpdateRunnable(VerifyFragment verifyFragment, int action) {
        this.action = action;
        this.host = verifyFragment;
    }
}
