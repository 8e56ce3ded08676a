/*
 * Builds the bills screen as a ViewPager2 of ListBillsFragment pages, and the layout depends on
 * the logged-in user's type read from Dao. onCreateView inflates the binding and calls init. init
 * rebuilds the title and page lists. Moderators get two pages, clients and deliveries, each told
 * its BillType through the "bills_type_key" argument, with page position mapped to a title by
 * TabLayoutMediator. Every other user gets a single page with no arguments and the tab bar hidden.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package com.qualevo.delivery.ui.bills;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BillsPagerAdapter;
import com.qualevo.delivery.databinding.FragmentTabBarBillsBinding;
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.ui.listBills.ListBillsFragment;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.List;

public class TabBarBillsFragment extends Fragment {

    private FragmentTabBarBillsBinding binding;
    int currentOffsets=0;
    ArrayList<String> tabsTitle = new ArrayList<>();
    List<Fragment> listFragment = new ArrayList<>();
    private ProgressDialog loadingDialog;
    ExitVoucher bonSortie;
    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabBarBillsBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        init();
        return v;
    }


    /**
     * Builds the single page used for non-moderator users. It gets no arguments Bundle, so no
     * BillType is passed to this ListBillsFragment.
     */
    public void initClientDLMFragments(){
        Fragment clientListFragment = new ListBillsFragment();
        listFragment.add(clientListFragment);
    }

    /**
     * Appends the two moderator pages in tab order, clients at index 0 and deliveries at index 1.
     * This order matches the titles added in init, because the mediator looks up tabsTitle by page
     * position.
     */
    public void initModeratorFragments(){
        Bundle clientArgs = new Bundle();
        clientArgs.putSerializable("bills_type_key", BillType.CLIENTS);
        Fragment clientListFragment = new ListBillsFragment();
        clientListFragment.setArguments(clientArgs);
        listFragment.add(clientListFragment);

        Bundle deliveryArgs = new Bundle();
        deliveryArgs.putSerializable("bills_type_key", BillType.DELIVERIES);
        Fragment deliveryListFragment = new ListBillsFragment();
        deliveryListFragment.setArguments(deliveryArgs);
        listFragment.add(deliveryListFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // itself outlives its view, as it does on the back stack.
        binding = null;
    }

    private void init() {
        //-------------------------------------------------------------- loading message
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);

        //-------------------------------------------------------  tab init

        tabsTitle.clear();
        // Clearing both lists first keeps init repeatable. onCreateView runs again each time the
        // view is recreated, and the same fragment instance would otherwise collect duplicate
        // pages and titles.
        listFragment.clear();
        tabsTitle.add(getString(R.string.clients_bills));
        tabsTitle.add(getString(R.string.delivery_bills));
        TabLayout tabLayout = binding.tabLayout;

        // Only the exact string "moderator" selects the tabbed layout; any other type takes the
        // single-page branch.
        if (Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {

            initModeratorFragments();

            viewPager = binding.pager;
            pagerAdapter = new BillsPagerAdapter(getActivity(), listFragment);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setVisibility(View.VISIBLE);

            new TabLayoutMediator(tabLayout, viewPager,
                    new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                            tab.setText(tabsTitle.get(position));
                        }
                    }
            ).attach();
            // The selection listener is added after attach, so it never fires for the first tab,
            // which is already selected; that tab's background is set directly here.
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
        } else {
            initClientDLMFragments();
            tabLayout.setVisibility(View.GONE);
            viewPager = binding.pager;
            pagerAdapter = new BillsPagerAdapter(getActivity(), listFragment);
            viewPager.setAdapter(pagerAdapter);
        }

    }

}
