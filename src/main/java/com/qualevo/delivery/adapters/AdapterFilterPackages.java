/*
 * Shows packages in a RecyclerView grouped under date headers, with the row layout and the actions
 * on each row chosen by the logged-in user's type, which Dao supplies once when the adapter is
 * built. setData flattens a date-ordered package list into header and package entries in data.
 * getItemViewType, onCreateViewHolder and onBindViewHolder then read those entries back. Depending
 * on the package state, rows offer edit, print, pickup and delete actions. These call
 * FilterListPackagesViewModel or open other screens through the caller's ActivityResultLauncher.
 * The caller's loadingDialog is shown before pickup and delete requests, and each status badge is
 * coloured from the tracking-state map.
 */
package com.qualevo.delivery.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.filterListPackages.FilterListPackagesViewModel;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterFilterPackages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Float defaultTextsize = null;
    /**
     * Role flags are set once in the constructor from the stored user's type. At most one is true,
     * because each compares the same string.
     */
    boolean isSubDlm = false;
    boolean isDlm = false;
    boolean isClient = false;
    boolean isModerator = false;
    /**
     * Date of the last header that setData added. It is kept between calls so an appended batch
     * continues the same grouping, and removeAll clears it.
     */
    String currentDate = null;
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder checks.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;
    /**
     * Tracking states keyed by package state value, loaded once in the constructor and read by
     * updateStatusBg.
     */
    HashMap<Integer, TrackingState> listTrackingStatus;


    /**
     * Display rows in order. Each entry is either a DATE header whose item is a String or a
     * PACKAGE row whose item is a Package.
     */
    ArrayList<PackagesFilterDateGroup> data;
    /**
     * Owned by the caller. This adapter only shows it, right before pickup and delete requests.
     */
    ProgressDialog loadingDialog;
    Context context;
    FilterListPackagesViewModel filterListPackagesViewModel;
    /**
     * Caller's launcher for the edit and detail screens, so the results of those screens return to
     * the caller.
     */
    private ActivityResultLauncher<Intent> detailItemLaunche;

    /**
     * The stored user and its type must be non-null, or the equals calls throw. A type that
     * matches none of the strings leaves every role flag false.
     */
    public AdapterFilterPackages(Context context, ActivityResultLauncher<Intent> activityResultLauncher, FilterListPackagesViewModel filterListPackagesViewModel, ProgressDialog loadingDialog) {
        data = new ArrayList<>();
        this.context = context;
        this.loadingDialog = loadingDialog;
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        detailItemLaunche = activityResultLauncher;
        this.filterListPackagesViewModel = filterListPackagesViewModel;
        isDlm = Dao.getInstance(context).getUser().getType().equals("dlm");
        isSubDlm = Dao.getInstance(context).getUser().getType().equals("subdlm");
        isClient = Dao.getInstance(context).getUser().getType().equals("client") || Dao.getInstance(context).getUser().getType().equals("client_employee");
        isModerator = Dao.getInstance(context).getUser().getType().equals("moderator");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The moderator layout is chosen by the same isModerator flag that onBindViewHolder uses,
        // so the holder casts there match the created holders.
        if (viewType == DATE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(view);
        } else {
            if (isModerator) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moderator_coli_item_row, parent, false);
                return new ColiModeratorHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_row_item, parent, false);
                return new ColiHolder(view);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position).type == ItemFilterType.DATE) {
            return DATE_HEADER;
        } else {
            return PACKAGE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DATE_HEADER) {
            DateHeaderHolder dateHeaderHolder = (DateHeaderHolder) holder;
            dateHeaderHolder.date.setText((String) data.get(position).item);
        } else {
            Package p = (Package) data.get(position).item;
            // Client, client_employee, dlm and subdlm users get ColiHolder rows, and moderators
            // get ColiModeratorHolder rows. For any other user type, a ColiHolder is created and
            // left unbound.
            if (isClient || isSubDlm || isDlm) {
                clientDeliveryHolderSetup((ColiHolder) holder, p);
            } else if (isModerator) {
                moderatorHolderSetup((ColiModeratorHolder) holder, p);
            }
        }
    }


    private void clientDeliveryHolderSetup(ColiHolder holder, Package p) {
        holder.buyer.setText(p.getFullname());
        holder.city.setText(p.getCity());
        holder.idPackage.setText(p.getCode());
        // Appends the unit to the price, so a price of 150 shows as "150 dhs".
        holder.price.setText((String.valueOf(p.getPrice() + " dhs")));

        // Editing is offered only while the package is still ADDED, and only to users whose type
        // is exactly "client", not client_employee. The whole Package goes to EditColiActivity as
        // an extra.
        if (PackageStatus.ADDED.getValue() == p.getState() && Dao.getInstance(context).getUser().getType().equals("client")) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(view -> {
                Intent returnIntent = new Intent(context, EditColiActivity.class);
                returnIntent.putExtra("coli_item_id_key", p);
                detailItemLaunche.launch(returnIntent);
            });
        } else {
            holder.edit.setVisibility(View.GONE);
        }

        // Each branch sets both the print button and the reported date, so a recycled row keeps
        // nothing of its former package.
        if (PackageStatus.ADDRESS_CHANGE.getValue() == p.getState()) {
            holder.print.setVisibility(View.VISIBLE);
            holder.dateReporter.setVisibility(View.GONE);
            // With no network, only an error alert appears. Below Android 13, a tap without the
            // write-storage permission only requests it and downloads nothing. Once the permission
            // is granted, or from Android 13 on, downloadFile runs with a new progress dialog. The
            // context must be an Activity for the cast.
            holder.print.setOnClickListener(view -> {
                if (Utils.checkNetworkAvailable(context)) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                    } else {
                        filterListPackagesViewModel.downloadFile(context, p, onCreateDialog());
                    }
                } else {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                }
            });
        } else if ((PackageStatus.POSTPONED.getValue() == p.getState() || PackageStatus.PLANNED.getValue() == p.getState())) {
            holder.print.setVisibility(View.GONE);
            holder.dateReporter.setText(p.getDatereported());
            holder.dateReporter.setVisibility(View.VISIBLE);
        } else {
            holder.print.setVisibility(View.GONE);
            holder.dateReporter.setVisibility(View.GONE);
        }

        // The background is set here only for dlm and subdlm rows: white when the package has no
        // subdlm (null or 0), the assigned colour otherwise.
        if (!isClient) {
            if (p.getSubdlm() == null || p.getSubdlm() == 0) {
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.assigned_package_bg));
            }
        }

        // The detail screen receives only the package code, as a String extra.
        holder.itemContainer.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailsPackageActivity.class);
            intent.putExtra("package_item_id_key", String.valueOf(p.getCode()));
            detailItemLaunche.launch(intent);
        });

        updateStatusBg(p.getState(), holder.status);

    }

    private void moderatorHolderSetup(ColiModeratorHolder holder, Package p) {

        if (PackageStatus.ADDED.getValue() == p.getState()) {
            holder.ramasse.setVisibility(View.VISIBLE);
            // This runs while a recycled row's previous listener is still attached. That listener
            // ignores false, so the reset fires no pickup for the old package.
            holder.ramasse.setChecked(false);
            // Switching it on marks the package picked up; the list then reloads.
            holder.ramasse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        loadingDialog.show();
                        // Pickup sends the package id, while delete and detail use the package
                        // code.
                        filterListPackagesViewModel.pickupColi(context, String.valueOf(p.getId()));
                    }
                }
            });
        } else {
            holder.ramasse.setVisibility(View.GONE);
        }


        holder.clientName.setText(p.getStore());
        holder.buyer.setText(p.getFullname());
        holder.city.setText(p.getCity());
        holder.idPackage.setText(p.getCode());
        holder.price.setText((String.valueOf(p.getPrice()) + " dhs"));

        // The listener is attached on every bind, but the button is visible only for ADDED
        // packages.
        holder.delete.setOnClickListener((view -> {
            deleteColiConfirmDialog(context, String.valueOf(p.getCode()));
        }));


        if (PackageStatus.ADDED.getValue() == p.getState()) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }


        // getFc must not be null. The edit button appears only while it equals "off".
        if (p.getFc().equals("off") && Dao.getInstance(context).getUser().getType().equals("moderator")) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(view -> {
                Intent returnIntent = new Intent(context, EditColiActivity.class);
                returnIntent.putExtra("coli_item_id_key", p);
                detailItemLaunche.launch(returnIntent);
            });
        } else {
            holder.edit.setVisibility(View.GONE);
        }


        // Same print and reported-date rules as for client rows, with each branch setting both
        // views so a recycled row keeps nothing of its former package.
        if (PackageStatus.ADDRESS_CHANGE.getValue() == p.getState()) {
            holder.print.setVisibility(View.VISIBLE);
            holder.dateReporter.setVisibility(View.GONE);
            holder.print.setOnClickListener(view -> {
                if (Utils.checkNetworkAvailable(context)) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                    } else {
                        filterListPackagesViewModel.downloadFile(context, p, onCreateDialog());
                    }
                } else {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                }
            });
        } else if ((PackageStatus.POSTPONED.getValue() == p.getState() || PackageStatus.PLANNED.getValue() == p.getState())) {
            holder.print.setVisibility(View.GONE);
            holder.dateReporter.setText(p.getDatereported());
            holder.dateReporter.setVisibility(View.VISIBLE);
        } else {
            holder.print.setVisibility(View.GONE);
            holder.dateReporter.setVisibility(View.GONE);
        }

        holder.itemContainer.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailsPackageActivity.class);
            intent.putExtra("package_item_id_key", String.valueOf(p.getCode()));
            detailItemLaunche.launch(intent);
        });

        updateStatusBg(p.getState(), holder.status);

    }

    /**
     * A state missing from listTrackingStatus leaves the view as is; the colour must be a string
     * Color.parseColor accepts, such as "#FF8800", otherwise binding throws. The drawable is
     * mutated on every bind so rows do not share one tinted background.
     */
    private void updateStatusBg(int state, TextView status) {
        TrackingState currentTrackingState = listTrackingStatus.get(state);
        if (currentTrackingState == null) return;
        status.setText(currentTrackingState.getState());
        status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        // The cast holds only while coli_status_bg is a shape drawable.
        GradientDrawable drawable = (GradientDrawable) status.getBackground().mutate();
        drawable.setColor(Color.parseColor(currentTrackingState.getColor()));
    }


    /**
     * Sets the text and the given drawable, then tints a mutated copy of that drawable cyan.
     */
    private void updateStatusDataDisplay(int drawable, String state, String color, TextView status) {
        status.setText(state);
        status.setBackground(ContextCompat.getDrawable(context, drawable));
        GradientDrawable drawableInsurance = (GradientDrawable) status.getBackground().mutate();
        drawableInsurance.setColor(Color.CYAN);
    }

    /**
     * Clearing currentDate makes the next setData call start with a header even if its first date
     * matches the last shown one.
     */
    public void removeAll() {
        if (data != null)
            data.clear();

        currentDate = null;
        notifyDataSetChanged();
    }

    /**
     * Expects packages ordered so that equal dateadd values sit together, and dateadd must not be
     * null. For example, dates A, A, B give header A, package, package, header B, package, which
     * is five rows. A later call whose first package is dated B adds no new header.
     */
    public void setData(ArrayList<Package> bolList) {
        for (int i = 0; i < bolList.size(); i++) {
            if (currentDate == null || !bolList.get(i).getDateadd().equals(currentDate)) {
                currentDate = bolList.get(i).getDateadd();
                PackagesFilterDateGroup PackagesFilterDateGroup = new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate);
                data.add(PackagesFilterDateGroup);
            }

            PackagesFilterDateGroup PackagesFilterDateGroup = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, bolList.get(i));
            data.add(PackagesFilterDateGroup);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return data == null ? 0 : data.size();
    }

    public ArrayList<PackagesFilterDateGroup> getData() {
        return data;
    }

    /**
     * Returns null for a header position. The position must be within data's bounds.
     */
    public Package getPackage(int position) {
        if (data.get(position).type == ItemFilterType.PACKAGE) {
            return (Package) data.get(position).item;
        }
        return null;
    }

    /**
     * Holds the single text view that shows a header's date string.
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
        }
    }

    /**
     * Caches the views of package_row_item so binding does not look them up again.
     */
    public static class ColiHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView dateReporter;
        TextView price;
        ImageButton print;
        ImageButton edit;
        TextView status;
        TextView buyer;

        TextView city;

        public ColiHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            idPackage = itemView.findViewById(R.id.idPackage);
            dateReporter = itemView.findViewById(R.id.dateReporter);
            price = itemView.findViewById(R.id.price);
            print = itemView.findViewById(R.id.print);
            edit = itemView.findViewById(R.id.edit);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            city = itemView.findViewById(R.id.city);
        }
    }

    /**
     * Moderator row views: the client-row views plus the store name, the ramasse pickup switch and
     * the delete button.
     */
    public static class ColiModeratorHolder extends RecyclerView.ViewHolder {

        SwitchCompat ramasse;
        RelativeLayout itemContainer;
        TextView clientName;
        TextView idPackage;
        TextView dateReporter;
        TextView price;
        ImageButton print;
        ImageButton delete;
        ImageButton edit;
        TextView status;
        TextView buyer;

        TextView city;

        public ColiModeratorHolder(@NonNull View itemView) {
            super(itemView);
            ramasse = itemView.findViewById(R.id.ramasse);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            clientName = itemView.findViewById(R.id.clientName);
            idPackage = itemView.findViewById(R.id.idPackage);
            dateReporter = itemView.findViewById(R.id.dateReporter);
            price = itemView.findViewById(R.id.price);
            print = itemView.findViewById(R.id.print);
            delete = itemView.findViewById(R.id.delete);
            edit = itemView.findViewById(R.id.edit);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            city = itemView.findViewById(R.id.city);
        }
    }


    /**
     * Builds a new, non-cancelable horizontal progress dialog ranging from 0 to 100 for each print
     * tap. It is not shown here but handed to downloadFile.
     */
    private ProgressDialog onCreateDialog() {

        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.bill_download_in_progres));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }


    /**
     * A non-cancelable confirmation dialog, so only its two buttons close it. Confirming dismisses
     * it, shows the loading dialog and asks the view model to delete the package with the given
     * code.
     */
    public void deleteColiConfirmDialog(Context ctx, String idItem) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Both the window and its decor view are made transparent so only the custom layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        TextView mMessage = dialog.findViewById(R.id.message);
        mMessage.setText(ctx.getString(R.string.delete_coli_confir_msged));
        TextView validateButton = dialog.findViewById(R.id.validate);
        TextView cancelButton = dialog.findViewById(R.id.cancel);

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadingDialog.show();
                filterListPackagesViewModel.deleteColis(ctx, idItem);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
