package com.qualevo.delivery.ui.bonRamassage;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.VouchersPagerAdapter;
import com.qualevo.delivery.databinding.ActivityTabBonRamassageBinding;
import com.qualevo.delivery.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Edits one pickup voucher in two tabs: its parcels (assigned) and the parcels that can be added
 * (no_assigned). Both fragments read the voucher from this activity's intent under
 * bon_ramassage_key.
 */
public class TabBarBonRamassageActivity extends BaseActivity {

    private ActivityTabBonRamassageBinding binding;
    ArrayList<String> tabsTitle = new ArrayList<>();
    /**
     * Kept in step with tabsTitle: position i of the pager shows fragment i under title i, so both
     * lists must be filled in the same order.
     */
    ArrayList<Fragment> listFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabBonRamassageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // Non-null because the toolbar was installed on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabsTitle.add(getString(R.string.assigned));
        tabsTitle.add(getString(R.string.no_assigned));
        listFragment.add(new AssignedColiBonRamassageFragment());
        listFragment.add(new NoAssignedColiBonRamassageFragment());

        ViewPager2 viewPager = binding.contentLayout.bonPager;
        // The adapter is set before the mediator attaches, since TabLayoutMediator.attach() throws
        // when the pager has no adapter.
        viewPager.setAdapter(new VouchersPagerAdapter(this, listFragment));
        TabLayout tabLayout = binding.contentLayout.tabLayout;
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabsTitle.get(position));
            }
        }).attach();

        // The listener fires only on later changes, so the first tab is coloured here.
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

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() hands any RESULT_OK already set by refreshAllList back to the caller.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads both tabs after a parcel was added or removed, and reports RESULT_OK so the voucher
     * list reloads when this screen closes. The pager may not have created the second tab yet.
     */
    public void refreshAllList() {
        for (Fragment fragment : listFragment) {
            // The first tab is shown on creation, so only the second needs the isAdded() check
            // before refreshing.
            if (fragment instanceof AssignedColiBonRamassageFragment) {
                ((AssignedColiBonRamassageFragment) fragment).refreshList();
            } else if (fragment instanceof NoAssignedColiBonRamassageFragment && fragment.isAdded()) {
                ((NoAssignedColiBonRamassageFragment) fragment).refreshList();
            }
        }
        setResult(RESULT_OK);
    }
}
