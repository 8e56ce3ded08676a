package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.models.ReturnVoucher;

import java.util.ArrayList;
import java.util.List;

/**
 * The voucher tabs' pager for the edit tabs of one return voucher. The voucher is not needed here:
 * each fragment reads it from the activity's intent.
 */
public class BonRetourPagerAdapter extends VouchersPagerAdapter {

    /**
     * bonRetour and bonType go unused here. The super constructor receives a copy of listFragment,
     * not the caller's list.
     */
    public BonRetourPagerAdapter(@NonNull FragmentActivity fa, List<Fragment> listFragment, ReturnVoucher bonRetour, BonRetourType bonType) {
        super(fa, new ArrayList<>(listFragment));
    }
}
