/*
 * Hosts a two-tab pager for one sub-delivery man: the first tab shows his assigned parcels and the
 * second the parcels still free. Both fragments are created once in onCreate and kept in
 * listFragment, which the pager adapter and refreshAllList share. tabsTitle holds their titles at
 * the same positions. A selection listener recolours tab backgrounds to mark the current tab.
 */
package com.qualevo.delivery.ui.AssignmentPackage;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.VouchersPagerAdapter;
import com.qualevo.delivery.databinding.ActivityTabAssignePackageBinding;
import com.qualevo.delivery.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Two tabs for the sub-delivery man passed under "sub_delivery_key": his assigned parcels and the
 * parcels not yet assigned. Both fragments read that extra from this activity's intent.
 */
public class AssigneSubDelvPackageTabActivity extends BaseActivity {
    private ActivityTabAssignePackageBinding binding;
    /**
     * Kept here as well as in the adapter, so refreshAllList can call back into the same fragment
     * instances the pager shows.
     */
    ArrayList<Fragment> listFragment = new ArrayList<>();
    ArrayList<String> tabsTitle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabAssignePackageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Titles are read by position, in the fragments' order.
        listFragment.add(new AssignedPackageFragment());
        tabsTitle.add(getString(R.string.assigned));
        listFragment.add(new NoAssignedPackageFragment());
        tabsTitle.add(getString(R.string.no_assigned));

        binding.contentLayout.assignePager.setAdapter(new VouchersPagerAdapter(this, listFragment));
        TabLayout tabLayout = binding.contentLayout.tabLayout;
        // attach() creates one tab per adapter page and keeps tab selection and pager position in
        // step.
        new TabLayoutMediator(tabLayout, binding.contentLayout.assignePager,
                (tab, position) -> tab.setText(tabsTitle.get(position))).attach();
        // The selection listener fires only on later changes, so the tab selected at start gets
        // its highlight colour here.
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
    }

    /**
     * Reloads both tabs after an assignment or an unassignment. A tab not created yet loads when
     * it is first shown.
     */
    public void refreshAllList() {
        for (Fragment fragment : listFragment) {
            // This skips any fragment whose views do not exist yet, since refreshList works on
            // those views.
            if (!fragment.isAdded() || fragment.getView() == null) {
                continue;
            }
            if (fragment instanceof AssignedPackageFragment) {
                ((AssignedPackageFragment) fragment).refreshList();
            } else if (fragment instanceof NoAssignedPackageFragment) {
                ((NoAssignedPackageFragment) fragment).refreshList();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen instead of navigating to a declared parent activity.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
