/*
 * Shows a fixed pair of pages, exit vouchers and return vouchers, in a ViewPager2 with a matching
 * TabLayout. It builds the title and fragment lists, hands the fragments to VouchersPagerAdapter,
 * lets TabLayoutMediator label tabs by position, and recolours the tab backgrounds by hand as the
 * selection changes.
 */
package com.qualevo.delivery.ui.tabbarVouchers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.VouchersPagerAdapter;
import com.qualevo.delivery.databinding.FragmentTabbarVouchersBinding;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherFragment;
import com.qualevo.delivery.ui.returnVoucher.ReturnVoucherFragment;

import java.util.ArrayList;

public class TabBarVoucherFragemt extends Fragment {

    private FragmentTabbarVouchersBinding binding;

    private static final int NUM_PAGES = 2;
    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;

    ArrayList<String> tabsTitle = new ArrayList<>();
    ArrayList<Fragment> listFragment = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabbarVouchersBinding.inflate(inflater, container, false);
        View root = binding.getRoot();


        /* init fragements */
        tabsTitle.clear();
        // onCreateView can run again on the same fragment instance when its view is rebuilt while
        // the fragment is kept, and both lists are fields. Without clearing them, each rebuild
        // would append another pair and grow the pager to 4, 6 and more pages.
        listFragment.clear();
        tabsTitle.add(getString(R.string.exit_voucher));
        tabsTitle.add(getString(R.string.return_voucher));
        listFragment.add(new ExitVoucherFragment());
        listFragment.add(new ReturnVoucherFragment());

        viewPager = binding.bonPager;
        // The adapter is given the host activity rather than this fragment, and fresh fragment
        // instances on each view creation.
        pagerAdapter = new VouchersPagerAdapter(getActivity(), listFragment);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = binding.tabLayout;
        // Tab titles come from tabsTitle by position, which keeps titles in step with the fragment
        // order.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabsTitle.get(position));
            }
        }).attach();

        // Two pages are always added above, so tab 0 exists after attach. It is painted here
        // because the selection listener does not fire for the initial tab.
        tabLayout.getTabAt(0).view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackground(getResources().getDrawable(R.color.second_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return root;
    }

}
