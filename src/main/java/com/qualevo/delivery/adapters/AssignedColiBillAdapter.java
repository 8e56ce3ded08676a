/*
 * Lists packages in a RecyclerView under date header rows, one header per run of packages sharing
 * an add date, and lets the user remove a package after confirming. Packages come in through
 * setData, which flattens them into header and package entries; getItemViewType picks the layout
 * from each entry's type and binding fills package rows from the Package and the tracking-state
 * map loaded in the constructor. An unassign carries the bill id and bill type given to the
 * constructor, plus the package code, to the view model. Since setData only appends, removeAll
 * must run before reloading to drop old rows and the remembered header date.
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
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.bills.editBill.assignedColiBill.AssignedColiBillViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AssignedColiBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ids turned into a comma list by getSelectedPackageIds; within this adapter it is only ever
     * cleared, in removeAll.
     */
    Set<Integer> selectedPackages = new HashSet();
    /**
     * Add date of the most recent header from setData; it survives between calls, so a following
     * batch starting on the same date continues under the existing header.
     */
    String currentDate = null;
    /**
     * Codes shared by getItemViewType and onCreateViewHolder to tell header rows from package
     * rows; they must stay distinct.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;
    Context context;
    String idBill = null;
    /**
     * State number to tracking state, read from Dao once at construction and never refreshed here.
     */
    HashMap<Integer, TrackingState> listTrackingStatus = null;
    ProgressDialog loadingDialog;
    /**
     * Display-ordered entries, each a header date or a package; adapter positions are indexes into
     * this list.
     */
    ArrayList<PackagesFilterDateGroup> data = null;
    private AssignedColiBillViewModel assignedColiBillViewModel;
    BillType billType;

    /**
     * id and billType are stored and later forwarded unchanged with the package code when a
     * package is unassigned.
     */
    public AssignedColiBillAdapter(Context context, AssignedColiBillViewModel assignedColiBillViewModel, ProgressDialog dialog, String id, BillType billType) {
        Dao dao = Dao.getInstance(context);
        listTrackingStatus = dao.getTrackingStatus();
        data = new ArrayList<>();
        this.idBill = id;
        this.context = context;
        this.assignedColiBillViewModel = assignedColiBillViewModel;
        this.loadingDialog = dialog;
        this.billType = billType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only DATE_HEADER gets the header layout; every other view type inflates a package row.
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
        // Entries not typed DATE fall through to PACKAGE_ITEM.
        if (data.get(position).type == ItemFilterType.DATE) {
            return DATE_HEADER;
        }
        return PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header entries carry a String date and package entries a Package, so each cast matches
        // the type checked here; a mismatch throws ClassCastException.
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

            // The code is captured per bind, so a recycled holder's button always targets the
            // package currently shown in it.
            packageHolder.unassignPackage.setOnClickListener(view -> unssigneConfirmDialog(context, idBill, String.valueOf(pack.getCode()), billType));

            // Visibility is set in both cases because holders are recycled; skipping GONE could
            // leave an earlier package's report date visible.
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
     * Finds the tracking state for the state number, sets its label and fills the coli_status_bg
     * shape with its colour, parsed by Color.parseColor, which throws IllegalArgumentException on
     * a string it cannot read. If the state is not in the map nothing on the view changes.
     */
    private void updateStatusBg(int state, TextView statusTxt) {

        TrackingState t = listTrackingStatus.get(state);
        if (t == null) return;
        statusTxt.setText(t.getState());
        statusTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        // Without mutate() the colour change could reach every view sharing this drawable's state;
        // mutate() keeps it to this view.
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
     * A header position yields null; positions outside data throw IndexOutOfBoundsException from
     * get.
     */
    public Package getPackage(int currentPosition) {
        if (data.get(currentPosition).type == ItemFilterType.PACKAGE)
            return (Package) data.get(currentPosition).item;
        return null;
    }

    /**
     * Builds a comma list of selected ids, e.g. {5, 9} becomes "5,9" or "9,5" because HashSet
     * iteration order is not fixed; an empty set returns "". The first flag stops a leading comma.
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
     * A title-less, non-cancelable dialog: back and outside taps do not dismiss it, only its
     * validate and cancel buttons do. Transparent window and decor backgrounds let the custom
     * layout's shape show alone. The context and idBill parameters shadow the fields with the same
     * names.
     */
    public void unssigneConfirmDialog(Context context, String idBill,String codePackage, BillType billType) {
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
                // Dismisses the confirmation, shows the loading dialog, then sends the delete with
                // the bill type; the loading dialog is not hidden anywhere in this adapter.
                dialog.dismiss();
                loadingDialog.show();
                assignedColiBillViewModel.deleteAssignedPackage(context,idBill,codePackage, billType);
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
     * Caches the views of one package row at inflation so each bind skips findViewById.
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
     * Keeps the date text view of a header row.
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
        }
    }

}
