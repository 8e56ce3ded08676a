package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter for the bills lists: one page per given fragment, so a single list or the
 * client and delivery tabs.
 */
public class BillsPagerAdapter extends FragmentStateAdapter {

    List<Fragment> listFragment;

    public BillsPagerAdapter(@NonNull FragmentActivity fa, List<Fragment> fragmentList) {
        super(fa);
        this.listFragment = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return this.listFragment.get(position);
    }

    @Override
    public int getItemCount() {
        return listFragment.size();
    }
}
