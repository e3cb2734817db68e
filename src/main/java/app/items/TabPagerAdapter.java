package app.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model.MasterInfo;
import app.tabs.InfoFragment;
import app.tabs.CommentsFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public final MasterInfo data;

    public InfoFragment infoFragment = null;
    public CommentsFragment moneyFragment = null;

    public TabPagerAdapter(@NonNull FragmentActivity activity, MasterInfo data) {
        super(activity);
        this.data = data;
    }

    /**
     * Position 0 is the info page built from data, and every other position is the money page
     * built from data.comments. Each fragment is created once, and the same instance is returned on
     * later calls.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {

        if (position == 0) {

            if (infoFragment == null) {
                infoFragment = new InfoFragment(data);
            }

            return infoFragment;
        } else {

            if (moneyFragment == null) {
                moneyFragment = new CommentsFragment(data.comments);
            }

            return moneyFragment;
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
