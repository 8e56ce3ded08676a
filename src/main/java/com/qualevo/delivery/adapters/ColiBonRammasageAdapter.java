/*
 * Shows packages grouped under date headers, with a checkbox on each package row for selecting it.
 * setData flattens the incoming packages into a single list of DATE and PACKAGE entries, adding a
 * header each time getDateadd changes. getItemViewType tells the two kinds apart, and
 * onCreateViewHolder and onBindViewHolder choose the layout and holder from that. Ticking a
 * checkbox stores the package code in two sets: getSelectedParcelCodes reads one as a JSON array
 * and getSelectedPackageIds reads the other as a comma-separated string. removeAll resets the
 * list, both sets and the grouping date together.
 */
package com.qualevo.delivery.adapters;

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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class ColiBonRammasageAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Holds the package codes that getSelectedPackageIds joins. Being a set, a code ticked twice
     * is stored once.
     */
    Set<String> selectedPackages = new HashSet<>();
    /**
     * Holds the same codes. It drives the checkbox state when rows are bound and feeds
     * getSelectedParcelCodes.
     */
    Set<String> selectedPackagesCode = new HashSet<>();
    /**
     * Flattened list of headers and packages in display order; each RecyclerView position indexes
     * it directly.
     */
    ArrayList<PackagesFilterDateGroup> data;
    HashMap<Integer, TrackingState> listTrackingStatus;

    public ColiBonRammasageAdapter(Context context) {
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View currentView;
        // Only DATE_HEADER gets the header layout; every other view type gets the package layout.
        if (viewType == DATE_HEADER) {
            currentView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(currentView);
        } else {
            currentView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.assignment_package_item, parent, false);
            return new PackageHolder(currentView);
        }
    }

    /**
     * Date of the last header added. It carries over between setData calls, so a following page
     * that starts on the same date adds no new header. Only removeAll resets it.
     */
    String currentDate = null;
    /**
     * getItemViewType returns these two values; onCreateViewHolder checks only DATE_HEADER.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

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
            DateHeaderHolder mHolder = (DateHeaderHolder) holder;
            // Header entries carry their date as a String in item, set by setData.
            mHolder.date.setText((String) data.get(position).item);
        } else {
            PackageHolder mHolder = (PackageHolder) holder;
            com.qualevo.delivery.models.Package item = (com.qualevo.delivery.models.Package) data.get(position).item;
            mHolder.buyer.setText(item.getFullname());
            mHolder.city.setText(item.getCity());
            mHolder.idPackage.setText(item.getCode());
            mHolder.price.setText(String.valueOf(item.getPrice() + " dhs"));
            mHolder.status.setOnClickListener(v -> {
            });

            // The box is set from selectedPackagesCode on every bind, because holders are
            // recycled. The listener below is an OnClickListener, so this programmatic setChecked
            // does not fire it.
            if (selectedPackagesCode.contains(item.getCode())) {
                mHolder.selectPackage.setChecked(true);
            } else {
                mHolder.selectPackage.setChecked(false);
            }

            // A reported date is shown only for POSTPONED or PLANNED packages and hidden for all
            // others, so recycled rows do not keep it.
            if (PackageStatus.POSTPONED.getValue() == item.getState() || PackageStatus.PLANNED.getValue() == item.getState()) {
                mHolder.dateReporter.setText(item.getDatereported());
                mHolder.dateReporter.setVisibility(View.VISIBLE);
            } else
                mHolder.dateReporter.setVisibility(View.GONE);

            mHolder.selectPackage.setOnClickListener(v -> {


                // A click has already toggled the box when this runs, so isChecked gives the new
                // state. Adding and removing then keep both sets in step.
                if (mHolder.selectPackage.isChecked()) {
                    selectedPackages.add(item.getCode());
                    selectedPackagesCode.add(item.getCode());
                } else {
                    selectedPackages.remove(item.getCode());
                    selectedPackagesCode.remove(item.getCode());
                }
            });

            updateStatusBg(item.getState(), mHolder.status);
        }
    }


    /**
     * Shows the state label on the coli_status_bg shape, mutated so that the tint applies only to
     * this view. Color.parseColor throws IllegalArgumentException for a colour it cannot parse.
     */
    private void updateStatusBg(int state, TextView status) {
        TrackingState item_status = listTrackingStatus.get(state);
        // A state missing from the tracking map shows an empty status with no background.
        if (item_status == null) {
            status.setText("");
            status.setBackground(null);
            return;
        }
        status.setText(item_status.getState());
        status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        GradientDrawable bgShape = (GradientDrawable) status.getBackground().mutate();
        bgShape.setColor(Color.parseColor(item_status.getColor()));
    }


    /**
     * Here state is a drawable resource id. The view gets that drawable mutated and tinted cyan,
     * with d_platform as its text.
     */
    private void updateStatusDataDisplay(int state, String d_platform, String label, TextView daye_plateform_updated_state) {
        daye_plateform_updated_state.setText(d_platform);
        daye_plateform_updated_state.setBackground(ContextCompat.getDrawable(context, state));
        GradientDrawable bgShape = (GradientDrawable) daye_plateform_updated_state.getBackground().mutate();
        bgShape.setColor(Color.CYAN);
    }


    public void removeAll() {
        // Clears the selections, the list and currentDate, so the next setData starts with a header.
        currentDate = null;
        selectedPackages.clear();
        selectedPackagesCode.clear();
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Walks the packages in order and adds a header before each run of equal getDateadd values.
     * For example, dates A, A, B give [A, pkg, pkg, B, pkg], and a later call with B, C adds [pkg,
     * C, pkg]. Input must be ordered by date: A, B, A gives three headers. An empty list adds
     * nothing and triggers no refresh.
     */
    public void setData(ArrayList<com.qualevo.delivery.models.Package> more) {
        PackagesFilterDateGroup filterGroup;
        for (int i = 0; i < more.size(); i++) {
            if (currentDate == null) {
                currentDate = more.get(i).getDateadd();
                filterGroup = new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate);
                data.add(filterGroup);
            } else {
                // Each package after the first needs a non-null getDateadd here, because equals is
                // called on it.
                if (!more.get(i).getDateadd().equals(currentDate)) {
                    currentDate = more.get(i).getDateadd();
                    filterGroup = new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate);
                    data.add(filterGroup);
                }
            }
            filterGroup = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, more.get(i));
            data.add(filterGroup);
            notifyDataSetChanged();
        }
    }

    public ArrayList<PackagesFilterDateGroup> getData() {
        return data;
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Returns null for a header position and throws for a position outside the list.
     */
    public com.qualevo.delivery.models.Package getPackage(int postion) {
        if (data.get(postion).type == ItemFilterType.PACKAGE) {
            return (com.qualevo.delivery.models.Package) data.get(postion).item;
        }
        return null;
    }

    /**
     * Builds the array in HashSet iteration order, which is not the display order. Returns an
     * empty array when nothing is selected.
     */
    public JSONArray getSelectedParcelCodes() {
        JSONArray jSONArray = new JSONArray();
        for (String code : selectedPackagesCode) {
            jSONArray.put(code);
        }
        return jSONArray;
    }

    /**
     * Joins codes with commas and no trailing comma: {"A1","B2"} gives "A1,B2" or "B2,A1",
     * depending on set order. With no selection it returns "".
     */
    public String getSelectedPackageIds() {
        String idS = "";
        Boolean first = true;

        for (String idPackage : selectedPackages) {
            if (first) {
                first = false;
            } else {
                idS += ",";
            }
            idS += idPackage;
        }
        return idS;
    }

    /**
     * Clears only selectedPackages. The checked boxes and getSelectedParcelCodes follow
     * selectedPackagesCode, so they still show the earlier selection.
     */
    public void initSelectedPackageIds() {
        selectedPackages.clear();
        notifyDataSetChanged();
    }


    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
        }
    }

    /**
     * Looks up each child view once per inflated row, including the checkbox and the reported-date
     * label.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder {
        TextView dateReporter;
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView price;
        ImageButton print;
        TextView status;
        TextView buyer;
        TextView city;
        AppCompatCheckBox selectPackage;


        public PackageHolder(View itemView) {
            super(itemView);
            selectPackage = itemView.findViewById(R.id.selectPackage);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            idPackage = itemView.findViewById(R.id.idPackage);
            price = itemView.findViewById(R.id.price);
            print = itemView.findViewById(R.id.print);
            city = itemView.findViewById(R.id.city);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            dateReporter = itemView.findViewById(R.id.dateReporter);
        }
    }
}
