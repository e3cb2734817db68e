/*
 * Hosts a bottom bar with four tabs, each backed by a fragment in lc_f_view. All four fragments
 * are added once in onCreate and afterwards only shown or hidden. selectTab updates the icon and
 * label highlights and then calls switchFragment, which tracks the visible fragment in
 * currentFragment. The fourth tab requires a logged-in user. onCreate also fills the AppState
 * singleton, registers two local broadcast receivers that onDestroy unregisters, and requests the
 * base config.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.task.ActionRunnable;
import app.auth.AppState;
import app.auth.AppUtils;
import app.auth.LoginManager;
import app.auth.RemoteApi;

import app.ui.handler.CoverFlowFragment;
import app.ui.handler.MineFragment;
import app.ui.handler.VerifyFragment;

import app.ui.listener.MainConfigCallback;
import app.ui.listener.MainEvenTabClickListener;
import app.ui.listener.MainOddTabClickListener;
import app.ui.listener.MainTabTask;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

public class LCMainActivity extends LCBaseActivity {
    public ImageView namingTabIcon;
    public ImageView nameTestTabIcon;
    public ImageView mastersTabIcon;
    public ImageView mineTabIcon;
    public TextView namingTabLabel;
    public TextView nameTestTabLabel;
    public TextView mastersTabLabel;
    public TextView mineTabLabel;
    public VerifyFragment namingFragment;
    public VerifyFragment nameTestFragment;
    public CoverFlowFragment mastersFragment;
    public MineFragment mineFragment;
    public Fragment currentFragment;
    public int currentTab;
    public LoginReceiver loginReceiver;
    public LoginDataReceiver loginDataReceiver;

    /**
     * Reacts to "LC_BROADCAST_LOGIN_1" by handing a MainTabTask with index 0 to the UI thread.
     */
    public final class LoginReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            runOnUiThread(new MainTabTask(LCMainActivity.this, 0));
        }
    }

    public final class LoginDataReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Reacts to "LC_BROADCAST_LOGIN_2": allowedEntries is emptied before the follow-up
            // task is queued, so the task sees the cleared array.
            AppState.getInstance().allowedEntries = new String[0];
            runOnUiThread(new ActionRunnable(10, LCMainActivity.this));
        }
    }

    public final void selectTab(int tab) {
        Fragment fragment;
        // Selecting the tab that is already current does nothing. Because currentTab starts at 0,
        // an early selectTab(0) is ignored.
        if (currentTab == tab) return;
        if (tab == 0) {
            currentTab = tab;
            namingTabIcon.setSelected(true);
            nameTestTabIcon.setSelected(false);
            mastersTabIcon.setSelected(false);
            mineTabIcon.setSelected(false);
            namingTabLabel.setTextColor(getColor(R.color.c_090909));
            nameTestTabLabel.setTextColor(getColor(R.color.c_99090909));
            mastersTabLabel.setTextColor(getColor(R.color.c_99090909));
            mineTabLabel.setTextColor(getColor(R.color.c_99090909));
            fragment = namingFragment;
        } else if (tab == 1) {
            currentTab = tab;
            namingTabIcon.setSelected(false);
            nameTestTabIcon.setSelected(true);
            mastersTabIcon.setSelected(false);
            mineTabIcon.setSelected(false);
            namingTabLabel.setTextColor(getColor(R.color.c_99090909));
            nameTestTabLabel.setTextColor(getColor(R.color.c_090909));
            mastersTabLabel.setTextColor(getColor(R.color.c_99090909));
            mineTabLabel.setTextColor(getColor(R.color.c_99090909));
            fragment = nameTestFragment;
        } else if (tab == 2) {
            currentTab = tab;
            namingTabIcon.setSelected(false);
            nameTestTabIcon.setSelected(false);
            mastersTabIcon.setSelected(true);
            mineTabIcon.setSelected(false);
            namingTabLabel.setTextColor(getColor(R.color.c_99090909));
            nameTestTabLabel.setTextColor(getColor(R.color.c_99090909));
            mastersTabLabel.setTextColor(getColor(R.color.c_090909));
            mineTabLabel.setTextColor(getColor(R.color.c_99090909));
            fragment = mastersFragment;
            // Tab 2 switches and also runs a MainTabTask with index 1, so it returns here rather
            // than reaching the shared switch call at the end.
            switchFragment(fragment);
            runOnUiThread(new MainTabTask(this, 1));
            return;
        } else if (tab == 3) {
            // The fourth tab requires a logged-in user; otherwise start the login flow
            if (!LoginManager.getInstance().userInfo.loggedIn) {
                // Neither currentTab nor the highlights change on this path, so the previous tab
                // stays selected while login runs. pendingMineTab is set to 1 beforehand.
                AppState.getInstance().pendingMineTab = 1;
                LoginManager.getInstance().startOneKeyLogin(this);
                return;
            } else {
                currentTab = tab;
                namingTabIcon.setSelected(false);
                nameTestTabIcon.setSelected(false);
                mastersTabIcon.setSelected(false);
                mineTabIcon.setSelected(true);
                namingTabLabel.setTextColor(getColor(R.color.c_99090909));
                nameTestTabLabel.setTextColor(getColor(R.color.c_99090909));
                mastersTabLabel.setTextColor(getColor(R.color.c_99090909));
                mineTabLabel.setTextColor(getColor(R.color.c_090909));
                fragment = mineFragment;
            }
        } else {
            // Indexes outside 0 to 3 are ignored without changing any state.
            return;
        }
        switchFragment(fragment);
    }

    public final void switchFragment(Fragment fragment) {
        // Nothing switches unless fragment is added, and currentFragment then stays unchanged,
        // even though selectTab has already updated currentTab and the highlights.
        if (!fragment.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.hide(currentFragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, but
        // the change can then be lost on restore. The commit also runs later, while
        // currentFragment is updated at once.
        transaction.commitAllowingStateLoss();
        // currentFragment is updated only after the transaction, so hide above receives the
        // fragment that was current before.
        currentFragment = fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcmain);
        AppState appState = AppState.getInstance();
        // The statements below reach the activity through appState.mainActivity, which is this
        // same instance.
        appState.mainActivity = this;
        appState.baseUrl = getString(R.string.lc_http_url_r);
        // parseInt throws NumberFormatException if the lc_page_limit string is not a plain
        // integer.
        appState.pageSize = Integer.parseInt(appState.mainActivity.getString(R.string.lc_page_limit));
        {
            // If the package lookup fails, versionCode stays 0 and appVersion becomes "0".
            int versionCode = 0;
            try {
                versionCode = appState.mainActivity.getPackageManager()
                        .getPackageInfo(
                                appState.mainActivity.getPackageName(), 0)
                        .versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appState.appVersion = String.valueOf(versionCode);
        }
        namingTabIcon = findViewById(R.id.lc_tb_iv1);
        nameTestTabIcon = findViewById(R.id.lc_tb_iv2);
        mastersTabIcon = findViewById(R.id.lc_tb_iv3);
        mineTabIcon = findViewById(R.id.lc_tb_iv4);
        namingTabLabel = findViewById(R.id.lc_tb_tv1);
        nameTestTabLabel = findViewById(R.id.lc_tb_tv2);
        mastersTabLabel = findViewById(R.id.lc_tb_tv3);
        mineTabLabel = findViewById(R.id.lc_tb_tv4);
        // The two VerifyFragment instances differ only by the index given to their constructor.
        namingFragment = new VerifyFragment(1);
        nameTestFragment = new VerifyFragment(2);
        mastersFragment = new CoverFlowFragment();
        mineFragment = new MineFragment();
        {
            // All four fragments are added to lc_f_view in one transaction, so each exists before
            // any tab switch. namingFragment is shown and the rest are hidden, and
            // currentFragment is set to match.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.lc_f_view, namingFragment);
            transaction.show(namingFragment);
            transaction.add(R.id.lc_f_view, nameTestFragment);
            transaction.hide(nameTestFragment);
            transaction.add(R.id.lc_f_view, mastersFragment);
            transaction.hide(mastersFragment);
            transaction.add(R.id.lc_f_view, mineFragment);
            transaction.hide(mineFragment);
            transaction.commitAllowingStateLoss();
            currentFragment = namingFragment;
        }
        // This matches currentTab's default of 0 and namingFragment being current.
        namingTabIcon.setSelected(true);
        AppUtils.getScreenWidth(this);
        AppUtils.getScreenHeight(this);
        loginReceiver = new LoginReceiver();
        // Action strings must match exactly what the senders broadcast; both receivers are local
        // to this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("LC_BROADCAST_LOGIN_1"));
        loginDataReceiver = new LoginDataReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(loginDataReceiver, new IntentFilter("LC_BROADCAST_LOGIN_2"));
        // The four tab buttons use two listener classes, each created with this activity and an
        // index of 0 or 1.
        findViewById(R.id.lc_tb_btn1).setOnClickListener(new MainEvenTabClickListener(this, 0));
        findViewById(R.id.lc_tb_btn2).setOnClickListener(new MainOddTabClickListener(this, 0));
        findViewById(R.id.lc_tb_btn3).setOnClickListener(new MainEvenTabClickListener(this, 1));
        findViewById(R.id.lc_tb_btn4).setOnClickListener(new MainOddTabClickListener(this, 1));
        // The config request is issued last, after the views, fragments and receivers are all set
        // up.
        RemoteApi.INSTANCE.fetchBaseConfig(this, new MainConfigCallback(this));
    }

    @Override
    public final void onDestroy() {
        // Unregisters both receivers registered in onCreate, before super.onDestroy, so neither
        // can fire into a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginDataReceiver);
        super.onDestroy();
    }
}
