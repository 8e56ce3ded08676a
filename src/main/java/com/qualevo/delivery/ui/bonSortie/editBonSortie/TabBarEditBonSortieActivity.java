/*
 * Hosts two tabs in a ViewPager2 for editing one exit voucher: one tab for assigned parcels and
 * one for parcels not yet assigned. onCreate reads the voucher from the intent and creates both
 * fragments with the voucher in their arguments. It hands them, together with the voucher, to
 * BonSortiePagerAdapter, then links tabs and pager with TabLayoutMediator and colors the selected
 * tab. refreshAllList lets callers ask both fragments to reload.
 */
package com.qualevo.delivery.ui.bonSortie.editBonSortie;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.BonSortiePagerAdapter;
import com.qualevo.delivery.databinding.ActivityTabVoucherBinding;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.assignedColiBonSortie.AssignedColiBonSortieFragment;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.noAssignedColiBonSortie.NoAssignedColiBonSortieFragment;

import java.util.ArrayList;
import java.util.List;

public class TabBarEditBonSortieActivity extends BaseActivity {


    private ActivityTabVoucherBinding binding;
    private FragmentStateAdapter pagerAdapter;
    private ViewPager2 viewPager;
    int currentOffsets = 0;
    ExitVoucher bonSortie;
    /**
     * Tab titles by position: 0 is assigned and 1 is not assigned, matching the order in which
     * initFragments adds fragments to listFragment.
     */
    ArrayList<String> tabsTitle = new ArrayList<>();
    /**
     * Holds the fragment instances built here; refreshAllList walks this list, so it reaches only
     * these instances.
     */
    List<Fragment> listFragment = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTabVoucherBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setSupportActionBar(binding.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The voucher arrives under bon_sortie_key, as ExitVoucherAdapter sends it.
        this.bonSortie = (ExitVoucher) getIntent().getSerializableExtra("bon_sortie_key");

        // Must run after the voucher is read, because the bundle captures bonSortie, and before
        // the pager adapter is built from listFragment.
        initFragments();

        // Both titles must be present before attach, since onConfigureTab indexes tabsTitle by tab
        // position.
        tabsTitle.add(getString(R.string.assigned));
        tabsTitle.add(getString(R.string.no_assigned));

        viewPager = binding.contentLayout.bonPager;
        pagerAdapter = new BonSortiePagerAdapter(this, listFragment, bonSortie);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = binding.contentLayout.tabLayout;
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabsTitle.get(position));
            }
        }).attach();

        // The selection listener is added only below, after the first tab is already selected, so
        // tab 0 gets its highlight here.
        tabLayout.getTabAt(0).view.setBackground(getResources().getDrawable(R.color.selected_tab_color));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs take selected_tab_color and unselected ones go back to
                // second_color, so only the current tab stands out.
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

    private void init() {

    }

    private void initViewModels() {

    }

    /**
     * Both fragments share one Bundle that holds the voucher under bon_sortie_key, and each call
     * appends two more fragments to listFragment.
     */
    public void initFragments(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("bon_sortie_key", bonSortie);

        AssignedColiBonSortieFragment bonRamassageCurrentVoucherFragment = new AssignedColiBonSortieFragment();
        bonRamassageCurrentVoucherFragment.setArguments(bundle);
        listFragment.add(bonRamassageCurrentVoucherFragment);

        NoAssignedColiBonSortieFragment noAssignedColiBonSortieFragment = new NoAssignedColiBonSortieFragment();
        noAssignedColiBonSortieFragment.setArguments(bundle);
        listFragment.add(noAssignedColiBonSortieFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks each fragment in listFragment to reload: the assigned one is always refreshed, while
     * the not-assigned one is skipped unless it is currently added to the activity.
     */
    public void refreshAllList() {
        for (Fragment f: listFragment) {
                if (f instanceof AssignedColiBonSortieFragment) {
                    AssignedColiBonSortieFragment assignedColiBonSortieFragment = (AssignedColiBonSortieFragment) f;
                    if(assignedColiBonSortieFragment!= null){
                        assignedColiBonSortieFragment.refreshList();
                    }
                } else if (f instanceof NoAssignedColiBonSortieFragment) {
                    NoAssignedColiBonSortieFragment noAssignedColiBonSortieFragment = (NoAssignedColiBonSortieFragment) f;
                    if(noAssignedColiBonSortieFragment != null && noAssignedColiBonSortieFragment.isAdded()){
                        noAssignedColiBonSortieFragment.refreshList();
                    }
                }
            }
    }
}
