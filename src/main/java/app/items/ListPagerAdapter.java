package app.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.pages.PageFragment;

public final class ListPagerAdapter extends FragmentStateAdapter {

    public PageFragment allOrdersPage = null;
    public PageFragment nameOrdersPage = null;
    public PageFragment vipOrdersPage = null;
    public PageFragment masterOrdersPage = null;

    public ListPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * Positions 0, 1 and 2 each get their own page, and any other position shares masterOrdersPage. getItemCount
     * limits that to position 3. Each page is created once and reused on later calls.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {

        if (position == 0) {

            if (allOrdersPage == null) {
                allOrdersPage = new PageFragment(position);
            }

            return allOrdersPage;
        } else if (position == 1) {

            if (nameOrdersPage == null) {
                nameOrdersPage = new PageFragment(position);
            }

            return nameOrdersPage;
        } else if (position == 2) {

            if (vipOrdersPage == null) {
                vipOrdersPage = new PageFragment(position);
            }

            return vipOrdersPage;
        } else {

            if (masterOrdersPage == null) {
                masterOrdersPage = new PageFragment(position);
            }

            return masterOrdersPage;
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
