/*
 * Feeds a RecyclerView with returned packages grouped under date headers, using the same
 * flattening as the pickup list: setData inserts a DATE entry whenever the add date changes, and
 * each package follows as a PACKAGE entry. Every user type gets the same package_row_item row,
 * showing buyer, city, code, price and a status label tinted from the tracking table that Dao
 * returns. Tapping a row opens the package details through the shared ActivityResultLauncher;
 * these rows offer no edit, delete or print actions.
 */
package com.qualevo.delivery.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listColisRetourne.ListColisRetourneViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class ColisRetourneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Role flags set from the user's type in the constructor; the layout and binding in this
     * adapter do not depend on them.
     */
    boolean isClient = false;
    boolean isModerator = false;
    /**
     * Maps each state id to its tracking state, loaded once in the constructor.
     */
    HashMap<Integer, TrackingState> listTrackingStatus;
    /**
     * Date of the last header added; it persists across setData calls and is reset by removeAll.
     */
    String currentDate = null;
    /**
     * DATE entries hold a String and PACKAGE entries a Package; an index here is the adapter
     * position.
     */
    ArrayList<PackagesFilterDateGroup> data;
    Context context;
    private ActivityResultLauncher<Intent> detailItemLaunche;
    private ProgressDialog loadingDialog;
    ListColisRetourneViewModel listColisRetourneViewModel;

    public ColisRetourneAdapter(Context context,
                                ActivityResultLauncher<Intent> detailItemLaunche,
                                ListColisRetourneViewModel listColisRetourneViewModel, ProgressDialog loadingDialog) {
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>();
        this.loadingDialog = loadingDialog;
        this.context = context;
        this.detailItemLaunche = detailItemLaunche;
        this.listColisRetourneViewModel = listColisRetourneViewModel;
        isClient = Dao.getInstance(context).getUser().getType().equals("client") ? true : false;
        isModerator = Dao.getInstance(context).getUser().getType().equals("moderator") ? true : false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two layouts exist here, and every user type gets package_row_item for package rows.
        if (viewType == DATE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.package_row_item, parent, false);
            return new ColiHolder(view);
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

    /**
     * Instance fields are initialised before the constructor body, so their position after the
     * methods is harmless.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DATE_HEADER) {
            ((DateHeaderHolder) holder).date.setText((String) data.get(position).item);
        } else {
            // The cast relies on PACKAGE entries always holding a Package.
            Package item = (Package) data.get(position).item;
            coliHolderSetup((ColiHolder) holder, item);
        }
    }

    private void coliHolderSetup(ColiHolder holder, Package packageItem) {
        holder.buyer.setText(packageItem.getFullname());
        holder.city.setText(packageItem.getCity());
        holder.idPackage.setText(packageItem.getCode());
        holder.price.setText(String.valueOf(packageItem.getPrice() + " dhs"));

        // The details screen looks the package up by its code, passed as a String.
        holder.itemContainer.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailsPackageActivity.class);
            intent.putExtra("package_item_id_key", String.valueOf(packageItem.getCode()));
            detailItemLaunche.launch(intent);
        });
        updateStatusBg(packageItem.getState(), holder.status);
    }

    /**
     * A state id absent from the tracking table leaves the view as is.
     * Color.parseColor throws on a malformed colour string. The drawable is mutated on each bind
     * so the view gets its own drawable state and tints stay per-view.
     */
    private void updateStatusBg(int statusId, TextView view) {
        TrackingState trackingState = listTrackingStatus.get(statusId);
        if (trackingState == null) return;
        view.setText(trackingState.getState());
        // Here mutate is applied to the fresh drawable before it is attached; the cast on the next
        // line requires coli_status_bg to be a GradientDrawable.
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg).mutate());
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setColor(Color.parseColor(trackingState.getColor()));
    }

    /**
     * Shows a state label on the given background resource with a fixed Color.CYAN tint, whatever
     * color is passed.
     */
    private void updateStatusDataDisplay(int background, String state, String color, TextView view) {
        view.setText(state);
        view.setBackground(ContextCompat.getDrawable(context, background));
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
        gradientDrawable.setColor(Color.CYAN);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeAll() {
        if (data != null) {
            data.clear();
        }
        currentDate = null;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<Package> packages) {
        for (int i = 0; i < packages.size(); i++) {
            if (currentDate == null || !packages.get(i).getDateadd().equals(currentDate)) {
                currentDate = packages.get(i).getDateadd();
                PackagesFilterDateGroup dateItem = new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate);
                data.add(dateItem);
            }
            PackagesFilterDateGroup package_item = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, packages.get(i));
            data.add(package_item);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<PackagesFilterDateGroup> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns null for header positions; an out-of-range position throws.
     */
    public Package getPackage(int position) {
        if (data.get(position).type == ItemFilterType.PACKAGE) {
            return ((Package) data.get(position).item);
        }
        return null;
    }

    /**
     * Builds a horizontal, non-cancelable progress dialog with a 0–100 range for a bill download,
     * without showing it.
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

    /**
     * Views of package_row_item, looked up once per inflated view; only these six are bound, so
     * other views in the layout keep their layout-defined state.
     */
    public static class ColiHolder extends RecyclerView.ViewHolder {
        TextView buyer;
        TextView price;
        TextView idPackage;
        TextView status;
        TextView city;
        RelativeLayout itemContainer;

        public ColiHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            idPackage = (TextView) itemView.findViewById(R.id.idPackage);
            city = (TextView) itemView.findViewById(R.id.city);
            price = (TextView) itemView.findViewById(R.id.price);
            status = (TextView) itemView.findViewById(R.id.status);
            buyer = (TextView) itemView.findViewById(R.id.buyerName);
        }
    }

    /**
     * date header
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }

}
