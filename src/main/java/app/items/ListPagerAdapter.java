/*
 * Supplies the four pages of a ViewPager2 as OrderPageFragment instances, each built with its page
 * position as its only argument. Each instance is kept in a public field, so code holding the
 * adapter can reach the page for a position.
 */
package app.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.pages.OrderPageFragment;

public final class ListPagerAdapter extends FragmentStateAdapter {

    /**
     * Each field stays null until createFragment first asks for its position, so code that reads
     * these fields from outside must allow for null.
     */
    public OrderPageFragment allOrdersPage = null;
    public OrderPageFragment nameOrdersPage = null;
    public OrderPageFragment vipOrdersPage = null;
    public OrderPageFragment masterOrdersPage = null;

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
                allOrdersPage = new OrderPageFragment(position);
            }

            return allOrdersPage;
        } else if (position == 1) {

            if (nameOrdersPage == null) {
                nameOrdersPage = new OrderPageFragment(position);
            }

            return nameOrdersPage;
        } else if (position == 2) {

            if (vipOrdersPage == null) {
                vipOrdersPage = new OrderPageFragment(position);
            }

            return vipOrdersPage;
        } else {

            if (masterOrdersPage == null) {
                masterOrdersPage = new OrderPageFragment(position);
            }

            return masterOrdersPage;
        }
    }

    @Override
    public int getItemCount() {
        // A fixed count of four; changing it must stay in step with the branches of
        // createFragment.
        return 4;
    }
}
