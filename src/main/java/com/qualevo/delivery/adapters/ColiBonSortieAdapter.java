/*
 * Shows a flat list of packages, one row per package, with buyer, city, code, price and a status
 * label coloured from the tracking-state map that Dao supplies at construction. setData appends,
 * removeAll clears, and both redraw the whole list through notifyDataSetChanged. Each row hides
 * its print button and shows a share button, which builds a plain-text summary of that package and
 * opens the system chooser.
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
import com.qualevo.delivery.ui.bonSortie.detailBonSortie.DetailBonSortieViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class ColiBonSortieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Backing list. It is created in the constructor, and each position indexes it directly.
     */
    ArrayList<com.qualevo.delivery.models.Package> data;
    /**
     * State code to label and colour, read once in the constructor and not reloaded.
     */
    HashMap<Integer, TrackingState> listTrackingStatus;
    private ActivityResultLauncher<Intent> detailItemLaunche;
    private DetailBonSortieViewModel detailBonSortieViewModel;

    public ColiBonSortieAdapter(Context context, ActivityResultLauncher<Intent> detailItemLaunche, DetailBonSortieViewModel detailBonSortieViewModel) {
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>();
        this.context = context;
        this.detailItemLaunche = detailItemLaunche;
        this.detailBonSortieViewModel = detailBonSortieViewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so each row has the default type and inflates
        // package_row_item.
        View currentView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.package_row_item, parent, false);
        // Uses the holder class from AdapterPackageExitVoucher; the cast in onBindViewHolder must
        // name the same type.
        return new AdapterPackageExitVoucher.PackageHolder(currentView);
    }

    String currentDate = null;
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterPackageExitVoucher.PackageHolder mHolder = (AdapterPackageExitVoucher.PackageHolder) holder;
        com.qualevo.delivery.models.Package item = data.get(position);
        mHolder.buyer.setText(item.getFullname());
        mHolder.city.setText(item.getCity());
        mHolder.idPackage.setText(item.getCode());
        // " dhs" is joined before String.valueOf, so a price of 150 shows as "150 dhs".
        mHolder.price.setText(String.valueOf(item.getPrice() + " dhs"));
        mHolder.status.setOnClickListener(v -> {
        });
        // Set again on every bind so that a recycled holder shares the package currently bound,
        // not an earlier one.
        mHolder.share.setOnClickListener(v -> {shareAction(item);});

        // Both visibilities are set on every bind so recycled rows never keep an earlier state.
        mHolder.print.setVisibility(View.GONE);
        mHolder.share.setVisibility(View.VISIBLE);

        updateStatusBg(item.getState(), mHolder.status);
    }

    /**
     * Lines go in a fixed order from code to seller; the subject carries the package code and the
     * chooser title is the app name.
     */
    private void shareAction(com.qualevo.delivery.models.Package item) {
        // A state missing from the map shows "-" on the "Etat" line.
        TrackingState item_status = listTrackingStatus.get(item.getState());
        Intent intent = new Intent(Intent.ACTION_SEND);
        String body = "Code : " + item.getCode() + "\n";

        // A getFromstock value of 1 selects getProductsNames; every other value uses getProduct.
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
        // Only the state and store fall back to "-"; other missing fields print "null".
        body += "Vendeur : " + (item.getStore() != null ? item.getStore() : "-");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getCode());
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

    /**
     * A missing state leaves the text unchanged and the shape untinted.
     */
    private void updateStatusBg(int state, TextView status) {

        TrackingState item_status = listTrackingStatus.get(state);
        if(item_status != null){
            status.setText(item_status.getState());
        }

        // The shape is mutated before tinting so this view gets its own drawable state and the
        // colour applies to it only. The resource must be a GradientDrawable for the cast.
        status.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        GradientDrawable bgShape = (GradientDrawable) status.getBackground().mutate();
        if(item_status != null){
            // Color.parseColor throws IllegalArgumentException for an unparseable colour string,
            // so every colour in the map must use a form it accepts.
            bgShape.setColor(Color.parseColor(item_status.getColor()));
        }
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


    /**
     * Empties the list in place, so references from getData see it empty too.
     */
    public void removeAll() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; call removeAll first to replace them. A null argument makes
     * addAll throw.
     */
    public void setData(ArrayList<com.qualevo.delivery.models.Package> more) {
        data.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changing it directly does not redraw the view.
     */
    public ArrayList<com.qualevo.delivery.models.Package> getData() {
        return data;
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size minus 1.
     */
    public com.qualevo.delivery.models.Package getPackage(int postion) {
        return data.get(postion);
    }

    /**
     * Returns an unshown horizontal dialog running from 0 to 100 that the user cannot cancel. The
     * caller shows it, updates its progress and dismisses it.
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
     * Resolves each child view once per inflated row so that binding only assigns values.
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
