/*
 * Turns pages of Package objects into one flat list of date headers and parcel rows, and lets each
 * parcel be unassigned. setData appends to data and adds a header whenever dateadd differs from
 * currentDate, so parcels stay grouped only when pages arrive sorted by that date; removeAll
 * resets both. Binding uses the tracking-state map fetched from Dao in the constructor to label
 * and colour each status. The unassign button opens a confirmation whose validate button shows the
 * shared loading dialog and calls the view model's deleteAssignedPackage with the parcel id.
 */
package com.qualevo.delivery.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.AssignmentPackage.AssignmentListPackageViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A sub-delivery man's assigned parcels under date headers; each row can be unassigned after a
 * confirmation. The loading dialog shown here is closed by the fragment's observers.
 */
public class AssignedSubDelievryPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Rows in display order; a DATE entry holds the date string and a PACKAGE entry the Package,
     * and binding casts item by that tag.
     */
    ArrayList<PackagesFilterDateGroup> data = new ArrayList<>();
    /**
     * dateadd of the last header appended; it is kept across setData calls, so a page that
     * continues the same date adds no header. It is null until the first header.
     */
    String currentDate = null;
    HashMap<Integer, TrackingState> listTrackingStatus;
    ProgressDialog loadingDialog;
    private AssignmentListPackageViewModel assignmentListPackageViewModel;
    /**
     * View-type codes from getItemViewType; onCreateViewHolder treats every value other than
     * DATE_HEADER as a parcel row.
     */
    private final int DATE_HEADER = 1;
    private final int PACKAGE_ITEM = 2;

    public AssignedSubDelievryPackageAdapter(Context context, AssignmentListPackageViewModel assignmentListPackageViewModel, ProgressDialog loadingDialog) {
        this.listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        this.context = context;
        this.assignmentListPackageViewModel = assignmentListPackageViewModel;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DATE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_package_item, parent, false);
        return new PackageHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type == ItemFilterType.DATE ? DATE_HEADER : PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows set only their date text and return before any parcel wiring.
        if (getItemViewType(position) == DATE_HEADER) {
            ((DateHeaderHolder) holder).date.setText((String) data.get(position).item);
            return;
        }
        PackageHolder packageHolder = (PackageHolder) holder;
        Package pack = (Package) data.get(position).item;
        packageHolder.buyer.setText(pack.getFullname());
        packageHolder.idPackage.setText(pack.getCode());
        packageHolder.city.setText(pack.getCity());
        packageHolder.price.setText(pack.getPrice() + " dhs");
        packageHolder.status.setOnClickListener(view -> {
        });
        // The id is captured at each bind, so a recycled holder's button unassigns the parcel it
        // currently shows.
        packageHolder.unassignPackage.setOnClickListener(view -> unssigneConfirmDialog(String.valueOf(pack.getId())));
        // Only postponed or planned parcels show the reported date; hiding it otherwise also
        // clears it from a recycled row that showed one.
        if (PackageStatus.POSTPONED.getValue() == pack.getState() || PackageStatus.PLANNED.getValue() == pack.getState()) {
            packageHolder.dateReporter.setText(pack.getDatereported());
            packageHolder.dateReporter.setVisibility(View.VISIBLE);
        } else {
            packageHolder.dateReporter.setVisibility(View.GONE);
        }
        // When the map has no entry for the state code, the status view is left untouched.
        TrackingState trackingState = listTrackingStatus.get(pack.getState());
        if (trackingState != null) {
            packageHolder.status.setText(trackingState.getState());
            // A fresh drawable is set and then mutated before colouring, so the colour does not
            // spread to other views sharing its state. Color.parseColor throws
            // IllegalArgumentException on a colour string it cannot read.
            packageHolder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
            ((GradientDrawable) packageHolder.status.getBackground().mutate()).setColor(Color.parseColor(trackingState.getColor()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears the rows and forgets the last date, so the next setData begins with a header.
     */
    public void removeAll() {
        data.clear();
        currentDate = null;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; a date header is added each time the add date changes.
     */
    public void setData(ArrayList<Package> packages) {
        for (Package p : packages) {
            // Example: dates A, A, B give header A, parcel, parcel, header B, parcel; a next page
            // starting with B adds no header. getDateadd must not return null once a header
            // exists, since equals is called on it.
            if (currentDate == null || !p.getDateadd().equals(currentDate)) {
                currentDate = p.getDateadd();
                data.add(new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate));
            }
            data.add(new PackagesFilterDateGroup(ItemFilterType.PACKAGE, p));
        }
        notifyDataSetChanged();
    }

    /**
     * Opens a confirmation for one parcel id. setCancelable(false) means back and outside taps do
     * not close it; only its two buttons do.
     */
    private void unssigneConfirmDialog(String packageId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Transparent window and decor backgrounds let the custom layout draw its own shape
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        ((TextView) dialog.findViewById(R.id.message)).setText(context.getString(R.string.cancelunssigne_package_confir_msged));
        dialog.findViewById(R.id.validate).setOnClickListener(v -> {
            // The confirmation closes before the loading dialog appears and the delete request
            // starts.
            dialog.dismiss();
            loadingDialog.show();
            assignmentListPackageViewModel.deleteAssignedPackage(context, packageId);
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Looks up the parcel row's views once per inflated row, so each bind only sets values.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder {
        ImageButton unassignPackage;
        TextView idPackage, price, status, buyer, city, dateReporter;

        public PackageHolder(View itemView) {
            super(itemView);
            unassignPackage = itemView.findViewById(R.id.unassignPackage);
            idPackage = itemView.findViewById(R.id.idPackage);
            price = itemView.findViewById(R.id.price);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            city = itemView.findViewById(R.id.city);
            dateReporter = itemView.findViewById(R.id.dateReporter);
        }
    }

    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
        }
    }
}
