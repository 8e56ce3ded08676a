/*
 * Shows packages in a RecyclerView as a flat list in which each run of packages sharing an add
 * date sits under a header row with that date, and lets the user unassign a package after
 * confirming. setData turns packages into header and package entries in data, getItemViewType
 * reads each entry's type to pick a layout, and binding fills package rows from the Package and
 * from the tracking-state map read in the constructor. Confirming an unassign shows the loading
 * dialog and passes the constructor's id and the package code to the view model. setData only
 * appends, so removeAll clears the rows and the remembered header date before a fresh load.
 */
package com.qualevo.delivery.adapters;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.assignedColiBonSortie.AssignedColiBonSortieViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AssignedBonSortieColiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ids joined by getSelectedPackageIds; the only change made to this set in this adapter is the
     * clear in removeAll.
     */
    Set<Integer> selectedPackages = new HashSet();
    /**
     * Date of the last header added by setData, kept between calls, so a new batch whose first
     * package has this same date gets no new header; removeAll sets it back to null.
     */
    String currentDate = null;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; they must
     * differ so headers and packages get separate layouts.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;
    Context context;
    String idBonRamassage = null;
    /**
     * Tracking states keyed by package state number, fetched once in the constructor and not
     * reloaded by this adapter.
     */
    HashMap<Integer, TrackingState> listTrackingStatus = null;
    ProgressDialog loadingDialog;
    /**
     * Rows in display order, each a date header or a package; RecyclerView positions index
     * straight into this list.
     */
    ArrayList<PackagesFilterDateGroup> data = null;
    private AssignedColiBonSortieViewModel assignedColiBonSortieViewModel;

    /**
     * The id is kept and later passed with the package code to the view model when a package is
     * unassigned; the dialog is the loading indicator shown at that point.
     */
    public AssignedBonSortieColiAdapter(Context context, AssignedColiBonSortieViewModel assignedColiBonSortieViewModel, ProgressDialog dialog, String id) {
        Dao dao = Dao.getInstance(context);
        listTrackingStatus = dao.getTrackingStatus();
        data = new ArrayList<>();
        this.idBonRamassage = id;
        this.context = context;
        this.assignedColiBonSortieViewModel = assignedColiBonSortieViewModel;
        this.loadingDialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so any value other than DATE_HEADER inflates a
        // package row.
        if (viewType == DATE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assigned_package_item, parent, false);
        return new PackageHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry whose type is not DATE is treated as a package row.
        if (data.get(position).type == ItemFilterType.DATE) {
            return DATE_HEADER;
        }
        return PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item cast follows the entry type: a String date for headers, a Package for package
        // rows; a mismatched item would throw ClassCastException.
        if (getItemViewType(position) == DATE_HEADER) {
            ((DateHeaderHolder) holder).date.setText((String) data.get(position).item);
        } else {
            PackageHolder packageHolder = (PackageHolder) holder;
            Package pack = (Package) data.get(position).item;
            packageHolder.buyer.setText(pack.getFullname());
            packageHolder.idPackage.setText(pack.getCode());
            packageHolder.city.setText(pack.getCity());
            packageHolder.price.setText(String.valueOf(pack.getPrice()+" dhs"));
            packageHolder.status.setOnClickListener(view -> {

            });
            // The lambda captures this row's package code, so rebinding a recycled holder replaces
            // it with the new row's code.
            packageHolder.unassignPackage.setOnClickListener(view -> unssigneConfirmDialog(context, idBonRamassage, pack.getCode()));
            // Both branches set visibility because holders are reused; without the GONE branch a
            // row could keep a report date shown for an earlier package.
            if(PackageStatus.POSTPONED.getValue() == pack.getState() || PackageStatus.PLANNED.getValue() == pack.getState()){
                packageHolder.dateReporter.setText(pack.getDatereported());
                packageHolder.dateReporter.setVisibility(View.VISIBLE);
            }else{
                packageHolder.dateReporter.setVisibility(View.GONE);
            }
            updateStatusBg(pack.getState(),packageHolder.status);
        }

    }

    /**
     * Looks up the tracking state for the package's state number, shows its label and tints the
     * coli_status_bg background with its colour string via Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse. A state missing from the map returns
     * early and leaves the view untouched.
     */
    private void updateStatusBg(int state, TextView statusTxt) {

        TrackingState t = listTrackingStatus.get(state);
        if (t == null) return;
        statusTxt.setText(t.getState());
        statusTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        // mutate() gives this view its own drawable state, so changing the colour does not tint
        // other views built from the same resource.
        GradientDrawable drawable = (GradientDrawable) statusTxt.getBackground().mutate();
        drawable.setColor(Color.parseColor(t.getColor()));

    }
    private void updateStatusDataDisplay(int background, String text, String img, TextView status) {
        status.setText(text);
        status.setBackground(ContextCompat.getDrawable(context, background));
        GradientDrawable drawable = (GradientDrawable) status.getBackground().mutate();
        drawable.setColor(Color.CYAN);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeAll() {
        selectedPackages.clear();
        if (data != null) {
            data.clear();
        }
        currentDate = null;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<Package> packagesTmp) {
        for (int i = 0; i < packagesTmp.size(); i++) {
            if (currentDate == null || !packagesTmp.get(i).getDateadd().equals(currentDate)) {
                currentDate = packagesTmp.get(i).getDateadd();
                PackagesFilterDateGroup packageDate = new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate);
                data.add(packageDate);
            }
            PackagesFilterDateGroup packageData = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, packagesTmp.get(i));
            data.add(packageData);
            notifyDataSetChanged();

        }
    }

    public ArrayList<PackagesFilterDateGroup> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Returns null for a header position; a position outside data makes get throw
     * IndexOutOfBoundsException.
     */
    public Package getPackage(int currentPosition) {
        if (data.get(currentPosition).type == ItemFilterType.PACKAGE)
            return (Package) data.get(currentPosition).item;
        return null;
    }

    /**
     * Joins selected ids with commas, e.g. {3, 7} gives "3,7" or "7,3" since HashSet order is not
     * defined; an empty set gives "". The first flag keeps a comma off the front.
     */
    public String getSelectedPackageIds() {
        boolean first = true;
        String inSql = "";

        for (Integer id : selectedPackages) {
            if (!first) inSql += ",";

            first = false;
            inSql += id;
        }
        return inSql;
    }



    /**
     * The dialog has no title and cannot be cancelled, so back presses and outside taps leave it
     * open and only validate or cancel closes it. Window and decor backgrounds are made
     * transparent so only the custom layout's own shape shows. The context parameter shadows the
     * field of the same name.
     */
    public void unssigneConfirmDialog(Context context, String id,String idPackage) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        final TextView message = dialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.cancelunssigne_package_confir_msged));
        final TextView validate = dialog.findViewById(R.id.validate);
        final TextView cancel = dialog.findViewById(R.id.cancel);

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes first, then the loading dialog appears before the delete
                // request goes out; nothing in this adapter hides the loading dialog afterwards.
                dialog.dismiss();
                loadingDialog.show();
                assignedColiBonSortieViewModel.deleteAssignedPackage(context,id,idPackage);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Views of one package row, found once per inflated row so binding does not repeat
     * findViewById.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder {

        ImageButton unassignPackage;
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView price;
        ImageButton print;
        TextView status;
        TextView buyer,city,dateReporter;
        public PackageHolder(View itemView) {
            super(itemView);
            unassignPackage = (ImageButton) itemView.findViewById(R.id.unassignPackage);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            idPackage = (TextView) itemView.findViewById(R.id.idPackage);
            price = (TextView) itemView.findViewById(R.id.price);
            print = (ImageButton) itemView.findViewById(R.id.print);
            status = (TextView) itemView.findViewById(R.id.status);
            buyer = (TextView) itemView.findViewById(R.id.buyerName);
            city = (TextView) itemView.findViewById(R.id.city);
            dateReporter = (TextView) itemView.findViewById(R.id.dateReporter);
        }
    }

    /**
     * Holds the one text view of a date header row.
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
        }
    }

}
