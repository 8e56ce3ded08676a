/*
 * Shows packages grouped under date headers, with a checkbox on each package row for building a
 * selection. setData turns the packages into a flat list of PackagesFilterDateGroup rows,
 * inserting a DATE row whenever the add date changes. getItemViewType maps each row's type to the
 * header layout or the package layout. Checkbox clicks update two sets, package ids and package
 * codes, and the code set also restores each checkbox when a row is recycled. removeAll resets the
 * rows, the selection and the date tracker together.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class NoAssignedListColiBonSortieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * A flat row list: each entry is either a DATE row whose item is the date String, or a PACKAGE
     * row whose item is a Package.
     */
    ArrayList<PackagesFilterDateGroup> data;
    /**
     * Ids of checked packages, read by getSelectedPackageIds.
     */
    Set<Integer> selectedPackages = new HashSet<>();
    /**
     * Codes of checked packages. This set decides each checkbox's state on bind and feeds
     * getSelectedParcelCodes.
     */
    Set<String> selectedPackagesCode = new HashSet<>();
    /**
     * Add date of the last header appended. It is kept between setData calls, so a next batch that
     * starts on the same date gets no second header.
     */
    String currentDate = null;
    /**
     * Tracking states keyed by state id, loaded once in the constructor.
     */
    HashMap<Integer, TrackingState> listTrackingStatus;
    /**
     * View type codes. Any value other than DATE_HEADER gets the package layout in
     * onCreateViewHolder.
     */
    private final int DATE_HEADER = 1;
    private final int PACKAGE_ITEM = 2;


    public NoAssignedListColiBonSortieAdapter(Context context, ActivityResultLauncher<Intent> startForChangePackageStatus) {
        this.listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>();
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == DATE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(v);

        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignment_bon_sortie_package_item, parent, false);
            return new NoAssignedListColiBonSortieAdapter.PackageHolder(v);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the row itself, so each row's layout follows from how setData
        // tagged it.
        ItemFilterType itemFilterType = data.get(position).type;
        if (itemFilterType == ItemFilterType.DATE) {
            return DATE_HEADER;
        }

        return PACKAGE_ITEM;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed here to choose the holder cast; it gives the same type that
        // onCreateViewHolder used for this position.
        int viewType = getItemViewType(position);

        if (viewType == DATE_HEADER) {
            ((DateHeaderHolder)holder).date.setText((String) data.get(position).item);
        } else {
            NoAssignedListColiBonSortieAdapter.PackageHolder packageHolder = (NoAssignedListColiBonSortieAdapter.PackageHolder) holder;

            Package item = (Package) data.get(position).item;
            packageHolder.buyer.setText(item.getFullname());
            packageHolder.client.setText(item.getStore());
            packageHolder.city.setText(item.getCity());
            packageHolder.idPackage.setText(item.getCode());
            packageHolder.price.setText(String.valueOf(item.getPrice() + " dhs"));

            packageHolder.status.setOnClickListener((v) -> {
            });

            // A recycled holder keeps its last checked state, so the state is reset from
            // selectedPackagesCode on every bind.
            if(selectedPackagesCode.contains(item.getCode())) {
                packageHolder.selectPackage.setChecked(true);
            } else {
                packageHolder.selectPackage.setChecked(false);
            }

            // Postponed and planned packages show their reported date; other states hide the field
            // with GONE, so it takes no space.
            if ((PackageStatus.POSTPONED.getValue() == item.getState()) || (PackageStatus.PLANNED.getValue() == item.getState())) {
                packageHolder.dateReporter.setText(item.getDatereported());
                packageHolder.dateReporter.setVisibility(View.VISIBLE);
            } else {
                packageHolder.dateReporter.setVisibility(View.GONE);
            }

            // Reads the state after the click has toggled it: checked adds the id and the code,
            // unchecked removes both. A repeated add or remove leaves the sets unchanged.
            packageHolder.selectPackage.setOnClickListener(v -> {
                if (packageHolder.selectPackage.isChecked()) {
                    selectedPackages.add(item.getId());
                    selectedPackagesCode.add(item.getCode());

                } else {
                    selectedPackages.remove(item.getId());
                    selectedPackagesCode.remove(item.getCode());
                }
            });
            updateStatusBg(item.getState(), packageHolder.status);
        }
    }

    private void updateStatusBg(int state, TextView status) {
        // Looks up by state id; a state that is missing from the table gives null and leaves the
        // status as is.
        TrackingState customer = listTrackingStatus.get(state);
        if (customer == null) return;

        status.setText(customer.getState());
        status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        ((GradientDrawable) status.getBackground().mutate()).setColor(Color.parseColor(customer.getColor()));
    }

    private void updateStatusDataDisplay(int drawable, String action, String traduced, TextView pendingMessage) {
        pendingMessage.setText(traduced);
        pendingMessage.setBackground(ContextCompat.getDrawable(context, drawable));

        ((GradientDrawable) pendingMessage.getBackground().mutate()).setColor(Color.CYAN);
    }


    /**
     * Resets the selection, the date tracker and the rows together. If currentDate kept its value,
     * the next setData could skip the header for its first date.
     */
    public void removeAll() {
        selectedPackages.clear();
        selectedPackagesCode.clear();
        currentDate = null;
        if (data != null)
            data.clear();
        notifyDataSetChanged();

    }

    /**
     * Appends to the existing rows. A header goes before a package whenever its getDateadd differs
     * from the last header date, so only consecutive equal dates share a header. Dates A, A, B
     * give [A header, pkg, pkg, B header, pkg]; dates A, B, A give three headers.
     */
    public void setData(ArrayList<Package> listParcels) {
        for (int i = 0; i < listParcels.size(); i++) {
            if ((currentDate == null) || (!listParcels.get(i).getDateadd().equals(currentDate))) {
                currentDate = listParcels.get(i).getDateadd();
                PackagesFilterDateGroup date = new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate);

                this.data.add(date);
            }

            PackagesFilterDateGroup parcelLS = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, listParcels.get(i));
            this.data.add(parcelLS);

            // The redraw runs once for each appended package, inside the loop.
            notifyDataSetChanged();
        }
    }


    public ArrayList<PackagesFilterDateGroup> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * Positions index the flat row list, headers included, and a header position returns null.
     */
    public Package getPackage(int position) {
        if (data.get(position).type == ItemFilterType.PACKAGE)
        return (Package) data.get(position).item;

        return null;
    }

    /**
     * Codes come out in HashSet iteration order, which is unspecified; an empty selection gives an
     * empty JSON array.
     */
    public JSONArray getSelectedParcelCodes() {
        JSONArray jsonArray = new JSONArray();
        for (String packageCode: selectedPackagesCode) {
            jsonArray.put(packageCode);
        }

        return jsonArray;
    }

    /**
     * Joins the ids with commas and no trailing comma: ids 4 and 9 give "4,9" or "9,4", depending
     * on HashSet order. An empty set gives an empty string.
     */
    public String getSelectedPackageIds() {
        String listPackageIds = "";
        boolean isFirst = true;

        for (Integer packageId: selectedPackages) {
            if (isFirst == false) {
                listPackageIds += ",";
            } else {
                isFirst = false;
            }

            listPackageIds = listPackageIds + packageId;
        }

        return listPackageIds;
    }

    /**
     * Clears only the id set. selectedPackagesCode is left as it is, so checkboxes rebound from it
     * stay checked and getSelectedParcelCodes still returns those codes.
     */
    public void initSelectedPackageIds() {
        selectedPackages.clear();
        notifyDataSetChanged();
    }

    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
        }
    }

    public static class PackageHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        TextView idPackage, client, price, status, city, buyer, dateReporter;
        ImageButton print;
        AppCompatCheckBox selectPackage;

        public PackageHolder(View itemView) {
            super(itemView);
            selectPackage = (AppCompatCheckBox) itemView.findViewById(R.id.selectPackage);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            idPackage = (TextView) itemView.findViewById(R.id.idPackage);
            client = (TextView) itemView.findViewById(R.id.client);
            price = (TextView) itemView.findViewById(R.id.price);
            print = (ImageButton) itemView.findViewById(R.id.print);
            city = (TextView) itemView.findViewById(R.id.city);
            status = (TextView) itemView.findViewById(R.id.status);
            buyer = (TextView) itemView.findViewById(R.id.buyerName);
            dateReporter = (TextView) itemView.findViewById(R.id.dateReporter);
        }
    }
}
