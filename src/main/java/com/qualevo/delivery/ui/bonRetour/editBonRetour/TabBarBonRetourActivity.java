/*
 * Hosts a two-tab pager for editing one return voucher: tab 0 shows the parcels already assigned
 * to it and tab 1 the parcels not yet assigned. onCreate reads the voucher and its type from the
 * launching intent, builds both fragments, and hands them to the pager adapter. It then binds the
 * tab titles through a TabLayoutMediator and recolours tabs as the selection changes.
 * refreshAllList lets a child fragment reload both lists after a change that moves parcels between
 * them.
 */
package com.qualevo.delivery.ui.bonRetour.editBonRetour;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BonRetourPagerAdapter;
import com.qualevo.delivery.databinding.ActivityTabVoucherBinding;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.assignedColiBonRetour.AssignedColiBonRetourFragment;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.noAssignedColiBonRetour.NoAssignedColiBonRetourFragment;

import java.util.ArrayList;
import java.util.List;

public class TabBarBonRetourActivity extends BaseActivity {

    private ActivityTabVoucherBinding binding;
    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;
    int currentOffsets = 0;
    ArrayList<String> tabsTitle = new ArrayList<>();
    List<Fragment> listFragment = new ArrayList<>();
    ReturnVoucher bonRetour;
    BonRetourType bonType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extras must be read before initFragments, which copies bonRetour and bonType into
        // the fragments' arguments.
        bonType = (BonRetourType) getIntent().getSerializableExtra("bon_retour_type_key");
        bonRetour = (ReturnVoucher) getIntent().getSerializableExtra("bon_retour_key");
        initFragments();
        // Titles are added in the same order as the fragments in initFragments, so position 0 is
        // assigned and position 1 is not assigned; onConfigureTab relies on that index match.
        tabsTitle.add(getString(R.string.assigned));
        tabsTitle.add(getString(R.string.no_assigned));
        viewPager = binding.contentLayout.bonPager;
        pagerAdapter = new BonRetourPagerAdapter(this,listFragment, bonRetour, bonType);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = binding.contentLayout.tabLayout;
        // The adapter is set before the mediator is attached, because TabLayoutMediator.attach
        // requires the ViewPager2 to already have an adapter.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabsTitle.get(position));
                    }
                });
        tabLayoutMediator.attach();
        // The first tab is coloured by hand because the selection listener is added only
        // afterwards, so onTabSelected never fires for the tab that starts selected.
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


    private void initViewModels() {
    }

    private void init() {
    }

    /**
     * Both fragments receive the same Bundle instance. AssignedColiBonRetourFragment reads its
     * voucher and type from the activity's intent instead, under the key bon_retour_key.
     */
    public void initFragments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bon_ramassage_key", bonRetour);
        bundle.putSerializable("bon_retour_type_key", bonType);
        Fragment fragmentAssigned = new AssignedColiBonRetourFragment();
        fragmentAssigned.setArguments(bundle);
        listFragment.add(fragmentAssigned);
        Fragment fragmentNoAssigned = new NoAssignedColiBonRetourFragment();
        fragmentNoAssigned.setArguments(bundle);
        listFragment.add(fragmentNoAssigned);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // After finishing on the toolbar's up button, the event still goes to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The assigned fragment is refreshed unconditionally, while the not-assigned fragment is
     * refreshed only when isAdded is true, since ViewPager2 may not have created that page yet.
     */
    public void refreshAllList() {
        for (Fragment fragment : listFragment) {
            if (fragment instanceof AssignedColiBonRetourFragment) {
                AssignedColiBonRetourFragment assignedColiBonRetourFragment = (AssignedColiBonRetourFragment) fragment;
                if (assignedColiBonRetourFragment != null) {
                    assignedColiBonRetourFragment.refreshList();
                }
            } else if (fragment instanceof NoAssignedColiBonRetourFragment) {
                NoAssignedColiBonRetourFragment noAssignedColiBonRetourFragment = (NoAssignedColiBonRetourFragment) fragment;
                if (noAssignedColiBonRetourFragment != null && noAssignedColiBonRetourFragment.isAdded()) {
                    noAssignedColiBonRetourFragment.refreshList();
                }
            }
        }

    }


}
