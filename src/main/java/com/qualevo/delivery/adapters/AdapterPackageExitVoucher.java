/*
 * Shows packages as a flat RecyclerView list, one package_row_item row per entry, with buyer,
 * city, code, price and a status chip. The chip's text and color come from a
 * state-to-TrackingState map that the constructor reads once from Dao. setData appends to the
 * backing list and removeAll empties it, and both trigger a full refresh. The share button on each
 * row turns that package into a plain-text summary and opens the system chooser so the user can
 * pick a target app.
 */
package com.qualevo.delivery.adapters;

import android.app.ProgressDialog;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterPackageExitVoucher extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing list for the rows, created empty in the constructor and never reassigned, so every
     * entry is a Package at the same position as its row.
     */
    ArrayList<Package> data;
    String currentDate=null;
    Context context;
    /**
     * Maps a package state number to its label and color, and is looked up by both shareAction and
     * updateStatusBg.
     */
    HashMap<Integer, TrackingState> listTrackingStatus ;

    private ActivityResultLauncher<Intent> detailItemLaunche;
    private ListPackagesExitVoucherModel exitVoucherViewModel ;

    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    public AdapterPackageExitVoucher(Context context, ActivityResultLauncher<Intent> detailItemLaunche, ListPackagesExitVoucherModel exitVoucherViewModel){
        // The map is fetched only here, so states that Dao learns about later are not seen by this
        // adapter instance.
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        this.data      = new ArrayList<>();
        this.context   = context ;
        this.detailItemLaunche = detailItemLaunche ;
        this.exitVoucherViewModel = exitVoucherViewModel ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always the default 0 and every row
        // gets this layout and a PackageHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_row_item, parent, false);
        return new PackageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PackageHolder instances.
        PackageHolder privateHolder = (PackageHolder) holder ;
        Package item = data.get(position);
        privateHolder.buyer.setText(item.getFullname());
        privateHolder.city.setText(item.getCity());
        privateHolder.idPackage.setText(item.getCode());
        // The price is concatenated with the " dhs" suffix before it is set as the text.
        privateHolder.price.setText(String.valueOf(item.getPrice()+" dhs"));

        // An empty listener makes the chip clickable but inert, and it replaces any listener the
        // recycled holder still carried.
        privateHolder.status.setOnClickListener(view -> {});

        // The lambda captures this position's item, so rebinding a recycled holder swaps in a
        // listener for its new package.
        privateHolder.share.setOnClickListener(view -> {
            shareAction(item);
        });

        // Visibility is set on every bind because holders are reused: print stays hidden and share
        // stays shown in this list.
        privateHolder.print.setVisibility(View.GONE);
        privateHolder.share.setVisibility(View.VISIBLE);

        updateStatusBg(item.getState(), privateHolder.status);
    }

    private void shareAction(Package item) {
        // If the state is not in the tracking map, packageState is null and the message shows "-"
        // for the state.
        TrackingState packageState = listTrackingStatus.get(item.getState());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String message =  "Code : "+item.getCode()+"\n";
        // A fromstock value of 1 uses the list of product names, and any other value uses the
        // single product field.
        if(item.getFromstock()==1){
            message+= "Produit : "+item.getProductsNames() +"\n";
        }else{
            message+= "Produit : "+item.getProduct()+"\n";
        }
        message+= "Etat : "+(packageState!=null ? packageState.getState() : "-")+"\n";
        message+= "Ville : "+item.getCity()+"\n";
        message+= "Adresse : "+item.getAddress()+"\n";
        message+= "Total : "+item.getPrice()+"\n";
        message+= "Date : "+item.getDateadd()+"\n";
        message+= "Acheteur : "+item.getFullname()+"\n";
        // A null store shows "-", which keeps the literal "null" out of the shared text.
        message+= "Vendeur : "+(item.getStore()!=null ? item.getStore() : "-");
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, item.getCode());
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser is titled with the app name, and startActivity runs on the context passed to
        // the constructor.
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.app_name)));
    }

    /**
     * When the state is not in the map, the text is left as it already was and the background
     * stays the untinted drawable.
     */
    private void updateStatusBg(int state, TextView button){
        TrackingState actualState = listTrackingStatus.get(state);
        if(actualState!=null) {
            button.setText(actualState.getState());
        }
        // A fresh drawable is loaded on each bind, so a tint from the row's previous package does
        // not carry over.
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        // Tint the status background with the state's color
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground().mutate();
        if(actualState!=null) {
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on any other format.
            gradientDrawable.setColor(Color.parseColor(actualState.getColor()));
        }
    }

    /**
     * Sets text1 and the given drawable, then tints that drawable cyan through a mutated
     * GradientDrawable.
     */
    private void updateStatusDataDisplay(int image, String text1, String text2, TextView button){
        button.setText(text1);
        button.setBackground(ContextCompat.getDrawable(context, image));
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground().mutate();
        gradientDrawable.setColor(Color.CYAN);
    }

    public void removeAll() {
        if (data != null)
            data.clear();
        // A full refresh, because every row is gone.
        notifyDataSetChanged();

    }

    /**
     * Appends rather than replaces, so callers that want a fresh list call removeAll first;
     * duplicates are kept as they are.
     */
    public void setData(ArrayList<Package> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so any change made through it shows on screen only after the caller
     * notifies the adapter.
     */
    public ArrayList<Package> getData() {
        return data ;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The position must be between 0 and getItemCount() - 1, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public Package getPackage(int position) {
        return data.get(position) ;
    }

    /**
     * Builds a determinate horizontal progress dialog with range 0 to 100 that back or outside
     * taps cannot dismiss; it is returned without being shown.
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
     * Finds each child view once when the row is inflated, so binding only sets values on the
     * cached references.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemContainer ;

        TextView idPackage;
        TextView price;
        ImageButton print;
        ImageButton share;
        TextView status;
        TextView buyer;
        TextView city;

        public PackageHolder(View itemView) {
            super(itemView);
            itemContainer =  itemView.findViewById(R.id.itemContainer);
            idPackage= itemView.findViewById(R.id.idPackage);
            price= itemView.findViewById(R.id.price);
            print = itemView.findViewById(R.id.print);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            city = itemView.findViewById(R.id.city);
            share = itemView.findViewById(R.id.share);
        }
    }


    /**
     * Holds the date TextView of a header row.
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
        }
    }

}
