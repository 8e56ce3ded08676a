package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.qualevo.delivery.models.Bill;

import java.util.List;

/**
 * ViewPager2 adapter for the edit tabs of one bill (assigned and not assigned parcels), one page
 * per given fragment.
 */
public class BillPagerAdapter extends FragmentStateAdapter {

    List<Fragment> listFragment;
    Bill bill;

    public BillPagerAdapter(@NonNull FragmentActivity fa, List<Fragment> fragmentList, Bill bill) {
        super(fa);
        this.listFragment = fragmentList;
        this.bill = bill;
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
