/*
 * Hosts the bill-editing screen as two swipeable tabs: assigned parcels first, not-assigned
 * parcels second. onCreate reads the bill and its type from the launching intent and builds both
 * fragments with them in a shared argument bundle. It hands the fragments to a BillPagerAdapter on
 * a ViewPager2, whose tab labels are taken from tabsTitle by position. The activity keeps the
 * fragment list so that refreshAllList, which the assigned tab calls after an unassign, can reload
 * both tabs. Tab backgrounds are recoloured by hand when the selection changes.
 */
package com.qualevo.delivery.ui.bills.editBill;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BillPagerAdapter;
import com.qualevo.delivery.databinding.ActivityTabVoucherBinding;
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.models.Bill;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bills.editBill.assignedColiBill.AssignedColiBillFragment;
import com.qualevo.delivery.ui.bills.editBill.noAssignedColiBill.NoAssignedColiBillFragment;

import java.util.ArrayList;
import java.util.List;

public class TabBarEditBillActivity extends BaseActivity {


    private ActivityTabVoucherBinding binding;
    Bill bill;
    BillType billType;

    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;
    int currentOffsets = 0;
    ArrayList<String> tabsTitle = new ArrayList<>();
    /**
     * Index order here must match tabsTitle: position 0 is the assigned tab and position 1 the
     * not-assigned tab.
     */
    List<Fragment> listFragment = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bill=(Bill) getIntent().getSerializableExtra("bill_key");
        billType=(BillType) getIntent().getSerializableExtra("bills_type_key");

        // This must run after the two extras are read, because the bundle captures bill and
        // billType at this point.
        initFragments();


        tabsTitle.add(getString(R.string.assigned));
        tabsTitle.add(getString(R.string.no_assigned));


        viewPager = binding.contentLayout.bonPager;
        pagerAdapter = new BillPagerAdapter(this, listFragment,bill);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = binding.contentLayout.tabLayout;
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // position indexes tabsTitle directly, so there must be as many titles as
                        // fragments.
                        tab.setText(tabsTitle.get(position));
                    }
                });
        tabLayoutMediator.attach();
        // The listener added below only reacts to later changes, so the tab that starts selected
        // gets its highlight here. This needs attach() to have created the tabs first.
        tabLayout.getTabAt(0).view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The second tab keeps its default background until it has been selected and then
                // left once.
                tab.view.setBackground(getResources().getDrawable(R.color.second_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void init() {
    }

    private void initViewModels() {
    }

    public void initFragments() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("bill_key", bill);
        bundle.putSerializable("bills_type_key", billType);
        AssignedColiBillFragment assignedColiBillFragment = new AssignedColiBillFragment();
        assignedColiBillFragment.setArguments(bundle);
        listFragment.add(assignedColiBillFragment);

        NoAssignedColiBillFragment noAssignedColiBillFragment = new NoAssignedColiBillFragment();
        noAssignedColiBillFragment.setArguments(bundle);
        listFragment.add(noAssignedColiBillFragment);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish() closes the screen, but the item is still passed to super, and its return
            // value is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the not-assigned tab is checked with isAdded before refreshing; the assigned tab is
     * refreshed whenever it is in the list.
     */
    public void refreshAllList() {
        for (Fragment fragment : listFragment) {
            if(fragment instanceof AssignedColiBillFragment){
                AssignedColiBillFragment bf =  (AssignedColiBillFragment) fragment;
                if(bf!=null)
                    bf.refreshList();
            }else if(fragment instanceof  NoAssignedColiBillFragment){
                NoAssignedColiBillFragment bf =  (NoAssignedColiBillFragment) fragment;
                if(bf!=null&&bf.isAdded())
                    bf.refreshList();
            }
        }
    }
}
