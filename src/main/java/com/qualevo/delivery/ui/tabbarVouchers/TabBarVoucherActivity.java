/*
 * Builds a two-tab voucher screen whose pages depend on the signed-in user's type, read from the
 * Dao singleton. Each role branch appends titles and fragments in the same order, so a title's
 * index is the index of its page. The fragment list feeds a VouchersPagerAdapter on a ViewPager2,
 * and a TabLayoutMediator labels each tab from tabsTitle by position. The selected tab's
 * background is swapped by hand: tab 0 is painted first, then a listener repaints tabs as the
 * selection changes.
 */
package com.qualevo.delivery.ui.tabbarVouchers;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.VouchersPagerAdapter;
import com.qualevo.delivery.databinding.ActivityTabVoucherBinding;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.bonRamassage.BonRamassageFragment;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherFragment;
import com.qualevo.delivery.ui.returnVoucher.ReturnVoucherFragment;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;

public class TabBarVoucherActivity extends BaseActivity {
    private ActivityTabVoucherBinding binding;

    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;
    int currentOffsets = 0;

    ArrayList<String> tabsTitle = new ArrayList<>();
    ArrayList<Fragment> listFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTabVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        /*only show back return*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /* init fragements */
        if (Dao.getInstance(this).getUser().getType().equals("client_employee")
                || Dao.getInstance(this).getUser().getType().equals("client") || Dao.getInstance(this).getUser().getType().equals("worker")) {
            // Client employees, clients and workers get the pickup voucher and return voucher
            // pages. A user type that matches no branch leaves both lists empty, so the pager
            // shows no pages and there is no tab 0.
            tabsTitle.add(getString(R.string.bon_ramassage));
            tabsTitle.add(getString(R.string.return_voucher));
            listFragment.add(new BonRamassageFragment());
            listFragment.add(new ReturnVoucherFragment());

        }
        // Delivery ("dlm") users get the exit voucher page in place of the pickup voucher page.
        if (Dao.getInstance(this).getUser().getType().equals("dlm")) {
            tabsTitle.add(getString(R.string.exit_voucher));
            tabsTitle.add(getString(R.string.return_voucher));
            listFragment.add(new ExitVoucherFragment());
            listFragment.add(new ReturnVoucherFragment());
        }

        if (Dao.getInstance(this).getUser().getType().equals("moderator")) {
            // For moderators the launching intent picks the pair of pages: a true boolean extra
            // gives two return voucher pages filtered by BonRetourType (deliveries, then clients).
            // A missing bundle or a false or absent key gives pickup and exit vouchers.
            if (getIntent().getExtras() != null
                    && getIntent().getExtras().getBoolean("type_moderator__is_return_voucher_type_key")) {
                tabsTitle.add(getString(R.string.return_voucher_dlm));
                tabsTitle.add(getString(R.string.return_voucher_client));
                listFragment.add(new ReturnVoucherFragment(BonRetourType.DELIVERIES));
                listFragment.add(new ReturnVoucherFragment(BonRetourType.CLIENTS));
            } else {
                tabsTitle.add(getString(R.string.bon_ramassage));
                tabsTitle.add(getString(R.string.exit_voucher));
                listFragment.add(new BonRamassageFragment());
                listFragment.add(new ExitVoucherFragment());
            }
        }

        viewPager = binding.contentLayout.bonPager;
        // The adapter receives the fragment instances built above, so the lists must be filled
        // before this point.
        pagerAdapter = new VouchersPagerAdapter(this, listFragment);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = binding.contentLayout.tabLayout;
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // position indexes tabsTitle directly, which relies on tabsTitle and listFragment
                // having the same length.
                tab.setText(tabsTitle.get(position));
            }
        }).attach();

        // The tab listener only fires on later selection changes, so the tab shown first is
        // highlighted here. The null check covers the empty-list case, where no tab exists.
        if (tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).view.setBackground(getResources().getDrawable(R.color.selected_tab_color));
        }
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


    private void init() {
    }

    private void initViewModels() {

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this activity rather than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
