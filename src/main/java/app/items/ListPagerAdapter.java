package app.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.pages.PageFragment;

public final class ListPagerAdapter extends FragmentStateAdapter {

    public PageFragment f1 = null;
    public PageFragment f2 = null;
    public PageFragment f3 = null;
    public PageFragment f4 = null;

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
                f1 = new PageFragment(position);
            }

            return f1;
        } else if (position == 1) {

            if (f2 == null) {
                f2 = new PageFragment(position);
            }

            return f2;
        } else if (position == 2) {

            if (f3 == null) {
                f3 = new PageFragment(position);
            }

            return f3;
        } else {

            if (f4 == null) {
                f4 = new PageFragment(position);
            }

            return f4;
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
