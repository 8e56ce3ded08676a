package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualevo.delivery.models.ExitVoucher;

import java.util.ArrayList;
import java.util.List;

/**
 * The voucher tabs' pager for the edit tabs of one exit voucher. The voucher is not needed here:
 * each fragment reads it from the activity's intent.
 */
public class BonSortiePagerAdapter extends VouchersPagerAdapter {

    /**
     * bonSortie goes unused here. The super constructor receives a copy of listFragment, not the
     * caller's list.
     */
    public BonSortiePagerAdapter(@NonNull FragmentActivity fa, List<Fragment> listFragment, ExitVoucher bonSortie) {
        super(fa, new ArrayList<>(listFragment));
    }
}
