/*
 * Shows the notification list with a filter popup for a time range, a keyword and a type, and
 * opens a package detail screen or an exit-voucher screen when a row is tapped. Every reload calls
 * NotificationsViewModel.loadingData: the first load, pull-to-refresh, either filter button, or a
 * local "broadcast_notif"-style broadcast on "broad_cast_notif". Results and errors come back
 * through the two LiveData observers set in initViewModels, which update the adapter and the empty
 * view. The filter state lives in the selected* fields and keywordFilter; the time picker and the
 * spinner write it, and each reload after the first reads it. init and initFilterViews assign the
 * views that these listeners and observers later use.
 */
package com.qualevo.delivery.ui.notifications;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.NotificationsAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.databinding.ActivityNotifsBinding;
import com.qualevo.delivery.enums.NotificationType;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.Notification;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.BadgeUtils;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen that lists notifications, filters them by time, keyword and type, and routes row taps to
 * detail screens.
 */
public class ListNotificationsActivity extends BaseActivity {

    private ProgressDialog loadingDialog;

    private ActivityNotifsBinding binding;

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;

    private NotificationsViewModel notificationsViewModel;

    NotificationsAdapter notificationsAdapter;

    private LinearLayoutCompat filterPopupContainer;
    LinearLayout emptyListContainer;
    EditText keywordFilter;
    TextView timeStart;
    TextView timeEnd;
    TimePickerDialog timePickerDialog;
    /**
     * The four time parts stay null until the user picks a time, and null is passed on as "no
     * bound"; start and end are always set in pairs by updateLabel.
     */
    private Integer selectedHourStart = null;
    private Integer selectedHourEnd = null;
    private Integer selectedMinStart = null;
    private Integer selectedMinEnd = null;
    /**
     * Holds the value taken from R.array.notifs_value for the spinner position, not the position
     * itself.
     */
    private Integer selectedNotifType = null;

    private String filterKeyword = null;

    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Tells updateLabel which bound the picked time belongs to; the two time label click listeners
     * set it just before opening the picker.
     */
    private boolean isSetTimeStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNotifsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        initFilterViews();
        initViewModels();
    }

    /**
     * Creates the view model, subscribes to its list and error LiveData for this activity's
     * lifecycle, then starts the first load.
     */
    private void initViewModels() {
        notificationsViewModel = new NotificationsViewModel();

        notificationsViewModel.getNotifications()
                .observe(this, new Observer<ArrayList<Notification>>() {
                    @Override
                    public void onChanged(ArrayList<Notification> list) {

                        swipeRefreshLayout.setRefreshing(false);

                        // This runs for every delivered list, including a null or empty one, so
                        // the badge is reset whenever results arrive.
                        Dao.getInstance(ListNotificationsActivity.this).initIncNotifBadge();
                        BadgeUtils.clearBadge(ListNotificationsActivity.this);

                        // A null list and an empty list both show the empty-state container; the
                        // list is still handed to the adapter as is.
                        if (list == null || list.size() == 0) {
                            emptyListContainer.setVisibility(View.VISIBLE);
                        } else {
                            emptyListContainer.setVisibility(View.GONE);
                        }

                        notificationsAdapter.setData(list);
                        notificationsAdapter.notifyDataSetChanged();
                    }
                });

        notificationsViewModel.getErrorMsg()
                .observe(this, errorMsg -> {
                    // The dialog is only dismissed when one exists; the error text from the view
                    // model is ignored and a fixed try_again message is shown.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
                });

        // The first load sends nulls for every filter, whatever the filter views hold at that
        // moment.
        notificationsViewModel.loadingData(this, null, null,
                null, null, null, null);
    }

    private void init() {
        swipeRefreshLayout = binding.contentLayout.swipeRefresh;
        swipeRefreshLayout.measure(View.MEASURED_SIZE_MASK, 16);

        emptyListContainer = binding.contentLayout.emptyListContainer;

        RecyclerView listNotificationsRV = binding.contentLayout.listNotifications;

        mLayoutManager = new LinearLayoutManager(this);
        listNotificationsRV.setLayoutManager(mLayoutManager);
        notificationsAdapter = new NotificationsAdapter(this);
        listNotificationsRV.setAdapter(notificationsAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current filters; the keyword is sent as the field's
                // text, so an empty field gives "" rather than null.
                swipeRefreshLayout.setRefreshing(true);
                notificationsViewModel.loadingData(ListNotificationsActivity.this, selectedHourStart,
                        selectedMinStart, selectedHourEnd, selectedMinEnd,
                        keywordFilter.getText().toString(), selectedNotifType);
            }
        });

        listNotificationsRV.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The touch position is mapped straight to the adapter's item at that index.
                Notification notification = notificationsAdapter.getItemByPos(position);

                // Notification data arrives as a Gson LinkedTreeMap, so it is cast and read by
                // key; any type other than PACKAGE or VOUCHER does nothing on tap.
                if(notification.getType() == NotificationType.PACKAGE){
                    LinkedTreeMap packageTree = (LinkedTreeMap) notification.getData();
                    Intent intent = new Intent(ListNotificationsActivity.this, DetailsPackageActivity.class);
                    // String.valueOf turns a missing "code" entry into the text "null" instead of
                    // throwing.
                    intent.putExtra("package_item_id_key", String.valueOf(packageTree.get("code")));
                    startActivity(intent);
                }  else if(notification.getType() == NotificationType.VOUCHER){
                    LinkedTreeMap exitVoucherTree = (LinkedTreeMap) notification.getData();
                    Intent intent = new Intent(ListNotificationsActivity.this, ListPackagesExitVoucherActivity.class);
                    // The map is converted to an ExitVoucher first, so a voucher with a missing
                    // field throws here before the screen opens.
                    intent.putExtra("exit_Voucher", linktreemapToExitVoucher(exitVoucherTree));
                    startActivity(intent);
                }
            }
        }) {
            // The empty override ignores children's requests to stop intercepting touches.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean enableScroll) {}
        });
    }

    private void initFilterViews() {

        keywordFilter = binding.contentLayout.keywordFilter;
        timeStart = binding.contentLayout.timeStart;
        timeEnd = binding.contentLayout.timeEnd;
        Spinner notifType = binding.contentLayout.notifType;
        LinearLayout launchFilter = binding.contentLayout.launchFilter;
        TextView validateFilter = binding.contentLayout.validateFilter;
        RelativeLayout filterBtn = binding.contentLayout.filterBtn;
        filterPopupContainer = binding.contentLayout.filterPopupContainer;

        notifType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes R.array.notifs_value, so that array must have the
                // same length and order as the spinner entries.
                int[] notifsValues = getResources().getIntArray(R.array.notifs_value);
                selectedNotifType = notifsValues[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A tap on the popup's own container, outside its child views, closes the popup without
        // applying the filter.
        filterPopupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.GONE);
            }
        });

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterPopupContainer.setVisibility(View.VISIBLE);
            }
        });

        timeStart = binding.contentLayout.timeStart;
        timeEnd = binding.contentLayout.timeEnd;

        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before showTimePicker, because the picker callback reads it
                // later to decide which label and fields to update.
                isSetTimeStart = true;
                showTimePicker();
            }
        });

        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSetTimeStart = false;
                showTimePicker();
            }
        });

        // Applies the filter: it hides the popup, empties the list right away so old rows are gone
        // during the load, then reloads with the current filter values.
        validateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                swipeRefreshLayout.setRefreshing(true);

                filterPopupContainer.setVisibility(View.GONE);

                notificationsAdapter.removeAll();

                notificationsViewModel.loadingData(ListNotificationsActivity.this, selectedHourStart,
                        selectedMinStart, selectedHourEnd, selectedMinEnd,
                        keywordFilter.getText().toString(), selectedNotifType);
            }
        });

        // Performs the same steps as validateFilter, so either control applies the filter.
        launchFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeRefreshLayout.setRefreshing(true);
                filterPopupContainer.setVisibility(View.GONE);

                notificationsAdapter.removeAll();

                notificationsViewModel.loadingData(ListNotificationsActivity.this, selectedHourStart,
                        selectedMinStart, selectedHourEnd, selectedMinEnd,
                        keywordFilter.getText().toString(), selectedNotifType);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // The home arrow closes the screen; the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a 24-hour time picker whose result goes to updateLabel; the dialog is kept in
     * timePickerDialog.
     */
    private void showTimePicker() {

        TimePickerDialog.OnTimeSetListener time_start = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                updateLabel(hourOfDay, minute);
            }

        };

        Calendar myCalendar = Calendar.getInstance();

        // The picker opens at the chosen start time if there is one, otherwise at the current hour
        // and minute; the last argument selects 24-hour mode.
        timePickerDialog = new TimePickerDialog(this, R.style.TimePickerTheme, time_start,
                selectedHourStart == null ? myCalendar.get(Calendar.HOUR_OF_DAY) : selectedHourStart,
                selectedMinStart == null ? myCalendar.get(Calendar.MINUTE) : selectedMinStart, true);

        if(isSetTimeStart) {
            timePickerDialog.setTitle(getString(R.string.date_start));
        } else {
            timePickerDialog.setTitle(getString(R.string.date_end));
        }

        timePickerDialog.show();
    }

    /**
     * Stores a picked time as the start or end bound and writes it as HH:mm, but refuses a start
     * later than the end or an end earlier than the start. Example: with an end of 14:30, picking
     * a start of 14:45 matches hours == 14 and 45 > 30, so a message is shown and nothing changes;
     * 14:30 itself is accepted.
     */
    private void updateLabel(int hours, int minute) {

        String prefixMin = "";
        String prefixHour = "";

        if (isSetTimeStart) {

            // selectedMinEnd is never null here, because it is always set together with
            // selectedHourEnd.
            if (selectedHourEnd != null
                    && (hours > selectedHourEnd
                    || selectedHourEnd == hours && minute > selectedMinEnd)) {

                AlertDialogUtils.showMessage(this, getString(R.string.filter_time_invalidate));
                return;
            }

            selectedHourStart = hours;
            selectedMinStart = minute;

            // Single digits get a leading zero, so hour 7 and minute 5 become "07:05".
            if(hours > 9){
                prefixHour = hours + "";
            } else {
                prefixHour = "0" + hours;
            }

            if(minute > 9){
                prefixMin = minute + "";
            } else {
                prefixMin = "0" + minute;
            }

            timeStart.setText(prefixHour + ":" + prefixMin);

        } else {

            // This check mirrors the start check: an end earlier than the chosen start is
            // rejected, and an equal time is allowed.
            if (selectedHourStart != null
                    && (selectedHourStart > hours
                    || hours == selectedHourStart && selectedMinStart > minute)) {

                AlertDialogUtils.showMessage(this, getString(R.string.filter_time_invalidate));
                return;
            }

            selectedHourEnd = hours;
            selectedMinEnd = minute;

            if(hours > 9){
                prefixHour = hours + "";
            } else {
                prefixHour = "0" + hours;
            }

            if(minute > 9){
                prefixMin = minute + "";
            } else {
                prefixMin = "0" + minute;
            }

            timeEnd.setText(prefixHour + ":" + prefixMin);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is resumed, so a broadcast sent while
        // paused causes no reload.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("broad_cast_notif"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast reloads the list with the current filters and shows the refresh spinner
            // until an observer stops it.
            swipeRefreshLayout.setRefreshing(true);

            notificationsViewModel.loadingData(ListNotificationsActivity.this, selectedHourStart,
                    selectedMinStart, selectedHourEnd, selectedMinEnd,
                    keywordFilter.getText().toString(), selectedNotifType);

        }
    };

    /**
     * Builds an ExitVoucher from the Gson map of a VOUCHER notification. Gson stores JSON numbers
     * as Double, so "id" is cast and truncated, for example 42.0 becomes 42. The other fields use
     * toString, so a missing key throws a NullPointerException.
     */
    private ExitVoucher linktreemapToExitVoucher(LinkedTreeMap exitVoucherTree){
        ExitVoucher exitVoucher = new ExitVoucher();

        exitVoucher.setId(((Double) exitVoucherTree.get("id")).intValue());
        exitVoucher.setCode(exitVoucherTree.get("code").toString());
        exitVoucher.setReceived(exitVoucherTree.get("received").toString());
        exitVoucher.setDate(exitVoucherTree.get("dateadd").toString());
        exitVoucher.setValidated(exitVoucherTree.get("validated").toString());
        exitVoucher.setColis(exitVoucherTree.get("colis").toString());

        return exitVoucher;
    }

    private ActivityResultLauncher<Intent> detailItemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            result.getResultCode();
        }
    });
}
