/*
 * Serves ViewPager2 pages from a fragment list supplied by the caller. The page count is fixed at
 * two, so the list needs at least two fragments and any further ones are never shown.
 */
package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class VouchersPagerAdapter extends FragmentStateAdapter {

    int NUM_PAGES = 2;
    FragmentActivity fa;
    ArrayList<Fragment> listFragment;

    public VouchersPagerAdapter(@NonNull FragmentActivity fa , ArrayList<Fragment> fragmentList) {
        super(fa);
        this.fa = fa;
        this.listFragment = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position indexes the list directly, so page 0 is the first fragment.
        return this.listFragment.get(position);
    }

    @Override
    public int getItemCount() {
        return NUM_PAGES;
    }

}
