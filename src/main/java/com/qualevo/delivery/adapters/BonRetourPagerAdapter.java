package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.models.ReturnVoucher;

import java.util.List;

/**
 * ViewPager2 adapter over the edit tabs of one return voucher, one caller-supplied fragment per
 * page. The voucher is not needed here: each fragment reads it from the activity's intent.
 */
public class BonRetourPagerAdapter extends FragmentStateAdapter {

    List<Fragment> listFragment;

    public BonRetourPagerAdapter(@NonNull FragmentActivity fa, List<Fragment> listFragment, ReturnVoucher bonRetour, BonRetourType bonType) {
        super(fa);
        this.listFragment = listFragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getItemCount() {
        return listFragment.size();
    }
}
