/*
 * Shows a flat list of packages, one row per package, with buyer, city, code, price and a status
 * label whose text and colour come from the tracking-state map that Dao supplies when the adapter
 * is built. setData appends packages and removeAll empties the list, and both redraw the whole
 * list through notifyDataSetChanged. On each row the print button is hidden and the share button
 * is shown. The share button builds a plain-text summary of that package and opens the system
 * chooser with it.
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
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.bonRamassage.DetailBonRamassageViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class ColiBonRamassageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Backing list. It is created in the constructor, and each RecyclerView position indexes it
     * directly, so position 0 is the first package added.
     */
    ArrayList<com.qualevo.delivery.models.Package> data;
    /**
     * Maps a package state code to its label and colour. It is read once in the constructor, and
     * the adapter never reloads it.
     */
    HashMap<Integer, TrackingState> listTrackingStatus;
    private DetailBonRamassageViewModel detailBonRamassageViewModel;
    private ActivityResultLauncher<Intent> detailItemLaunche;

    public ColiBonRamassageAdapter(Context context, ActivityResultLauncher<Intent> detailItemLaunche,DetailBonRamassageViewModel detailBonRamassageViewModel) {
        // Loaded before any row is bound, because updateStatusBg and shareAction both look states
        // up in this map.
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>();
        this.context = context;
        this.detailItemLaunche = detailItemLaunche;
        this.detailBonRamassageViewModel = detailBonRamassageViewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // getItemViewType is not overridden here, so every row has the default view type and viewType
    // is ignored; each row inflates package_row_item.
    View currentView = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.package_row_item, parent, false);
    // The holder type comes from AdapterPackageExitVoucher, not from the PackageHolder nested
    // below, and onBindViewHolder casts to that same type, so the two must change together.
    return new AdapterPackageExitVoucher.PackageHolder(currentView);
}

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterPackageExitVoucher.PackageHolder mHolder = (AdapterPackageExitVoucher.PackageHolder) holder;
        com.qualevo.delivery.models.Package item = data.get(position);
        mHolder.buyer.setText(item.getFullname());
        mHolder.city.setText(item.getCity());
        mHolder.idPackage.setText(item.getCode());
        // The price is joined to " dhs" before String.valueOf, so the call receives a finished
        // String; a price of 150 shows as "150 dhs".
        mHolder.price.setText(String.valueOf(item.getPrice() + " dhs"));
        mHolder.status.setOnClickListener(v -> {
        });
        // Holders are recycled, so the listener is set again on every bind and captures the
        // package bound at this position.
        mHolder.share.setOnClickListener(v -> {shareAction(item);});
        // Visibility is set on every bind so that a recycled row never keeps a state from an
        // earlier use.
        mHolder.print.setVisibility(View.GONE);
        mHolder.share.setVisibility(View.VISIBLE);
        updateStatusBg(item.getState(), mHolder.status);
    }

    String currentDate = null;
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    /**
     * Builds the share text in a fixed order: code, product, state, city, address, total, date,
     * buyer and seller, one per line. The subject is the package code, and the chooser title is
     * the app name.
     */
    private void shareAction(com.qualevo.delivery.models.Package item) {
        // As in updateStatusBg, the result may be null; a state missing from the map is shared
        // as "-" on the "Etat" line.
        TrackingState item_status = listTrackingStatus.get(item.getState());
        Intent intent = new Intent(Intent.ACTION_SEND);
        String body = "Code : " + item.getCode() + "\n";

        // Packages with getFromstock() equal to 1 list getProductsNames; every other value uses
        // getProduct.
        if (item.getFromstock() == 1) {
            body += "Produit : " + item.getProductsNames() + "\n";
        } else {
            body += "Produit : " + item.getProduct() + "\n";
        }
        body += "Etat : " + (item_status != null ? item_status.getState() : "-") + "\n";
        body += "Ville : " + item.getCity() + "\n";
        body += "Adresse : " + item.getAddress() + "\n";
        body += "Total : " + item.getPrice() + "\n";
        body += "Date : " + item.getDateadd() + "\n";
        body += "Acheteur : " + item.getFullname() + "\n";
        // The seller line ends the text, so it has no trailing newline.
        body += "Vendeur : " + (item.getStore() != null ? item.getStore() : "-");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getCode());
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    /**
     * When the state is found, sets its label and tints the status shape with its colour. When the
     * state is absent, the text is left unchanged and the background is the untinted shape.
     */
    private void updateStatusBg(int state, TextView status) {

        TrackingState item_status = listTrackingStatus.get(state);
        if(item_status != null){
            status.setText(item_status.getState());
        }

        // The drawable is mutated before it is tinted, so this view gets its own drawable state
        // and the colour does not carry over to other views using the same resource. It is cast
        // to GradientDrawable, so the resource must be a shape.
        status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        GradientDrawable bgShape = (GradientDrawable) status.getBackground().mutate();
        if(item_status != null){
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, such as one without a leading '#', so every colour in the map must use a form
            // it accepts.
            bgShape.setColor(Color.parseColor(item_status.getColor()));
        }
    }


    /**
     * Here state is a drawable resource id, not a tracking state code. The view gets that drawable
     * mutated and tinted cyan, with d_platform as its text.
     */
    private void updateStatusDataDisplay(int state, String d_platform, String label, TextView daye_plateform_updated_state) {
        daye_plateform_updated_state.setText(d_platform);
        daye_plateform_updated_state.setBackground(ContextCompat.getDrawable(context, state));
        GradientDrawable bgShape = (GradientDrawable) daye_plateform_updated_state.getBackground().mutate();
        bgShape.setColor(Color.CYAN);
    }


    /**
     * Clears the list in place; the list object is kept, so a caller still holding a reference
     * from getData sees it empty.
     */
    public void removeAll() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so callers who want a fresh list call removeAll first. A null
     * argument makes addAll throw.
     */
    public void setData(ArrayList<com.qualevo.delivery.models.Package> more) {
        data.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changing it directly skips the notify calls, so the view
     * is not redrawn.
     */
    public ArrayList<com.qualevo.delivery.models.Package> getData() {
        return data;
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
     */
    public com.qualevo.delivery.models.Package getPackage(int postion) {
        return data.get(postion);
    }


    /**
     * Builds, but does not show, a horizontal progress dialog running from 0 to 100 that the user
     * cannot dismiss. The caller must show it, drive the progress and dismiss it.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.bill_download_in_progres));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
        }
    }

    /**
     * Looks up each child view once per inflated row, so that binding only sets values.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        TextView idPackage;
        TextView price;
        ImageButton print;
        TextView status;
        TextView buyer;
        TextView city;
        ImageButton share;

        public PackageHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            idPackage = itemView.findViewById(R.id.idPackage);
            price = itemView.findViewById(R.id.price);
            print = itemView.findViewById(R.id.print);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            city = itemView.findViewById(R.id.city);
            share = itemView.findViewById(R.id.share);
        }
    }
}
