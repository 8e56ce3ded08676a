/*
 * Shows a return voucher's packages as a list with one header row at position 0, followed by one
 * row per package. The isPickupedParcel flag picks the layouts, the holder classes and the action
 * of every button. Each button click changes the shared selectedPackages set and then asks
 * returnVoucherModel to validate the voucher again with that set. setData wraps each package
 * before storing it, so adapter position p shows data index p - 1. Status labels and colours come
 * from the tracking-status map read once from Dao when the adapter is built.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.returnVoucher.ReturnVoucherModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ValidationReturnVoucherColiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String currentDate = null;
    private int SELECTION_HEADER = 1;
    private int PACKAGE_ITEM = 2;
    ReturnVoucher returnVoucher = null;
    boolean isPickupedParcel = false;

    /**
     * Maps a package state code to its label and colour; it is filled once in the constructor and
     * is not reloaded afterwards.
     */
    HashMap<Integer,TrackingState> listTrackingStatus ;
    ArrayList<PackagesFilterDateGroup> data;
    Context context;
    private ReturnVoucherModel returnVoucherModel;
    ProgressDialog loadingDialog;
    /**
     * Holds the same Set object the caller passed in, so every add, remove or clear done here is
     * also seen by the caller.
     */
    Set<String> selectedPackages;
    BonRetourType bonRetourType;

    public ValidationReturnVoucherColiAdapter(
            Context context,
            ReturnVoucherModel returnVoucherModel,
            ProgressDialog loadingDialog,
            ReturnVoucher returnVoucher,
            Set<String> selectedPackages,
            boolean isPickupedParcel,
            BonRetourType bonRetourType
    )
    {
        this.listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        this.data = new ArrayList<>();
        this.returnVoucher = returnVoucher;
        this.context = context;
        this.returnVoucherModel = returnVoucherModel;
        this.loadingDialog = loadingDialog;
        this.isPickupedParcel = isPickupedParcel;
        this.selectedPackages  = selectedPackages;
        this.bonRetourType = bonRetourType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == SELECTION_HEADER)
        {
            View v = null;
            if (this.isPickupedParcel)
            {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_package_all, parent, false);
            }
            else
            {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_assigned_all, parent, false);
            }

            return new DateHeaderHolder(v);
        }
        else
        {
            // Item rows take the holder that matches the flag, and onBindViewHolder casts by the
            // same flag, so the flag must not change between creating and binding a row.
            if (this.isPickupedParcel)
            {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_package_item, parent, false);
                return new UnssignedParcelHolder(v);
            }
            else
            {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_assigned_package_item, parent, false);
                return new AssignedParcelHolder(v);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; with three packages, positions 1 to 3 are package rows.
        if (position == 0)
        {
            return SELECTION_HEADER;
        }
        return PACKAGE_ITEM ;

    }

    @Override
    public int getItemCount() {
        // one extra row for the header at position 0
        return data == null ? 0:data.size()+1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == SELECTION_HEADER)
        {
            DateHeaderHolder dateHeaderHolder = (DateHeaderHolder)holder;
            // The header button clears the whole selection in pickup mode and adds every listed
            // package code otherwise; in both cases the voucher is validated again with the
            // resulting set.
            dateHeaderHolder.allBtn.setOnClickListener(view->
            {

                if (this.isPickupedParcel)
                {
                    this.selectedPackages.clear();
                }
                else
                {
                    for (int i = 0; i < this.data.size(); i++) {
                        // The cast holds because setData only ever stores PACKAGE entries that
                        // wrap a Package.
                        com.qualevo.delivery.models.Package coli = (com.qualevo.delivery.models.Package) this.data.get(i).item;
                        this.selectedPackages.add(coli.getCode());
                    }
                }
                returnVoucherModel.getParcelsReturntoucherValidation(context, returnVoucher, this.selectedPackages, this.bonRetourType);
            });

        }
        else
        {
            if (this.isPickupedParcel)
            {
                UnssignedParcelHolder unssignedParcelHolder = (UnssignedParcelHolder)holder;
                // Subtracting one skips the header, so position 1 reads data index 0.
                com.qualevo.delivery.models.Package item = (com.qualevo.delivery.models.Package)data.get(position-1).item;

                unssignedParcelHolder.buyer.setText(item.getFullname());
                unssignedParcelHolder.idPackage.setText(item.getCode());
                unssignedParcelHolder.city.setText(item.getCity());
                unssignedParcelHolder.price.setText(String.valueOf(item.getPrice()+" dhs"));

                // The listener captures the package bound here; when the holder is rebound, a new
                // listener replaces this one.
                unssignedParcelHolder.unassignPackage.setOnClickListener(view->
                {
                    // Removing a code that is not in the set leaves the set unchanged, but
                    // validation still runs.
                    this.selectedPackages.remove(item.getCode());

                    returnVoucherModel.getParcelsReturntoucherValidation(context, returnVoucher, this.selectedPackages, this.bonRetourType);
                });

                // The reported date shows only for postponed or planned packages; hiding it in
                // every other case matters because recycled holders may still show a previous
                // row's date.
                if (PackageStatus.POSTPONED.getValue() == item.getState() || PackageStatus.PLANNED.getValue() == item.getState())
                {
                    unssignedParcelHolder.dateReporter.setText(item.getDatereported());
                    unssignedParcelHolder.dateReporter.setVisibility(View.VISIBLE);
                }
                else
                {
                    unssignedParcelHolder.dateReporter.setVisibility(View.GONE);
                }

                updateStatusBg(item.getState(),unssignedParcelHolder.status);
            }
            else
            {
                AssignedParcelHolder assignedParcelHolder = (AssignedParcelHolder)holder;
                com.qualevo.delivery.models.Package item = (com.qualevo.delivery.models.Package)data.get(position-1).item;

                assignedParcelHolder.buyer.setText(item.getFullname());
                assignedParcelHolder.assignPackage.setOnClickListener(view->
                {
                    // The selection is a Set, so tapping the same package twice adds its code only
                    // once.
                    this.selectedPackages.add(item.getCode());
                    returnVoucherModel.getParcelsReturntoucherValidation(context, returnVoucher, this.selectedPackages, this.bonRetourType);
                });
                assignedParcelHolder.idPackage.setText(item.getCode());
                assignedParcelHolder.city.setText(item.getCity());
                assignedParcelHolder.price.setText(String.valueOf(item.getPrice()+" dhs"));

                if (PackageStatus.POSTPONED.getValue() == item.getState() || PackageStatus.PLANNED.getValue() == item.getState())
                {
                    assignedParcelHolder.dateReporter.setText(item.getDatereported());
                    assignedParcelHolder.dateReporter.setVisibility(View.VISIBLE);
                }
                else
                {
                    assignedParcelHolder.dateReporter.setVisibility(View.GONE);
                }

                updateStatusBg(item.getState(),assignedParcelHolder.status);
            }
        }
    }

    /**
     * The status code is looked up in the tracking-status map loaded in the constructor. A
     * missing key gives a null entry and the view is left as is. The colour must be a string
     * Color.parseColor accepts, such as "#RRGGBB".
     */
    private void updateStatusBg(int status, TextView tv) {

        TrackingState trackingState = listTrackingStatus.get(status);
        if (trackingState == null) return;
        tv.setText(trackingState.getState());
        // The drawable is mutated before it is tinted, so the view gets its own drawable state and
        // changing the colour of one row does not carry over to other rows sharing the resource.
        tv.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
        drawable.setColor(Color.parseColor(trackingState.getColor()));
    }

    /**
     * Clears the caller's selection set as well as the package rows, leaving only the header.
     */
    public void removeAll() {
        this.selectedPackages.clear();

        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the packages into the adapter's own list, so later changes to the argument do not
     * reach the view; the argument must not be null.
     */
    public void setData(ArrayList<com.qualevo.delivery.models.Package> data) {

        this.data.clear();
        for (int i = 0; i < data.size(); i++)
        {
            PackagesFilterDateGroup packagesFilterDateGroup = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, data.get(i));
            this.data.add(packagesFilterDateGroup);
        }

        notifyDataSetChanged();
    }
    public ArrayList<PackagesFilterDateGroup> getData() {
        return this.data;
    }

    /**
     * The position is a data index, not an adapter position, so adapter position p maps to
     * getPackage(p - 1); a non-PACKAGE entry gives null.
     */
    public com.qualevo.delivery.models.Package getPackage(int position) {

        if (this.data.get(position).type == ItemFilterType.PACKAGE) {
            return (com.qualevo.delivery.models.Package) this.data.get(position).item;
        }
        return null;
    }

    // comma-separated list of the selected package codes
    public String getSelectedPackageIds()
    {
        // Codes follow the set's iteration order; an empty set gives an empty string, and the
        // codes A and B give "A,B".
        String result = "";
        boolean firsElement = true;
        Iterator<String> iterator = this.selectedPackages.iterator();

        while (iterator.hasNext())
        {
            String element = iterator.next();

            if (!firsElement)
            {
                result += ",";
            }
            // The flag is cleared after the first element, so a comma goes before every later
            // element.
            firsElement = false;
            result += element;
        }

        return result;
    }

    /**
     * Row used in pickup mode; each child view is looked up once and kept for recycling.
     */
    public static class UnssignedParcelHolder extends RecyclerView.ViewHolder {
        ImageButton unassignPackage;
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView price;
        ImageButton print;
        TextView status;
        TextView buyer;
        TextView city;
        TextView dateReporter;

        public UnssignedParcelHolder(@NonNull View itemView) {
            super(itemView);

            this.unassignPackage = (ImageButton)itemView.findViewById(R.id.unassignPackage);
            this.itemContainer = (RelativeLayout)itemView.findViewById(R.id.itemContainer);
            this.idPackage = (TextView)itemView.findViewById(R.id.idPackage);
            this.price = (TextView)itemView.findViewById(R.id.price);
            this.print = (ImageButton)itemView.findViewById(R.id.print);
            this.status = (TextView)itemView.findViewById(R.id.status);
            this.buyer = (TextView)itemView.findViewById(R.id.buyerName);
            this.city = (TextView)itemView.findViewById(R.id.city);
            this.dateReporter = (TextView)itemView.findViewById(R.id.dateReporter);
        }
    }

    /**
     * Row used outside pickup mode; it carries the assign button instead of the unassign one.
     */
    public static class AssignedParcelHolder extends RecyclerView.ViewHolder {
        ImageButton assignPackage;
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView price;
        ImageButton print;
        TextView status;
        TextView buyer;
        TextView city;
        TextView dateReporter;

        public AssignedParcelHolder(@NonNull View itemView) {
            super(itemView);

            this.assignPackage = (ImageButton)itemView.findViewById(R.id.assignPackage);
            this.itemContainer = (RelativeLayout)itemView.findViewById(R.id.itemContainer);
            this.idPackage = (TextView)itemView.findViewById(R.id.idPackage);
            this.price = (TextView)itemView.findViewById(R.id.price);
            this.print = (ImageButton)itemView.findViewById(R.id.print);
            this.status = (TextView)itemView.findViewById(R.id.status);
            this.buyer = (TextView)itemView.findViewById(R.id.buyerName);
            this.city = (TextView)itemView.findViewById(R.id.city);
            this.dateReporter = (TextView)itemView.findViewById(R.id.dateReporter);
        }
    }

    /**
     * Holds only the header's select-all/clear button.
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        ImageButton allBtn;

        DateHeaderHolder(View itemView)
        {
            super(itemView);
            this.allBtn = (ImageButton)itemView.findViewById(R.id.allBtn);
        }
    }
}
