/*
 * Turns pages of Package objects into a flat row list where each run of equal dateadd is preceded
 * by a header row, and binds parcel rows through AdapterPackages.PackageHolder. Status labels and
 * colours come from the tracking-state map fetched from Dao in the constructor. setData and
 * removeAll share data and currentDate: setData appends and compares against the last header's
 * date, and removeAll resets both so the next page begins with a header.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.billListPackage.BillListPackageViewModel;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Invoiced or not-invoiced parcels grouped under date headers, as in AdapterPackages; a row opens
 * the parcel details.
 */
public class BillPckageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; a DATE entry holds the date string, a PACKAGE entry the Package.
     */
    ArrayList<PackagesDateGroup> data = new ArrayList<>();
    String currentDate = null;
    Context context;
    HashMap<Integer, TrackingState> listTrackingStatus;
    private ActivityResultLauncher<Intent> detailItemLauncher;

    /**
     * View-type codes from getItemViewType; any value other than DATE_HEADER is inflated as a
     * parcel row.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    public BillPckageAdapter(Context context, ActivityResultLauncher<Intent> detailItemLauncher, BillListPackageViewModel billListPackageViewModel) {
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        this.context = context;
        this.detailItemLauncher = detailItemLauncher;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DATE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_row_item, parent, false);
        // Parcel rows reuse the holder of AdapterPackages, whose edit, print and container views
        // are used in binding.
        return new AdapterPackages.PackageHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type == ItemType.DATE ? DATE_HEADER : PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DATE_HEADER) {
            ((DateHeaderHolder) holder).date.setText((String) data.get(position).item);
        } else {
            AdapterPackages.PackageHolder packageHolder = (AdapterPackages.PackageHolder) holder;
            Package item = (Package) data.get(position).item;
            packageHolder.buyer.setText(item.getFullname());
            packageHolder.idPackage.setText(item.getCode());
            packageHolder.price.setText(String.valueOf(item.getPrice() + " dhs"));
            // A parcel of a bill is neither edited nor printed from this list.
            packageHolder.edit.setVisibility(View.GONE);
            packageHolder.print.setVisibility(View.GONE);
            // The details screen gets the parcel code in the package_item_id_key extra, and its
            // result goes back through the caller's launcher.
            packageHolder.itemContainer.setOnClickListener(view -> {
                Intent intent = new Intent(context, DetailsPackageActivity.class);
                intent.putExtra("package_item_id_key", String.valueOf(item.getCode()));
                detailItemLauncher.launch(intent);
            });
            // A state code missing from the map leaves the status view untouched.
            TrackingState state = listTrackingStatus.get(item.getState());
            if (state != null) {
                packageHolder.status.setText(state.getState());
                // The drawable is mutated before colouring so the colour stays on this view;
                // parseColor throws on an unreadable colour string.
                packageHolder.status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
                ((GradientDrawable) packageHolder.status.getBackground().mutate()).setColor(Color.parseColor(state.getColor()));
            }
        }
    }

    /**
     * Clears the rows and the last date so the next setData starts with a header.
     */
    public void removeAll() {
        data.clear();
        currentDate = null;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; a header is added each time dateadd changes, and a page continuing the last
     * date adds none.
     */
    public void setData(ArrayList<Package> more) {
        for (Package item : more) {
            // Example: dates A, A, B give header A, parcel, parcel, header B, parcel. getDateadd
            // must not be null once a header exists, since equals is called on it.
            if (currentDate == null || !item.getDateadd().equals(currentDate)) {
                currentDate = item.getDateadd();
                data.add(new PackagesDateGroup(ItemType.DATE, currentDate));
            }
            data.add(new PackagesDateGroup(ItemType.PACKAGE, item));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
        }
    }
}
