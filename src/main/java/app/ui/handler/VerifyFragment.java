package app.ui.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.veldara.laibuyi.R;

import app.auth.AppConfig;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.IdProvider;
import app.auth.KeyboardLayoutListener;
import app.listener.FocusChangeHandler;

/**
 * The form of the first two tabs: mode 1 is the naming form (surname, gender, birth time, name
 * length and a fixed character), mode 2 the name-analysis form (surname, given name, gender, birth
 * time). Each mode keeps its entries in AppConfig: mode 1 in the phoneMode fields, primaryTab and
 * secondaryTab, mode 2 in the smsMode fields and extra; avatarType is mode 1's gender, extra mode 2's.
 */
public class VerifyFragment extends Fragment {
    public final int mode;
    public View rootView;
    public EditText phoneInput;
    public EditText codeInput;
    /**
     * The field whose keyboard is hidden: the surname at first, the second field once it had focus.
     */
    public EditText inputField;
    public TextView actionText;
    public TextView infoText;
    public TextView avatarOne;
    public TextView avatarTwo;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public TextView fourthTab;
    public TextView numberText;
    public TextView vipButton;
    /**
     * The time the date picker starts at: now, then the picked or the record's birth time.
     */
    public long createdTime = System.currentTimeMillis();
    public RecordReceiver recordReceiver;

    public VerifyFragment(int mode) {
        this.mode = mode;
    }

    /**
     * LCRecordActivity fills AppConfig's record entries of this mode and sends
     * LC_BROADCAST_FRAGMENT_1 (mode 1) or LC_BROADCAST_FRAGMENT_2 (mode 2); they become the form's
     * entries, which the form then shows.
     */
    public final class RecordReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            AppConfig config = AppConfig.getInstance();
            if (mode == 1) {
                config.phoneModeInput = config.name1;
                config.avatarType = config.type1;
                config.primaryTab = config.option1;
                config.phoneModeCode = config.option2;
                config.secondaryTab = config.option3;
                config.phoneModeAction = config.time1;
                config.phoneModeInfo = config.timeText1;
                if (AppUtils.parseDate(config.time1) > 0) {
                    createdTime = AppUtils.parseDate(config.time1);
                }
                getHostActivity().runOnUiThread(new DataUpdateRunnable(VerifyFragment.this, 0));
            } else {
                config.smsModeInput = config.name2;
                config.extra = config.type2;
                config.smsModeCode = config.extra2;
                config.smsModeAction = config.time2;
                config.smsModeInfo = config.timeText2;
                if (AppUtils.parseDate(config.time2) > 0) {
                    createdTime = AppUtils.parseDate(config.time2);
                }
                getHostActivity().runOnUiThread(new ViewUpdateRunnable(VerifyFragment.this, 0));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(mode == 1 ? R.layout.fragment_lc_verify_1 : R.layout.fragment_lc_verify_2, container, false);
        phoneInput = rootView.findViewById(R.id.lc_et1);
        codeInput = rootView.findViewById(R.id.lc_et2);
        actionText = rootView.findViewById(R.id.lc_date_tv);
        infoText = rootView.findViewById(R.id.lc_info_tv);
        avatarOne = rootView.findViewById(R.id.lc_avatar_btn1);
        avatarTwo = rootView.findViewById(R.id.lc_avatar_btn2);
        inputField = phoneInput;
        rootView.setOnClickListener(new ActionClickListener(this, 0));
        rootView.findViewById(R.id.lc_content_view).setOnClickListener(new NavigationClickListener(this, 1));
        avatarOne.setOnClickListener(new NavigationClickListener(this, 2));
        avatarTwo.setOnClickListener(new ActionClickListener(this, 2));
        actionText.setOnClickListener(new ActionClickListener(this, 1));
        rootView.findViewById(R.id.lc_record_btn).setOnClickListener(new ActionClickListener(this, 3));
        rootView.findViewById(R.id.lc_submit_btn).setOnClickListener(new NavigationClickListener(this, 0));
        codeInput.setOnFocusChangeListener(new FocusChangeHandler(2, this));
        phoneInput.addTextChangedListener(new NameTextWatcher(this));
        codeInput.addTextChangedListener(new PhoneTextWatcher(this));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(rootView, new IdProvider(), new DialogCallback(this)));
        // Each mode shows what AppConfig holds for it (nothing at the first start).
        if (mode == 1) {
            firstTab = rootView.findViewById(R.id.lc_tab_btn1);
            secondTab = rootView.findViewById(R.id.lc_tab_btn2);
            thirdTab = rootView.findViewById(R.id.lc_tab_btn3);
            fourthTab = rootView.findViewById(R.id.lc_tab_btn4);
            firstTab.setOnClickListener(new NavigationClickListener(this, 3));
            secondTab.setOnClickListener(new ActionClickListener(this, 4));
            thirdTab.setOnClickListener(new NavigationClickListener(this, 4));
            fourthTab.setOnClickListener(new ActionClickListener(this, 5));
            getHostActivity().runOnUiThread(new DataUpdateRunnable(this, 0));
        } else {
            numberText = rootView.findViewById(R.id.lc_number_tv);
            vipButton = rootView.findViewById(R.id.lc_vip_btn);
            vipButton.setOnClickListener(new NavigationClickListener(this, 5));
            getHostActivity().runOnUiThread(new ViewUpdateRunnable(this, 0));
        }
        recordReceiver = new RecordReceiver();
        LocalBroadcastManager.getInstance(getHostActivity()).registerReceiver(recordReceiver,
                new IntentFilter(mode == 1 ? "LC_BROADCAST_FRAGMENT_1" : "LC_BROADCAST_FRAGMENT_2"));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(recordReceiver);
        super.onDestroyView();
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * The activity itself, not the application: the date dialog needs an activity context.
     */
    public final Context getAppContext() {
        return getActivity();
    }

    public final String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * The analysis form shows its free-analysis count again, once the base config has it.
     */
    public final void refresh() {
        if (mode == 2) {
            refreshStartState();
        }
    }

    /**
     * Shows how many analyses are left and says whether one may start: a VIP (any allowed entry)
     * always may and sees no VIP button; others may while fewer than AppState.position of the day's
     * free analyses (AppState.index) are used. Without free analyses the count is hidden.
     */
    public final boolean refreshStartState() {
        FragmentActivity activity = getHostActivity();
        AppState state = AppState.getInstance();
        if (state.allowedEntries != null && state.allowedEntries.length > 0) {
            activity.runOnUiThread(new DataUpdateRunnable(this, 3));
            activity.runOnUiThread(new DataUpdateRunnable(this, 4));
            activity.runOnUiThread(new DataUpdateRunnable(this, 2));
            return true;
        }
        if (state.position <= 0) {
            activity.runOnUiThread(new ViewUpdateRunnable(this, 1));
            activity.runOnUiThread(new DataUpdateRunnable(this, 1));
            return false;
        }
        activity.runOnUiThread(new ViewUpdateRunnable(this, 2));
        activity.runOnUiThread(new ViewUpdateRunnable(this, 3));
        activity.runOnUiThread(new DataUpdateRunnable(this, 1));
        return state.index < state.position;
    }

    /**
     * Girl: gender 2, in avatarType (mode 1) or extra (mode 2, which the analysis and VIP screens get).
     */
    public final void selectAvatarOne() {
        avatarOne.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_14db4d34_r6));
        avatarTwo.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        if (mode == 2) {
            AppConfig.getInstance().extra = 2;
        } else {
            AppConfig.getInstance().avatarType = 2;
        }
    }

    /**
     * Boy: gender 1.
     */
    public final void selectAvatarTwo() {
        avatarOne.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        avatarTwo.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_14db4d34_r6));
        if (mode == 2) {
            AppConfig.getInstance().extra = 1;
        } else {
            AppConfig.getInstance().avatarType = 1;
        }
    }

    /**
     * A one-character name (primaryTab 1); selectSecondTab picks two characters (2).
     */
    public final void selectFirstTab() {
        firstTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_14db4d34_r6));
        secondTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        AppConfig.getInstance().primaryTab = 1;
    }

    public final void selectSecondTab() {
        firstTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        secondTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_14db4d34_r6));
        AppConfig.getInstance().primaryTab = 2;
    }

    /**
     * The fixed character comes first (secondaryTab 1); selectFourthTab puts it second (2).
     */
    public final void selectThirdTab() {
        thirdTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_14db4d34_r6));
        fourthTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        AppConfig.getInstance().secondaryTab = 1;
    }

    public final void selectFourthTab() {
        thirdTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        fourthTab.setBackground(AppCompatResources.getDrawable(getAppContext(), R.drawable.lc_view_bg_14db4d34_r6));
        AppConfig.getInstance().secondaryTab = 2;
    }
}
