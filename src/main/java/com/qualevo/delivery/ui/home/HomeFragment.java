/*
 * Shows a dashboard of package statistics for the signed-in user: turnover, invoiced and
 * non-invoiced counts with percentages, a grid of KPI tiles and, for some user types, a pending
 * exit voucher. onCreateView reads the user type and permissions from Dao, wires the click
 * handlers, attaches the HomeViewModel observers and then requests statistics. Each response
 * arrives through the statistic observer, which fills only the figures that the user's type and
 * permissions allow. Moderators also get a date filter, either preset periods or a custom start
 * and end pair held in selectedDateStart and selectedDateEnd, and every later reload sends that
 * pair. Tapping tiles opens list screens through intents, and the exit voucher screen reports back
 * through an activity result that triggers a reload.
 */
package com.qualevo.delivery.ui.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.KPIAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.databinding.FragmentHomeBinding;
import com.qualevo.delivery.enums.ClientEmployeePermission;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.KPI;
import com.qualevo.delivery.models.Statistic;
import com.qualevo.delivery.ui.billListPackage.BillListPackageActivity;
import com.qualevo.delivery.ui.listPackageByStatus.ListPackageByStatusActivity;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.StringFormat;
import com.qualevo.delivery.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class HomeFragment extends Fragment {


    /**
     * Set in onCreateView and cleared in onDestroyView; the view fields below are copied out of it
     * once per view creation.
     */
    private FragmentHomeBinding binding;
    private TextView packagesInvoiced ;
    private TextView packageNoInvoiced;
    private TextView packagesInvoicedParcent ;
    private TextView packageNoInvoicedParcent ;
    RelativeLayout exitVoucherConatiner;
    private TextView sendVoucher;
    private HomeViewModel homeViewModel;
    private TextView totalTurnOver ;
    private SwipeRefreshLayout swipeRefresh;
    KPIAdapter kpiAdapter;
    private Integer total = null;
    /**
     * Permission codes of the stored user, loaded once per view creation and checked by the
     * statistic observer for moderators and client employees.
     */
    ArrayList<String> permissions;
    TextView todayFilter;
    TextView yesterdayfilter;
    TextView last7DayFilter;
    TextView last30DayDilter;
    TextView thisMonthFilter;
    TextView dateStart;
    TextView dateEnd;
    MaterialButton filterKpi;
    RelativeLayout kpiConatiner;
    /**
     * Current filter range as dd/MM/yyyy strings; both stay null until a moderator picks a period,
     * and loadStatistics sends whatever pair is held at that moment.
     */
    private String selectedDateStart = null;
    private String selectedDateEnd = null;
    /**
     * Tells updateLabel which endpoint the next picked date fills: true for the start, false for
     * the end.
     */
    private boolean isSetDateStart= true;
    /**
     * Reused by every picker callback; only year, month and day are overwritten, and the time part
     * does not matter because updateLabel formats the date alone.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * True while a custom range is being built from the two date buttons; a preset period sets it
     * back to false, so the next date tap starts a fresh range.
     */
    boolean isperiod = false;

    /**
     * Shared by all five preset buttons; selectPeriod tells them apart by view id.
     */
    View.OnClickListener advancedKpFilterListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectPeriod(view.getId());
        }
    };
    /**
     * Latest exit voucher from the statistics response, or null; read when its container is
     * tapped.
     */
    ExitVoucher exitVoucher;
    Statistic statistic;

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the fragment is started. A RESULT_OK from the voucher screen refreshes the
     * statistics; any other result leaves the screen as it is.
     */
    private ActivityResultLauncher<Intent> exitVoucherDetailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode() == Activity.RESULT_OK) {
                        loadStatistics();
                    }
                }
            });



    /**
     * Cached user type, used by the statistic observer to choose which figures to show.
     */
    String userType = null;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Read on each view creation, so a recreated view picks up the user currently stored by
        // Dao.
        permissions = Dao.getInstance(getActivity()).getUserPermissions();
        userType = Dao.getInstance(getActivity()).getUser().getType();
        swipeRefresh = binding.swipeRefresh;
        totalTurnOver = binding.totalTurnover;
        RecyclerView listKPI = binding.listKPI;
        // Two KPI tiles per row.
        listKPI.setLayoutManager(new GridLayoutManager(getActivity(),2));


        // Clients and client employees start from clientKpi and every other type from DeliveryKpi.
        // Both are called with null because no statistics exist yet, and the observer later
        // replaces the adapter data through setData.
        if (Dao.getInstance(getActivity()).getUser().getType().equals("client") ||Dao.getInstance(getActivity()).getUser().getType().equals("client_employee") ){
            listKPI.setAdapter(kpiAdapter = new KPIAdapter(getActivity(),clientKpi(null)));
            kpiAdapter.notifyDataSetChanged();
        }else{
            listKPI.setAdapter(kpiAdapter = new KPIAdapter(getActivity(),DeliveryKpi(null)));
            kpiAdapter.notifyDataSetChanged();
        }

        listKPI.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                    // Looks up the tapped tile in the adapter's current data, so the position
                    // matches whatever setData last supplied, and opens the package list filtered
                    // by that tile's status.
                    laodPackageBySatatus(kpiAdapter.getData().get(position).getStatus());
            }
        }){
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // Deliberately ignores disallow-intercept requests
            }
        });



        LinearLayoutCompat invoicedPackage = binding.invoicedPackage;
        LinearLayoutCompat noInvoicedPackage = binding.noInvoicedPackage;

        packagesInvoiced = binding.packageInvoiced;
        packageNoInvoiced = binding.packageNoInvoiced;
        sendVoucher = binding.sendVoucher;
        packagesInvoicedParcent = binding.packageInvoicedParcent;
        packageNoInvoicedParcent = binding.packageNoInvoicedParcent;
        Navigation.findNavController(container);


        exitVoucherConatiner = binding.exitVoucherConatiner;
        filterKpi = binding.filterKpi;
        kpiConatiner = binding.kpiConatiner;

        exitVoucherConatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadExitVoucherFragment(view);
            }
        });

        // The invoiced and non-invoiced tiles open the same bill list screen and are told apart by
        // the "on" and "off" extra value.
        invoicedPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                laodBillPackage("on");
            }
        });
        noInvoicedPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                laodBillPackage("off");
            }
        });

        // Pull-to-refresh reloads with the current date range, so a moderator's filter is kept
        // across a refresh.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadStatistics();
            }
        });


        // Only moderators get the date filter. For other users the filter fields stay null and are
        // never read, because selectPeriod and the date buttons are reached only through listeners
        // set in initKpiFilter.
        if (Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {

            initKpiFilter();
        }


        // homeViewModel has to exist before loadStatistics calls it, so this order matters.
        initViewModels();

        loadStatistics();
        return view;
    }

    /**
     * Shows the filter button, makes it toggle the filter panel, and wires the preset and custom
     * date controls.
     */
    private void initKpiFilter() {

        filterKpi.setVisibility(View.VISIBLE);
        filterKpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(kpiConatiner.getVisibility() == View.VISIBLE)
                    kpiConatiner.setVisibility(View.GONE);
                else
                    kpiConatiner.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the panel background closes it without changing the range.
        kpiConatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kpiConatiner.setVisibility(View.GONE);
            }
        });


        todayFilter = binding.todayFilter;
        yesterdayfilter = binding.yesterdayFilter;
        last7DayFilter = binding.last7DayFilter;
        last30DayDilter = binding.last30DayFilter;
        thisMonthFilter= binding.thisMonthFilter;
        dateStart = binding.dateStart;
        dateEnd = binding.dateEnd;

        todayFilter.setOnClickListener(advancedKpFilterListener);
        yesterdayfilter.setOnClickListener(advancedKpFilterListener);
        last7DayFilter.setOnClickListener(advancedKpFilterListener);
        last30DayDilter.setOnClickListener(advancedKpFilterListener);
        thisMonthFilter.setOnClickListener(advancedKpFilterListener);


        // On the first tap after a preset (isperiod false) both endpoints are cleared, so a preset
        // range is never mixed with a custom endpoint. Later taps keep the endpoint already
        // chosen, and the picker sends a request only once both endpoints are set.
        dateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 if (!isperiod) {
                     selectedDateEnd = null;;
                     selectedDateStart = null;
                 }
                isperiod = true;
                isSetDateStart = true;
                showDatePicker();
            }
        });
        // Same as the start button, except that the picked date fills the end endpoint.
        dateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isperiod) {
                    selectedDateEnd = null;;
                    selectedDateStart = null;
                }
                isperiod = true;
                isSetDateStart = false;
                showDatePicker();
            }
        });

    }

    /**
     * Turns a preset button id into a dd/MM/yyyy range, resets the custom date labels, hides the
     * panel and reloads. The request goes straight to the view model, without the network check
     * that loadStatistics makes.
     */
    private void selectPeriod(int idItemClick) {

        isperiod =false;
        dateStart.setText(getString(R.string.date_start));
        dateEnd.setText(getString(R.string.date_end));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


        if(idItemClick ==  R.id.today_filter) {


            Calendar c = Calendar.getInstance();
            selectedDateStart =dateFormat.format(c.getTime());
            selectedDateEnd =dateFormat.format(c.getTime());

        }
        else if(idItemClick ==  R.id.yesterday_filter) {


            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);


            selectedDateStart =dateFormat.format(yesterday.getTime());
            selectedDateEnd =dateFormat.format(yesterday.getTime());


        }
        else if(idItemClick ==  R.id.last_7_day_filter) {



            // The start is six days back, so today plus the six days before it make seven days.
            Calendar pastStart = Calendar.getInstance();
            pastStart.add(Calendar.DATE, -6);

            selectedDateStart =dateFormat.format(pastStart.getTime());
            selectedDateEnd =dateFormat.format(Calendar.getInstance().getTime());

        }
        else if(idItemClick ==  R.id.last_30_day_filter) {

            // The start is 30 days back, so counting today the range spans 31 calendar days.
            Calendar pastStart = Calendar.getInstance();
            pastStart.add(Calendar.DATE, -30);
            selectedDateStart =dateFormat.format(pastStart.getTime());

            selectedDateEnd =dateFormat.format(Calendar.getInstance().getTime());
        }
        else if(idItemClick ==  R.id.this_month_filter) {

            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added and the result is zero-padded by hand.
            // For example, index 2 becomes 3 and then "03", giving a start of "01/03/" followed by
            // the current year.
            int month = c.get(Calendar.MONTH) + 1;
            selectedDateStart = "01/" + (month >9?month:("0"+month))+"/"+c.get(Calendar.YEAR);
            selectedDateEnd = dateFormat.format(Calendar.getInstance().getTime());
        }


        kpiConatiner.setVisibility(View.GONE);
        // Either observer stops the spinner when the response or the error arrives.
        swipeRefresh.setRefreshing(true);
        homeViewModel.loadStatistics(getActivity(),selectedDateStart,selectedDateEnd);
    }

    /**
     * Opens a date picker set to today. The chosen date goes through updateLabel, and statistics
     * reload only when both endpoints are set afterwards.
     */
    private void showDatePicker() {
        final Calendar date = new GregorianCalendar();
        date.setTime(new Date());

        // Changes the default locale for the whole process, not just for this dialog; the stored
        // date strings are unaffected because they use an explicit Locale.US format.
        Locale.setDefault(Locale.FRANCE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                R.style.datePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, month);
                        myCalendar.set(Calendar.DAY_OF_MONTH, day);
                        updateLabel();
                        // When updateLabel rejects the date, the earlier endpoints remain, so a
                        // reload still happens with the earlier range if both were already set.
                        if (selectedDateStart != null &&    selectedDateEnd != null ){
                            swipeRefresh.setRefreshing(true);
                            homeViewModel.loadStatistics(getActivity(),selectedDateStart,selectedDateEnd);
                            kpiConatiner.setVisibility(View.GONE);
                        }

                    }
                },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show();
    }

    /**
     * Formats the picked date and stores it as the start or the end according to isSetDateStart.
     * Before storing, the candidate pair goes to Utils.filterDateValidate with the start first and
     * the end second. When that call returns true, an alert is shown and nothing is stored or
     * relabelled.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        String dateValue = dateFormat.format(myCalendar.getTime());
        if (isSetDateStart) {

            if (selectedDateEnd != null && selectedDateEnd != null){
                if (Utils.filterDateValidate(dateValue, selectedDateEnd)){
                 AlertDialogUtils.showMessage(getActivity() ,getString(R.string.filter_date_invalidate));
                 return;

                }

            }
            selectedDateStart = dateValue;
            dateStart.setText(dateValue);
        }
        else{
            if (selectedDateStart != null && selectedDateStart != null ) {
                if (Utils.filterDateValidate(selectedDateStart, dateValue)){
                    AlertDialogUtils.showMessage(getActivity() ,getString(R.string.filter_date_invalidate));
                return;
                }

            }
            selectedDateEnd = dateValue;
            dateEnd.setText(dateValue);

        }
    }

    /**
     * Creates the view model and observes its statistic and error streams with the view lifecycle,
     * so updates stop once the view is destroyed.
     */
    private void initViewModels() {
        homeViewModel = new HomeViewModel();


        homeViewModel.getStatistic().observe(getViewLifecycleOwner(), new Observer<Statistic>() {
            @Override
            public void onChanged(@Nullable Statistic statistic) {

                exitVoucher = statistic.getBonsortie();

                // Every figure is reset to a placeholder first. A user whose type or permissions
                // match no branch below therefore sees dashes instead of figures from an earlier
                // response.
                totalTurnOver.setText("-- dhs");
                packagesInvoiced.setText("--");
                packageNoInvoiced.setText("--");

                packagesInvoicedParcent.setText("--");
                packageNoInvoicedParcent.setText("--");

                // Clients, dlm and subdlm users see all figures. Moderators see turnover and
                // invoicing only with the turnover permission, and KPI tiles only with the
                // dashboard permission. Client employees need the dashboard role for both, and any
                // other type keeps the placeholders.
                if (userType.equals("client") || userType.equals("dlm") || userType.equals("subdlm")) {
                    totalTurnOver.setText(StringFormat.formatFloat(statistic.getTotalTurnOver())+" dhs");
                    packagesInvoiced.setText(StringFormat.formatInt(statistic.getPayedPackages()));
                    packageNoInvoiced.setText(StringFormat.formatInt(statistic.getNonPayedPackages()));

                    packagesInvoicedParcent.setText("(" + statistic.getPayedPackagesPercent() + "%)");
                    packageNoInvoicedParcent.setText("(" + statistic.getNonPayedPackagesPercent()+ "%)");

                    kpiAdapter.setData( statistic.getKpi());
                }
                else if (userType.equals("moderator")) {

                    if (permissions.contains(ModeratorPermission.MODERATOR_SEE_TUREM_OVER.getValue())) {
                        totalTurnOver.setText(StringFormat.formatFloat(statistic.getTotalTurnOver())+" dhs");
                        packagesInvoiced.setText(StringFormat.formatInt(statistic.getPayedPackages()));
                        packageNoInvoiced.setText(StringFormat.formatInt(statistic.getNonPayedPackages()));

                        packagesInvoicedParcent.setText("(" + statistic.getPayedPackagesPercent() + "%)");
                        packageNoInvoicedParcent.setText("(" + statistic.getNonPayedPackagesPercent()+ "%)");

                    }
                    if (permissions.contains(ModeratorPermission.MODERATOR_CAN_SEE_DASHBOARD.getValue())) {

                        kpiAdapter.setData( statistic.getKpi());
                    }
                } else if (userType.equals("client_employee")) {

                    if (permissions.contains(ClientEmployeePermission.DASHBOARD_ROLE.getValue())) {
                        totalTurnOver.setText(StringFormat.formatFloat(statistic.getTotalTurnOver())+" dhs");
                        packagesInvoiced.setText(StringFormat.formatInt(statistic.getPayedPackages()));
                        packageNoInvoiced.setText(StringFormat.formatInt(statistic.getNonPayedPackages()));

                        packagesInvoicedParcent.setText("(" + statistic.getPayedPackagesPercent() + "%)");
                        packageNoInvoicedParcent.setText("(" + statistic.getNonPayedPackagesPercent()+ "%)");

                        kpiAdapter.setData( statistic.getKpi());
                    }
                }

                // The exit voucher card is hidden for clients, client employees and moderators;
                // other types see it only when the response carries a voucher.
                if (Dao.getInstance(getActivity()).getUser().getType().equals("client")) {
                    exitVoucherConatiner.setVisibility(View.GONE);

                } else if (Dao.getInstance(getActivity()).getUser().getType().equals("client_employee")) {
                    exitVoucherConatiner.setVisibility(View.GONE);

                }else if (Dao.getInstance(getActivity()).getUser().getType().equals("moderator")) {

                    exitVoucherConatiner.setVisibility(View.GONE);

                }
                else {

                    if(exitVoucher != null) {
                        exitVoucherConatiner.setVisibility(View.VISIBLE);
                        // An empty package string is checked here because splitting it on commas
                        // yields one empty element, which would count as 1.
                        sendVoucher.setText("Colis : " + (exitVoucher.getColis().isEmpty() ? 0 : getNbPackageFromString(exitVoucher.getColis())));
                    }
                    else
                        exitVoucherConatiner.setVisibility(View.GONE);

                }

                swipeRefresh.setRefreshing(false);
            }
        });

        homeViewModel.getError().observe(getViewLifecycleOwner(), new Observer<String>() {
           @Override
           public void onChanged(@Nullable String errorVersion) {

               swipeRefresh.setRefreshing(false);

               // An expired token clears all stored data and restarts at the login screen in a new
               // task that replaces the current one, so back navigation cannot return to the
               // dashboard. The hosting activity is finished as well.
               if(Constants.CODE_TOKEN_EXPIRED.equals(errorVersion)){

                   Dao.getInstance(getActivity()).removeAll();
                   Intent intent = new Intent(getActivity(), LoginActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                   startActivity(intent);
                   getActivity().finish();

               }
               else if (Constants.CODE_INVALIDE_QR.equals(errorVersion)){

                   // An invalid QR code gets its own message; every other error code shows a
                   // generic retry message.
                   AlertDialogUtils.showMessage(getActivity() ,getString(R.string.qr_imvalidate));

               }else{
                   AlertDialogUtils.showMessage(getActivity() ,getString(R.string.try_again));
               }
           }
       });




    }

    /**
     * Reloads with the current range only when Utils reports a network connection; otherwise the
     * spinner is not started and an alert is shown instead.
     */
    private void loadStatistics() {
         if (Utils.checkNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(true);
            homeViewModel.loadStatistics(getActivity(),selectedDateStart,selectedDateEnd);
        }
        else {
            AlertDialogUtils.showMessage(getActivity(), getString(R.string.no_internet_connection));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        binding = null;
    }



    /**
     * Sends the enum's value as text under the same key that the string overload uses, so both
     * overloads open the list the same way.
     */
    public void laodPackageBySatatus(PackageStatus s){

        Intent intent = new Intent(getActivity(), ListPackageByStatusActivity.class);
        intent.putExtra("status_key", String.valueOf(s.getValue()));
        startActivity(intent);
    }
    /**
     * The status may be a single value or a comma-separated list, as built for the KPI tiles.
     */
    public void laodPackageBySatatus(String status){

        Intent intent = new Intent(getActivity(), ListPackageByStatusActivity.class);
        intent.putExtra("status_key", status);
        startActivity(intent);
    }

    public void laodBillPackage(String status){

        Intent intent = new Intent(getActivity(), BillListPackageActivity.class);
        intent.putExtra("status_billed_key", status);
        startActivity(intent);
    }

    /**
     * Counts comma-separated entries; for example, "12,15,20" gives 3, and a null string counts as
     * 0.
     */
    private int getNbPackageFromString(String packages) {

        if( packages == null) return 0;

        String[] array =  packages.split(",");
        return array.length;
    }

    public void loadExitVoucherFragment(View view) {

    // Does nothing without a voucher code. Otherwise it passes the voucher as an extra and waits
    // for the result through exitVoucherDetailLauncher.
    if  (exitVoucher == null || exitVoucher.getCode() == null) return;

        Intent intent = new Intent(getActivity(), ListPackagesExitVoucherActivity.class);
        intent.putExtra("exit_Voucher", exitVoucher);
        exitVoucherDetailLauncher.launch(intent);
    }

    /**
     * Returns an empty list whatever statistic is passed, so clients and client employees start
     * with no KPI tiles until the observer supplies data.
     */
    private ArrayList<KPI> clientKpi(Statistic statistic) {

        return new ArrayList<>();
    }

    /**
     * Builds the KPI tiles for delivery users; with a null statistic each count is "0" and each
     * percent is "(0%)".
     */
    private ArrayList<KPI> DeliveryKpi(Statistic statistic) {

        ArrayList<KPI> kpi = new ArrayList<>();


        KPI reported = new KPI();
        reported.setTitle(getString(R.string.reported));
        reported.setNb(statistic != null?String.valueOf(statistic.getReportedPackages()):"0");
        reported.setPercent("(" + (statistic != null? statistic.getReportedPackagesPercent():"0") + "%)");
        reported.setColor("#b8ddf7");
        // Each tile's status string is what laodPackageBySatatus sends when that tile is tapped.
        reported.setStatus(String.valueOf(PackageStatus.POSTPONED.getValue()));


        KPI interested = new KPI();
        interested.setTitle(getString(R.string.intersted));
        interested.setNb(statistic != null? String.valueOf(statistic.getInterestedPackages()):"0");
        interested.setPercent("("+(statistic != null? statistic.getInterestedPackagesPercent():"0")+"%)");
        interested.setColor("#c5f0d2");
        interested.setStatus(String.valueOf(PackageStatus.INTERESTED.getValue()));


        KPI noResponse = new KPI();
        noResponse.setTitle(getString(R.string.no_responses));
        noResponse.setNb(statistic != null? String.valueOf(statistic.getNonrespondedPackages()):"0");
        noResponse.setPercent("("+(statistic != null?statistic.getNonrespondedPackagesPercent():"0")+"%)");
        noResponse.setColor("#f6ebbe");
        // Several no-answer statuses are joined with commas, so one tile opens packages in any of
        // them.
        noResponse.setStatus(String.valueOf(PackageStatus.NO_ANSWER.getValue()) + "," + String.valueOf(PackageStatus.NO_RESPONSE_ONE_DAY.getValue()) + "," + String.valueOf(PackageStatus.NO_RESPONSE_TWO_DAY.getValue() +","+ String.valueOf(PackageStatus.NO_RESPONSE_THREE_DAY.getValue())));

        KPI addressChanged = new KPI();
        addressChanged.setTitle(getString(R.string.change_client));
        addressChanged.setNb(statistic != null? String.valueOf(statistic.getAddressChangedPackages()):"0");
        addressChanged.setPercent("("+ (statistic != null?statistic.getAddressChangedPackagesPercent():"0")+"%)");
        addressChanged.setColor("#e2e2ee");
        // This tile's list spans the address-change, refusal, cancellation, postponement and
        // no-answer statuses.
        addressChanged.setStatus(String.valueOf(PackageStatus.ADDRESS_CHANGE.getValue()) + ","+String.valueOf(PackageStatus.REFUSE.getValue()) + ","+String.valueOf(PackageStatus.CANCELED.getValue()) + ","+String.valueOf(PackageStatus.POSTPONED.getValue()) + ","+String.valueOf(PackageStatus.NO_ANSWER.getValue()) + ","+String.valueOf(PackageStatus.NO_RESPONSE_ONE_DAY.getValue()) + ","+ String.valueOf(PackageStatus.NO_RESPONSE_TWO_DAY.getValue()) + ","+ String.valueOf(PackageStatus.NO_RESPONSE_THREE_DAY.getValue()));


        return kpi;
    }
}
