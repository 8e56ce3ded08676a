/*
 * Lists packages for validating a collection voucher, with a header row at adapter position 0 and
 * one row per package after it, so package rows read data at position minus one. The
 * isPickupedParcel flag, fixed at construction, picks the layouts: true gives rows with an
 * unassign button and a header that clears the selection, false gives rows with an assign button
 * and a header that selects every listed package. Each button edits the shared selectedPackages
 * set, then asks AssignedColiBonRamassageViewModel to reload with the voucher and that selection.
 * getSelectedPackageIds turns the selection into a comma list.
 */
package com.qualevo.delivery.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.bonRamassage.AssignedColiBonRamassageViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ValidationCollectionVoucherColiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry wraps one Package tagged PACKAGE by setData; the header row has no entry here.
     */
    ArrayList<PackagesFilterDateGroup> data;
    String currentDate = null;
    Context context;
    /**
     * View types from getItemViewType: the header at position 0, package rows everywhere else.
     */
    private int SELECTION_HEADER = 1;
    private int PACKAGE_ITEM = 2;
    private AssignedColiBonRamassageViewModel assignedColiBonRamassageViewModel;
    BonRamassage bonRamassage = null;
    ProgressDialog loadingDialog;
    boolean isPickupedParcel = false;
    /**
     * The caller's set, kept by reference, so changes made by the row and header buttons are seen
     * by everyone holding it.
     */
    Set<String> selectedPackages;
    /**
     * Maps a package state code to its tracking label and color; fetched from the Dao once, when
     * the adapter is built.
     */
    HashMap<Integer, TrackingState> listTrackingStatus;

    public ValidationCollectionVoucherColiAdapter(
            Context context,
            AssignedColiBonRamassageViewModel assignedColiBonRamassageViewModel,
            ProgressDialog loadingDialog,
            BonRamassage bonRamassage,
            Set<String> selectedPackages,
            boolean isPickupedParcel
    ) {
        Dao dao = Dao.getInstance(context);
        listTrackingStatus = dao.getTrackingStatus();

        // Starts empty, so getItemCount gives 1, only the header, until setData runs.
        data = new ArrayList<>();
        this.bonRamassage = bonRamassage;
        this.context = context;
        this.assignedColiBonRamassageViewModel = assignedColiBonRamassageViewModel;
        this.loadingDialog = loadingDialog;
        this.isPickupedParcel = isPickupedParcel;
        this.selectedPackages = selectedPackages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header layouts must contain an allBtn view, since DateHeaderHolder looks it up in
        // either case.
        if (viewType == SELECTION_HEADER) {
            return new DateHeaderHolder(
                    isPickupedParcel
                            ? LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_package_all, parent, false)
                            : LayoutInflater.from(parent.getContext()).inflate(R.layout.no_assigned_all, parent, false)
            );
        } else {
            // The loop body always returns, so it runs at most once and works as a branch:
            // picked-up mode uses the layout with an unassign button held by
            // UnssignedParcelHolder, otherwise the one with an assign button held by
            // AssignedParcelHolder.
            while (isPickupedParcel) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_package_item, parent, false);
                return new ValidationCollectionVoucherColiAdapter.UnssignedParcelHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_assigned_package_item, parent, false);
            return new ValidationCollectionVoucherColiAdapter.AssignedParcelHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header, so an empty list still yields one header row.
        return position == 0 ? SELECTION_HEADER : PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == SELECTION_HEADER) {
            final DateHeaderHolder dateHolder = (DateHeaderHolder) holder;
            // In picked-up mode the button empties the whole selection; otherwise it adds the code
            // of every listed package, and repeats collapse because the selection is a Set. Either
            // way the view model then reloads with the updated set.
            dateHolder.allBtn.setOnClickListener(v -> {
                if (this.isPickupedParcel) {
                    selectedPackages.clear();
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        // The cast holds because setData only stores Package items.
                        selectedPackages.add(((com.qualevo.delivery.models.Package) data.get(i).item).getCode());
                    }
                }
                assignedColiBonRamassageViewModel.getParcelsCollectionVoucherValidation(context, bonRamassage, selectedPackages);
            });
        } else {
            // Same single-pass branch as in onCreateViewHolder, so the holder cast matches the
            // holder created there for the same flag.
            while (isPickupedParcel) {
                final ValidationCollectionVoucherColiAdapter.UnssignedParcelHolder packageHolder = (ValidationCollectionVoucherColiAdapter.UnssignedParcelHolder) holder;
                // Position 1 maps to data index 0 because the header takes position 0.
                com.qualevo.delivery.models.Package item = (com.qualevo.delivery.models.Package) data.get(position - 1).item;

                packageHolder.buyer.setText(item.getFullname());
                packageHolder.idPackage.setText(item.getCode());
                packageHolder.city.setText(item.getCity());
                packageHolder.price.setText(String.valueOf(item.getPrice() + " dhs"));

                packageHolder.unassignPackage.setOnClickListener(v -> {
                    // Removes this row's code and reloads; the lambda captures this bind's item,
                    // so a recycled holder acts on the package it currently shows.
                    selectedPackages.remove(item.getCode());
                    assignedColiBonRamassageViewModel.getParcelsCollectionVoucherValidation(context, bonRamassage, selectedPackages);
                });

                // The reported date shows only for postponed or planned packages; the other branch
                // hides it explicitly because a recycled row may still carry a date from an
                // earlier package.
                if (PackageStatus.POSTPONED.getValue() == item.getState() || PackageStatus.PLANNED.getValue() == item.getState()) {
                    packageHolder.dateReporter.setText(item.getDatereported());
                    packageHolder.dateReporter.setVisibility(RecyclerView.VISIBLE);
                } else {
                    packageHolder.dateReporter.setVisibility(RecyclerView.GONE);
                }
                updateStatusBg(item.getState(), packageHolder.status);
                return;
            }
            final ValidationCollectionVoucherColiAdapter.AssignedParcelHolder packageHolder = (ValidationCollectionVoucherColiAdapter.AssignedParcelHolder) holder;
            com.qualevo.delivery.models.Package item = (com.qualevo.delivery.models.Package) data.get(position - 1).item;

            packageHolder.buyer.setText(item.getFullname());
            packageHolder.assignPackage.setOnClickListener(v -> {
                // Adds this row's package code to the selection and asks the view model to reload
                // with it.
                selectedPackages.add(item.getCode());
                assignedColiBonRamassageViewModel.getParcelsCollectionVoucherValidation(context, bonRamassage, selectedPackages);
            });
            packageHolder.idPackage.setText(item.getCode());
            packageHolder.city.setText(item.getCity());
            packageHolder.price.setText(String.valueOf(item.getPrice() + " dhs"));

            if (PackageStatus.POSTPONED.getValue() == item.getState() || PackageStatus.PLANNED.getValue() == item.getState()) {
                packageHolder.dateReporter.setText(item.getDatereported());
                packageHolder.dateReporter.setVisibility(RecyclerView.VISIBLE);
            } else {
                packageHolder.dateReporter.setVisibility(RecyclerView.GONE);
            }
            updateStatusBg(item.getState(), packageHolder.status);

        }

    }

    /**
     * Fills the label from the tracking state's name and color. An unknown state gives a null
     * entry and leaves the label as is. The color must be a string that Color.parseColor accepts.
     */
    private void updateStatusBg(int state, TextView status) {
        TrackingState stateTrack = listTrackingStatus.get(state);
        if (stateTrack == null) return;
        status.setText(stateTrack.getState());
        // mutate() gives this view its own drawable state, so setting the color does not recolor
        // other views that load coli_status_bg; the cast requires that drawable to be a
        // GradientDrawable.
        status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg).mutate());
        ((GradientDrawable) status.getBackground()).setColor(Color.parseColor(stateTrack.getColor()));
    }

    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        ImageButton allBtn;

        DateHeaderHolder(View view) {
            super(view);
            allBtn = view.findViewById(R.id.allBtn);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the header, so an empty list still gives 1.
        return data == null ? 0 : data.size() + 1;
    }

    public static class UnssignedParcelHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView price;
        ImageButton print;
        TextView status;
        TextView buyer;

        ImageButton unassignPackage;
        TextView city;
        TextView dateReporter;

        public UnssignedParcelHolder(View view) {
            super(view);
            unassignPackage = view.findViewById(R.id.unassignPackage);

            itemContainer = view.findViewById(R.id.itemContainer);
            idPackage = view.findViewById(R.id.idPackage);
            price = view.findViewById(R.id.price);
            print = view.findViewById(R.id.print);
            status = view.findViewById(R.id.status);
            buyer = view.findViewById(R.id.buyerName);
            city = view.findViewById(R.id.city);
            dateReporter = view.findViewById(R.id.dateReporter);
        }
    }

    public static class AssignedParcelHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView price;
        ImageButton print;
        TextView status;
        TextView buyer;
        ImageButton assignPackage;
        TextView city;
        TextView dateReporter;

        public AssignedParcelHolder(View view) {
            super(view);
            assignPackage = view.findViewById(R.id.assignPackage);
            itemContainer = view.findViewById(R.id.itemContainer);
            idPackage = view.findViewById(R.id.idPackage);
            price = view.findViewById(R.id.price);
            print = view.findViewById(R.id.print);
            status = view.findViewById(R.id.status);
            buyer = view.findViewById(R.id.buyerName);
            city = view.findViewById(R.id.city);
            dateReporter = view.findViewById(R.id.dateReporter);
        }
    }

    public void removeAll() {
        // Empties the shared selection as well as the rows; the header remains because
        // getItemCount still counts it.
        selectedPackages.clear();
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public void setData(ArrayList<com.qualevo.delivery.models.Package> data) {
        // Refills the existing list instead of replacing it, so a reference from getData stays
        // current; the argument must not be null, and each package becomes one PACKAGE entry.
        this.data.clear();

        for (int i = 0; i < data.size(); i++) {
            PackagesFilterDateGroup item = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, data.get(i));
            this.data.add(item);
        }
        notifyDataSetChanged();
    }

    public ArrayList<PackagesFilterDateGroup> getData() {
        return data;
    }

    public com.qualevo.delivery.models.Package getPackage(int position) {
        // position indexes data directly, without the header offset used in onBindViewHolder, so
        // adapter position 1 matches index 0 here; an entry of another type gives null.
        if (data.get(position).type == ItemFilterType.PACKAGE)
            return (com.qualevo.delivery.models.Package) data.get(position).item;
        return null;
    }

    public String getSelectedPackageIds() {
        // Joins the selected codes with commas in the set's iteration order, e.g. codes A1 and B2
        // give "A1,B2"; an empty selection yields no ids.
        String ids = "";
        boolean isFirst = true;
        for (String id : this.selectedPackages) {
            ids += isFirst ? "" : ",";
            isFirst = false;
            ids += id;
        }
        return ids;
    }

}
