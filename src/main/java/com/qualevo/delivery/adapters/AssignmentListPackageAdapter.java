/*
 * Turns pages of Package objects into date-header and parcel rows, each parcel with a checkbox.
 * The checkbox state lives in two sets, one of ids and one of codes, rather than in the views.
 * Each bind reads the tick back from the id set, and a click on the box updates both sets. Callers
 * read the choice through getSelectedPackageIds or getSelectedParcelCodes, and clear it with
 * initSelectedPackageIds or, together with the rows, removeAll. A row tap launches the details
 * screen through the caller's launcher so the caller receives its result.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

/**
 * Parcels not yet assigned (to a sub-delivery man or a voucher), under date headers, each with a
 * checkbox; the ticked ids or codes are sent together when the user validates. A row tap opens
 * the parcel details.
 */
public class AssignmentListPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<PackagesFilterDateGroup> data = new ArrayList<>();
    /**
     * Ticked parcel ids; being a HashSet, it holds each id once, and its iteration order is not
     * the list order.
     */
    Set<Integer> selectedPackages = new HashSet<>();
    /**
     * Codes of the same ticked parcels, added and removed together with selectedPackages so both
     * sets describe one selection.
     */
    Set<String> selectedPackagesCode = new HashSet<>();
    String currentDate = null;
    HashMap<Integer, TrackingState> listTrackingStatus;
    private ActivityResultLauncher<Intent> detailItemLauncher;
    private final int DATE_HEADER = 1;
    private final int PACKAGE_ITEM = 2;

    public AssignmentListPackageAdapter(Context context, ActivityResultLauncher<Intent> detailItemLauncher) {
        this.listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        this.context = context;
        this.detailItemLauncher = detailItemLauncher;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DATE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignment_package_item, parent, false);
        return new PackageHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type == ItemFilterType.DATE ? DATE_HEADER : PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DATE_HEADER) {
            ((DateHeaderHolder) holder).date.setText((String) data.get(position).item);
            return;
        }
        PackageHolder packageHolder = (PackageHolder) holder;
        Package item = (Package) data.get(position).item;
        packageHolder.buyer.setText(item.getFullname());
        packageHolder.city.setText(item.getCity());
        packageHolder.idPackage.setText(item.getCode());
        packageHolder.price.setText(item.getPrice() + " dhs");
        packageHolder.status.setOnClickListener(v -> {
        });
        // The tick comes from the selection, so a recycled row does not keep an old one.
        packageHolder.selectPackage.setChecked(selectedPackages.contains(item.getId()));
        // This is a click listener rather than a checked-change listener, so the setChecked call
        // above during binding never adds or removes anything.
        packageHolder.selectPackage.setOnClickListener(v -> {
            // By the time the click is delivered, isChecked already shows the new state, so
            // checked means the user just ticked it.
            if (packageHolder.selectPackage.isChecked()) {
                selectedPackages.add(item.getId());
                selectedPackagesCode.add(item.getCode());
            } else {
                selectedPackages.remove(item.getId());
                selectedPackagesCode.remove(item.getCode());
            }
        });
        // Only postponed or planned parcels show the reported date; other states hide the view,
        // which clears it on a recycled row.
        if (PackageStatus.POSTPONED.getValue() == item.getState() || PackageStatus.PLANNED.getValue() == item.getState()) {
            packageHolder.dateReporter.setText(item.getDatereported());
            packageHolder.dateReporter.setVisibility(View.VISIBLE);
        } else {
            packageHolder.dateReporter.setVisibility(View.GONE);
        }
        // The details screen is keyed by the parcel code in the package_item_id_key extra, not by
        // the id.
        packageHolder.itemContainer.setOnClickListener(v -> {
            Intent intent = new Intent(context, DetailsPackageActivity.class);
            intent.putExtra("package_item_id_key", String.valueOf(item.getCode()));
            detailItemLauncher.launch(intent);
        });
        // A state code missing from the map leaves the status view untouched.
        TrackingState trackingState = listTrackingStatus.get(item.getState());
        if (trackingState != null) {
            packageHolder.status.setText(trackingState.getState());
            // mutate() keeps the colour from reaching other views built from the same drawable;
            // parseColor throws on an unreadable colour string.
            packageHolder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
            ((GradientDrawable) packageHolder.status.getBackground().mutate()).setColor(Color.parseColor(trackingState.getColor()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The selection is cleared with the rows, so no parcel that is no longer listed stays ticked,
     * and no header exists until the next setData.
     */
    public void removeAll() {
        initSelected();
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
            // beginning with B adds no header.
            if (currentDate == null || !p.getDateadd().equals(currentDate)) {
                currentDate = p.getDateadd();
                data.add(new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate));
            }
            data.add(new PackagesFilterDateGroup(ItemFilterType.PACKAGE, p));
        }
        notifyDataSetChanged();
    }

    /**
     * The ticked ids joined with commas, e.g. "3,7"; "" when none is ticked.
     */
    public String getSelectedPackageIds() {
        // The first id is appended bare and each later one after a comma; the order follows the
        // HashSet, not the order of ticking.
        String ids = "";
        for (Integer id : selectedPackages) {
            ids += ids.isEmpty() ? String.valueOf(id) : "," + id;
        }
        return ids;
    }

    public JSONArray getSelectedParcelCodes() {
        // Each ticked code becomes a string element, so two ticks give a two-element array and no
        // tick gives an empty array.
        return new JSONArray(selectedPackagesCode);
    }

    /**
     * Clears the selection and rebinds so every checkbox shows unticked.
     */
    public void initSelectedPackageIds() {
        initSelected();
        notifyDataSetChanged();
    }

    /**
     * Clears both sets together to keep them in step. It does not refresh, so a caller that needs
     * the boxes redrawn must notify.
     */
    private void initSelected() {
        selectedPackages.clear();
        selectedPackagesCode.clear();
    }

    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
        }
    }

    public static class PackageHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        TextView idPackage, price, status, city, buyer, dateReporter;
        AppCompatCheckBox selectPackage;

        public PackageHolder(View itemView) {
            super(itemView);
            selectPackage = itemView.findViewById(R.id.selectPackage);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            idPackage = itemView.findViewById(R.id.idPackage);
            price = itemView.findViewById(R.id.price);
            city = itemView.findViewById(R.id.city);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            dateReporter = itemView.findViewById(R.id.dateReporter);
        }
    }
}
