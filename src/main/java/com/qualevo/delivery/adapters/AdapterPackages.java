/*
 * Shows packages in a RecyclerView with a date header placed before each run of packages that
 * share the same dateadd. setData flattens incoming packages into PackagesDateGroup entries tagged
 * DATE or PACKAGE, and getItemViewType, onCreateViewHolder and onBindViewHolder use that tag to
 * pick the layout and the binding. Package rows can open the detail or edit screens through the
 * caller's ActivityResultLauncher, and packages in the address-change state offer a download
 * handed to ListPackageViewModel together with a progress dialog. currentDate persists between
 * setData calls so that appended pages continue the grouping, and removeAll resets it.
 */
package com.qualevo.delivery.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listPackages.ListPackageViewModel;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterPackages extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Mixed row list: a DATE entry holds its date String and a PACKAGE entry holds its Package,
     * and the casts in onBindViewHolder and getPackage depend on this pairing.
     */
    ArrayList<PackagesDateGroup> data;
    /**
     * The dateadd of the last header that was added; it survives across setData calls so a new
     * page that starts on the same date gets no second header.
     */
    String currentDate=null;
    Context context;
    HashMap<Integer, TrackingState> listTrackingStatus ;
    /**
     * The user's permission codes, read once in the constructor and checked when deciding whether
     * to show the edit button.
     */
    ArrayList<String> permissions ;

    private ActivityResultLauncher<Intent> detailItemLaunche ;
    ListPackageViewModel listPackageViewModel ;

    /**
     * View-type codes; onCreateViewHolder treats any value other than DATE_HEADER as a package
     * row.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    public AdapterPackages(Context context, ActivityResultLauncher<Intent> detailItemLaunche, ListPackageViewModel listPackageViewModel){
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        this.data      = new ArrayList<>();
        this.context = context ;
        this.detailItemLaunche = detailItemLaunche ;
        this.listPackageViewModel = listPackageViewModel ;
        this.permissions = Dao.getInstance(context).getUserPermissions() ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == DATE_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_row_item, parent, false);
            return new PackageHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position).type == ItemType.DATE) {
            return DATE_HEADER;
        }
        return PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == DATE_HEADER){
            final DateHeaderHolder dateHeader = (DateHeaderHolder)holder;
            // setData stores the dateadd String as the item of each DATE entry, so this cast
            // matches what was stored.
            dateHeader.date.setText((String) data.get(position).item);
        }else{
            PackageHolder privateHolder = (PackageHolder) holder ;
            Package item = (Package) data.get(position).item;

            privateHolder.buyer.setText(item.getFullname());
            privateHolder.idPackage.setText(item.getCode());
            privateHolder.price.setText(String.valueOf(item.getPrice()+" dhs"));

            privateHolder.status.setOnClickListener(view -> {});

            // Edit shows for any package in the ADDED state; otherwise fc must equal "off", the
            // user type must be "moderator" and the permission list must hold the edit code,
            // evaluated left to right with short-circuiting.
            if(PackageStatus.ADDED.getValue()==item.getState() || (item.getFc().equals("off") && Dao.getInstance(this.context).getUser().getType().equals("moderator") && permissions.contains(ModeratorPermission.MODERATOR_CAN_EDIT_COLI.getValue()) )){
                privateHolder.edit.setVisibility(View.VISIBLE);
                privateHolder.edit.setOnClickListener(view -> {
                    Intent intent = new Intent(context, EditColiActivity.class);
                    // The whole Package goes in as the extra, which only compiles if Package is
                    // Serializable or Parcelable.
                    intent.putExtra("coli_item_id_key", item);
                    this.detailItemLaunche.launch(intent);
                });
            }else{
                // Hidden explicitly because a recycled holder may still show the button from an
                // earlier package.
                privateHolder.edit.setVisibility(View.GONE);
            }

            // Print is offered only for packages in the ADDRESS_CHANGE state.
            if(PackageStatus.ADDRESS_CHANGE.getValue()==item.getState()){
                privateHolder.print.setVisibility(View.VISIBLE);
                privateHolder.print.setOnClickListener(view -> {
                    // Connectivity is checked at tap time rather than at bind time.
                    if (Utils.checkNetworkAvailable(this.context)) {
                        // Before Android 13 (which never grants it), without the storage permission the
                        // request is made and nothing is downloaded; the user must tap print again
                        // after granting.
                        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The cast requires the constructor's context to be an Activity; the
                            // answer to request code 12 goes to that Activity's permission
                            // callback, not to this adapter.
                            ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                        } else {
                            // Each tap builds a new, not yet shown progress dialog and passes it
                            // to the view model along with the package.
                            this.listPackageViewModel.downloadFile(this.context, item, onCreateDialog());
                        }
                    }else{
                        AlertDialogUtils.showMessage(this.context, this.context.getString(R.string.no_internet_connection));
                    }
                });
            }else{
                privateHolder.print.setVisibility(View.GONE);
            }


            // Tapping the row opens the details screen keyed by the package code as a String, and
            // any result comes back through the launcher.
            privateHolder.itemContainer.setOnClickListener(view -> {
                Intent intent = new Intent(context, DetailsPackageActivity.class);
                intent.putExtra("package_item_id_key", String.valueOf(item.getCode()));
                this.detailItemLaunche.launch(intent);
            });

            updateStatusBg(item.getState(), privateHolder.status);
        }
    }

    private void updateStatusBg(int state, TextView button){
        // An unknown state is shown with its number on the default status background.
        TrackingState actualState = listTrackingStatus.get(state);
        if (actualState == null) {
            // For example, a state of 7 missing from the map shows "7" on the status background
            // tinted cyan.
            updateStatusDataDisplay(R.drawable.coli_status_bg, String.valueOf(state), "", button);
            return;
        }
        button.setText(actualState.getState());
        // A fresh drawable on each bind, mutated below, keeps one row's tint from leaking into
        // other rows.
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        // Tint the status background with the state's color
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground().mutate();
        // Color.parseColor expects a form like "#RRGGBB" and throws IllegalArgumentException on
        // any other text.
        gradientDrawable.setColor(Color.parseColor(actualState.getColor()));
    }

    private void updateStatusDataDisplay(int image, String text1, String text2, TextView button){
        button.setText(text1);
        button.setBackground(ContextCompat.getDrawable(context, image));
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground().mutate();
        gradientDrawable.setColor(Color.CYAN);
    }

    public void removeAll() {
        if (data != null)
            data.clear();
        // Resetting currentDate makes the next setData start with a header even if its first date
        // equals the last one shown.
        currentDate=null;
        notifyDataSetChanged();

    }

    /**
     * Example: starting empty with dates A, A, B gives header A, package, package, header B,
     * package, five entries in all; a later call with B, C adds no header for B. Only consecutive
     * equal dates merge, so A, B, A gives three headers.
     */
    public void setData(ArrayList<Package> data) {
        for(int i = 0; i < data.size(); i++) {
            if (currentDate != null && data.get(i).getDateadd().equals(currentDate)) {
                // Item is of same date, just add data to item list
            } else {
                currentDate = data.get(i).getDateadd();
                PackagesDateGroup dateItem = new PackagesDateGroup(ItemType.DATE, currentDate);
                this.data.add(dateItem);
            }
            PackagesDateGroup item = new PackagesDateGroup(ItemType.PACKAGE, data.get(i));
            this.data.add(item);
            // The adapter is notified after each appended package, not once after the loop.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live mixed list of headers and packages, not only the packages.
     */
    public ArrayList<PackagesDateGroup> getData() {
        return data ;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns null for a header position, so callers must check for null; an out-of-range position
     * makes ArrayList throw.
     */
    public Package getPackage(int position) {
        if(data.get(position).type == ItemType.PACKAGE){
            return (Package)data.get(position).item ;
        }
        return null ;
    }

    /**
     * Builds a determinate horizontal dialog with range 0 to 100 that cannot be dismissed by the
     * user; the caller receives it unshown.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(this.context.getString(R.string.bill_download_in_progres));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }


    /**
     * Caches the row's views once at inflation; the visibility of edit and print is decided anew
     * on each bind.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemContainer ;

        TextView idPackage;
        TextView price;
        ImageButton print;
        ImageButton edit;
        TextView status;
        TextView buyer;

        public PackageHolder(View itemView) {
            super(itemView);
            itemContainer =  itemView.findViewById(R.id.itemContainer);
            idPackage= itemView.findViewById(R.id.idPackage);
            price= itemView.findViewById(R.id.price);
            print = itemView.findViewById(R.id.print);
            edit = itemView.findViewById(R.id.edit);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
        }
    }


    /**
     * Holds the date TextView for header rows created from date_header_item.
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
        }
    }

}
