package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualevo.delivery.models.Bill;

import java.util.ArrayList;
import java.util.List;

/**
 * The voucher tabs' pager for the edit tabs of one bill (assigned and not assigned parcels). The
 * bill is not needed here: each fragment reads it from the activity's intent.
 */
public class BillPagerAdapter extends VouchersPagerAdapter {

    /**
     * The super constructor receives a copy of fragmentList, not the caller's list.
     */
    public BillPagerAdapter(@NonNull FragmentActivity fa, List<Fragment> fragmentList, Bill bill) {
        super(fa, new ArrayList<>(fragmentList));
    }
}
