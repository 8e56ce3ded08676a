package com.qualevo.delivery.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The voucher tabs' pager for the bills lists, with one page per given fragment: a single list or
 * the client and delivery tabs.
 */
public class BillsPagerAdapter extends VouchersPagerAdapter {

    public BillsPagerAdapter(@NonNull FragmentActivity fa, List<Fragment> fragmentList) {
        super(fa, new ArrayList<>(fragmentList));
        // Set after super so the page count equals the number of fragments given, e.g. 2 for
        // client and delivery.
        NUM_PAGES = fragmentList.size();
    }
}
