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
 * time). Each mode keeps its entries in AppConfig: mode 1 in the naming fields (namingGender,
 * namingLength and namingZiPosition among them), mode 2 in the analysis fields (analysisGender
 * among them).
 */
public class VerifyFragment extends Fragment {
    public final int mode;
    public View rootView;
    public EditText surnameInput;
    public EditText givenNameInput;
    /**
     * The field whose keyboard is hidden: the surname at first, the second field once it had focus.
     */
    public EditText focusedInput;
    public TextView birthdayText;
    public TextView birthdayInfoText;
    public TextView girlButton;
    public TextView boyButton;
    public TextView oneCharTab;
    public TextView twoCharTab;
    public TextView ziFirstTab;
    public TextView ziSecondTab;
    public TextView freeCountText;
    public TextView vipButton;
    /**
     * The time the date picker starts at: now, then the picked or the record's birth time.
     */
    public long pickerTime = System.currentTimeMillis();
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
                config.namingSurname = config.namingRecordSurname;
                config.namingGender = config.namingRecordGender;
                config.namingLength = config.namingRecordLength;
                config.namingZi = config.namingRecordZi;
                config.namingZiPosition = config.namingRecordZiPosition;
                config.namingBirthday = config.namingRecordBirthday;
                config.namingBirthdayInfo = config.namingRecordBirthdayInfo;
                if (AppUtils.parseDate(config.namingRecordBirthday) > 0) {
                    pickerTime = AppUtils.parseDate(config.namingRecordBirthday);
                }
                getHostActivity().runOnUiThread(new DataUpdateRunnable(VerifyFragment.this, 0));
            } else {
                config.analysisSurname = config.analysisRecordSurname;
                config.analysisGender = config.analysisRecordGender;
                config.analysisName = config.analysisRecordName;
                config.analysisBirthday = config.analysisRecordBirthday;
                config.analysisBirthdayInfo = config.analysisRecordBirthdayInfo;
                if (AppUtils.parseDate(config.analysisRecordBirthday) > 0) {
                    pickerTime = AppUtils.parseDate(config.analysisRecordBirthday);
                }
                getHostActivity().runOnUiThread(new ViewUpdateRunnable(VerifyFragment.this, 0));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(mode == 1 ? R.layout.fragment_lc_verify_1 : R.layout.fragment_lc_verify_2, container, false);
        surnameInput = rootView.findViewById(R.id.lc_et1);
        givenNameInput = rootView.findViewById(R.id.lc_et2);
        birthdayText = rootView.findViewById(R.id.lc_date_tv);
        birthdayInfoText = rootView.findViewById(R.id.lc_info_tv);
        girlButton = rootView.findViewById(R.id.lc_avatar_btn1);
        boyButton = rootView.findViewById(R.id.lc_avatar_btn2);
        focusedInput = surnameInput;
        rootView.setOnClickListener(new ActionClickListener(this, 0));
        rootView.findViewById(R.id.lc_content_view).setOnClickListener(new NavigationClickListener(this, 1));
        girlButton.setOnClickListener(new NavigationClickListener(this, 2));
        boyButton.setOnClickListener(new ActionClickListener(this, 2));
        birthdayText.setOnClickListener(new ActionClickListener(this, 1));
        rootView.findViewById(R.id.lc_record_btn).setOnClickListener(new ActionClickListener(this, 3));
        rootView.findViewById(R.id.lc_submit_btn).setOnClickListener(new NavigationClickListener(this, 0));
        givenNameInput.setOnFocusChangeListener(new FocusChangeHandler(2, this));
        surnameInput.addTextChangedListener(new SurnameTextWatcher(this));
        givenNameInput.addTextChangedListener(new GivenNameTextWatcher(this));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(rootView, new IdProvider(), new FormKeyboardListener(this)));
        // Each mode shows what AppConfig holds for it (nothing at the first start).
        if (mode == 1) {
            oneCharTab = rootView.findViewById(R.id.lc_tab_btn1);
            twoCharTab = rootView.findViewById(R.id.lc_tab_btn2);
            ziFirstTab = rootView.findViewById(R.id.lc_tab_btn3);
            ziSecondTab = rootView.findViewById(R.id.lc_tab_btn4);
            oneCharTab.setOnClickListener(new NavigationClickListener(this, 3));
            twoCharTab.setOnClickListener(new ActionClickListener(this, 4));
            ziFirstTab.setOnClickListener(new NavigationClickListener(this, 4));
            ziSecondTab.setOnClickListener(new ActionClickListener(this, 5));
            getHostActivity().runOnUiThread(new DataUpdateRunnable(this, 0));
        } else {
            freeCountText = rootView.findViewById(R.id.lc_number_tv);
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
    public final Context getActivityContext() {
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
     * Girl: gender 2, in namingGender (mode 1) or analysisGender (mode 2, which the analysis and VIP screens get).
     */
    public final void selectGirl() {
        girlButton.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_14db4d34_r6));
        boyButton.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        if (mode == 2) {
            AppConfig.getInstance().analysisGender = 2;
        } else {
            AppConfig.getInstance().namingGender = 2;
        }
    }

    /**
     * Boy: gender 1.
     */
    public final void selectBoy() {
        girlButton.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        boyButton.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_14db4d34_r6));
        if (mode == 2) {
            AppConfig.getInstance().analysisGender = 1;
        } else {
            AppConfig.getInstance().namingGender = 1;
        }
    }

    /**
     * A one-character name (namingLength 1); selectTwoChars picks two characters (2).
     */
    public final void selectOneChar() {
        oneCharTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_14db4d34_r6));
        twoCharTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        AppConfig.getInstance().namingLength = 1;
    }

    public final void selectTwoChars() {
        oneCharTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        twoCharTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_14db4d34_r6));
        AppConfig.getInstance().namingLength = 2;
    }

    /**
     * The fixed character comes first (namingZiPosition 1); selectZiSecond puts it second (2).
     */
    public final void selectZiFirst() {
        ziFirstTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_14db4d34_r6));
        ziSecondTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        AppConfig.getInstance().namingZiPosition = 1;
    }

    public final void selectZiSecond() {
        ziFirstTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_f2f4f7_r6));
        ziSecondTab.setBackground(AppCompatResources.getDrawable(getActivityContext(), R.drawable.lc_view_bg_14db4d34_r6));
        AppConfig.getInstance().namingZiPosition = 2;
    }
}
