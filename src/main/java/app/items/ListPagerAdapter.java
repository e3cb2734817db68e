package app.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.pages.OrderPageFragment;

public final class ListPagerAdapter extends FragmentStateAdapter {

    public OrderPageFragment f1 = null;
    public OrderPageFragment f2 = null;
    public OrderPageFragment f3 = null;
    public OrderPageFragment f4 = null;

    public ListPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * Positions 0, 1 and 2 each get their own page, and any other position shares f4. getItemCount
     * limits that to position 3. Each page is created once and reused on later calls.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {

        if (position == 0) {

            if (f1 == null) {
                f1 = new OrderPageFragment(position);
            }

            return f1;
        } else if (position == 1) {

            if (f2 == null) {
                f2 = new OrderPageFragment(position);
            }

            return f2;
        } else if (position == 2) {

            if (f3 == null) {
                f3 = new OrderPageFragment(position);
            }

            return f3;
        } else {

            if (f4 == null) {
                f4 = new OrderPageFragment(position);
            }

            return f4;
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
