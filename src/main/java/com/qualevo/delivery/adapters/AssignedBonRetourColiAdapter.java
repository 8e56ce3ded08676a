/*
 * Shows the packages assigned to one return voucher in a RecyclerView, grouped under date headers.
 * setData turns a package list into data, a flat list of PackagesFilterDateGroup rows that are
 * either a date String or a Package. The view type is derived from each row's tag, the matching
 * layout is inflated, and package rows are bound with buyer, code, city, price, reported date and
 * a status label colored from the tracking-state map. Confirming the unassign dialog shows the
 * loading dialog and calls one of two view model methods, chosen by bonType. currentDate, shared
 * by setData and removeAll, decides where headers are inserted.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.assignedColiBonRetour.AssignedColiBonRetourViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AssignedBonRetourColiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Set<Integer> selectedPackages = new HashSet<Integer>();
    /**
     * Date of the most recent header. It persists across setData calls, so consecutive batches
     * with the same date share one header, and removeAll sets it back to null.
     */
    String currentDate = null;
    /**
     * Codes for the two row kinds; getItemViewType, onCreateViewHolder and onBindViewHolder must
     * agree on them.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;
    /**
     * The return voucher id from the constructor's id argument, passed as the voucher id to both
     * unassign calls.
     */
    String idBonRamassage = null;
    /**
     * Tracking states by state number, read once in the constructor and looked up for every bound
     * package.
     */
    HashMap<Integer,TrackingState> listTrackingStatus;
    /**
     * Rows in display order; a DATE entry carries a String and a PACKAGE entry carries a Package.
     */
    ArrayList<PackagesFilterDateGroup> data ;
    Context context;
    private AssignedColiBonRetourViewModel assignedColiBonRetourViewModel ;
    ProgressDialog loadingDialog ;
    /**
     * Decides which unassign call the dialog makes; only DELIVERIES selects the delivery variant.
     */
    private BonRetourType bonType;

    public AssignedBonRetourColiAdapter(Context context, AssignedColiBonRetourViewModel assignedColiBonRetourViewModel, ProgressDialog loadingDialog, String id, BonRetourType bonType){
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>() ;
        this.idBonRamassage = id ;
        this.context = context ;
        this.assignedColiBonRetourViewModel = assignedColiBonRetourViewModel ;
        this.loadingDialog = loadingDialog ;
        this.bonType = bonType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than DATE_HEADER inflates a package row, the same split that
        // getItemViewType uses.
        if (viewType == DATE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assigned_package_item, parent, false);
            return new PackageHolder(view);
        }
    }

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
        // The String and Package casts hold only as long as the DATE tag and the held item type
        // stay paired in data.
        if (getItemViewType(position) == DATE_HEADER) {
            ((DateHeaderHolder) holder).date.setText((String) data.get(position).item);
        } else {
            PackageHolder packageHolder =  (PackageHolder) holder;
            Package pack = (Package) data.get(position).item;
            packageHolder.buyer.setText(pack.getFullname());
            packageHolder.idPackage.setText(pack.getCode());
            packageHolder.city.setText(pack.getCity());
            // The text is the price followed by " dhs"; String.valueOf receives a string that is
            // already built.
            packageHolder.price.setText(String.valueOf(pack.getPrice()+" dhs"));
            packageHolder.status.setOnClickListener(v -> {

            });
            // A new listener is set on every bind, so the code it captures belongs to the package
            // currently shown in this holder.
            packageHolder.unassignPackage.setOnClickListener(v->{
                unssigneConfirmDialog(context,idBonRamassage,String.valueOf(pack.getCode()));
            });
            // The reported date shows for POSTPONED or PLANNED states only; the GONE branch is
            // needed because a recycled holder may still show a date from its previous package.
            if(PackageStatus.POSTPONED.getValue() == pack.getState() || PackageStatus.PLANNED.getValue() == pack.getState()){
                packageHolder.dateReporter.setText(pack.getDatereported());
                packageHolder.dateReporter.setVisibility(View.VISIBLE);
            }else{
                packageHolder.dateReporter.setVisibility(View.GONE);

            }
            updateStatusBg(pack.getState(),packageHolder.status);
        }
    }

    private void updateStatusBg(int statusNumber,TextView ele){
        // A state missing from the map leaves the view as is; its color must be a string
        // Color.parseColor accepts, otherwise this throws.
        TrackingState status  = listTrackingStatus.get(statusNumber) ;
        if (status == null) return;
        ele.setText(status.getState());
        // A fresh drawable is loaded on each call, and it is mutated before tinting so that the
        // color applies to this row only.
        ele.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        GradientDrawable drawable = (GradientDrawable) ele.getBackground().mutate();
        drawable.setColor(Color.parseColor(status.getColor()));
    }

    private  void updateStatusDataDisplay(int background, String data, String title,TextView ele){
        ele.setText(data);
        ele.setBackground(ContextCompat.getDrawable(context, background));
        GradientDrawable drawable = (GradientDrawable) ele.getBackground().mutate();
        drawable.setColor(Color.CYAN);
    }


    /**
     * Clears the selection, the rows and the last date, so the next setData starts with a header.
     */
    public void removeAll() {
        selectedPackages.clear();
        if(data != null)data.clear();
        currentDate = null;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<Package> listPack) {
        // A header goes in whenever a package's date differs from the previous one. For example,
        // dates D1, D1, D2 produce [D1, p1, p2, D2, p3], so input that is not grouped by date
        // repeats headers. getDateadd is dereferenced once currentDate is non-null, so it must not
        // be null.
        for(int i = 0 ; i < listPack.size() ; i++){
            if(currentDate == null || !listPack.get(i).getDateadd().equals(currentDate)){
                currentDate = listPack.get(i).getDateadd();
                PackagesFilterDateGroup group = new PackagesFilterDateGroup(ItemFilterType.DATE,currentDate);
                data.add(group);
            }
            PackagesFilterDateGroup packageItem = new PackagesFilterDateGroup(ItemFilterType.PACKAGE,listPack.get(i));
            data.add(packageItem);
            notifyDataSetChanged();
        }
    }

    public ArrayList<PackagesFilterDateGroup> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // data is created in the constructor and only cleared later, so the null check covers no
        // state reached here.
        return data == null ? 0 : data.size();
    }

    static class DateHeaderHolder extends  RecyclerView.ViewHolder{
        private final TextView date;

        DateHeaderHolder(View itemView){
            super(itemView);
            date = itemView.findViewById(R.id.date) ;
        }
    }

    public static class PackageHolder extends RecyclerView.ViewHolder {
        ImageButton  unassignPackage  ;
        RelativeLayout itemContainer ;
        TextView idPackage , price ,status, buyer, city, dateReporter;
        ImageButton print ;
        public PackageHolder(View itemView) {
            super(itemView);
            unassignPackage = itemView.findViewById(R.id.unassignPackage) ;
            itemContainer = itemView.findViewById(R.id.itemContainer);
            idPackage = itemView.findViewById(R.id.idPackage);
            price = itemView.findViewById(R.id.price);
            print = itemView.findViewById(R.id.print);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            city = itemView.findViewById(R.id.city);
            dateReporter = itemView.findViewById(R.id.dateReporter);

        }
    }

    /**
     * Header rows yield null; positions outside data throw from ArrayList.get.
     */
    public Package getPackage(int position){
        if (data.get(position).type == ItemFilterType.PACKAGE) {
            return (Package) data.get(position).item;
        }else{
            return null ;
        }
    }

    /**
     * Produces comma-separated ids with no trailing comma, for example "12,5" for two ids, in
     * HashSet iteration order. No ids gives "".
     */
    public String getSelectedPackageIds(){
        String a = "" ;
        boolean first = true ;
        for(Integer i: selectedPackages){
            if(!first) a+= "," ;
            first = false ;
            a += i ;
        }
        return a ;
    }

    public void unssigneConfirmDialog(Context ctx,String id, String idPack) {
        final Dialog dialog = new Dialog(ctx);
        // Must run before setContentView; requesting a window feature after content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//remove title bar
        // Back presses and outside touches are ignored, so only validate or cancel can close the
        // dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //remove background
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent); // set transparent bg
        TextView message = dialog.findViewById(R.id.message);
        TextView validate = dialog.findViewById(R.id.validate);
        TextView cancel = dialog.findViewById(R.id.cancel);
        message.setText((ctx.getString(R.string.cancelunssigne_package_confir_msged)));
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadingDialog.show();
                // Only DELIVERIES goes to the delivery return voucher call. Every other value,
                // including a null bonType, takes the client call, with the voucher id and the
                // package code in both cases.
                if(BonRetourType.DELIVERIES == bonType)
                    assignedColiBonRetourViewModel.unassinDeliveryReturnVoucher(ctx,id,idPack);
                else
                    assignedColiBonRetourViewModel.unassinClientReturnVoucher(ctx,id,idPack);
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

}
