/*
 * Displays KPI tiles, each with a title, a count, a percentage and a background tinted in the
 * KPI's own colour. The list given to the constructor or to setData is kept as is, not copied.
 * onBindViewHolder reads that list by position.
 */
package com.qualevo.delivery.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.KPI;

import java.util.ArrayList;

public class KPIAdapter extends RecyclerView.Adapter<KPIAdapter.KPIHolder> {
    ArrayList<KPI> data;
    Context context;
    /**
     * Stores the caller's list itself, so changes the caller makes to it appear after a refresh.
     */
    public KPIAdapter(Context context, ArrayList<KPI> data) {
        this.context = context;
        this.data = new ArrayList<>();
        this.data = data;
    }


    @NonNull
    @Override
    public KPIHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kpi_item, parent, false);
        return new KPIHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KPIHolder holder, int position) {
        KPI kpi = data.get(position);

        holder.title.setText(kpi.getTitle());
        holder.nb.setText(kpi.getNb());
        holder.percent.setText(kpi.getPercent());

        updateStatusBg(holder.container, kpi.getColor());

    }
    /**
     * Sets a fresh coli_status_bg drawable, then tints a mutated version so the colour stays on
     * this container. color must parse with Color.parseColor, or the call throws
     * IllegalArgumentException.
     */
    private void updateStatusBg(LinearLayout container, String color) {
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        ((GradientDrawable)container.getBackground().mutate()).setColor(Color.parseColor(color));
    }

    /**
     * Empties the current list in place without notifyDataSetChanged. The caller must refresh, and
     * any other holder of that list also sees it empty.
     */
    public void removeAll() {
        if (data != null)
            data.clear();
    }
    /**
     * The old list is emptied before it is swapped out, so any reference to it kept elsewhere
     * becomes empty. The new list is kept as passed, and then the view is redrawn.
     */
    public void setData(ArrayList<KPI> data) {
        if (this.data != null)
            this.data.clear();
        this.data = data;

        notifyDataSetChanged();
    }

    public ArrayList<KPI> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * Builds a horizontal progress dialog with a range of 0 to 100 that the user cannot dismiss;
     * it is returned without being shown.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.exit_voucher_download_in_progres));
        mProgressDialog
                .setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);

        return mProgressDialog;
    }

    /**
     * Holds the tile's text views and the container whose background updateStatusBg tints.
     */
    public static class KPIHolder extends RecyclerView.ViewHolder {
        TextView title, nb, percent;
        LinearLayout container;
        public KPIHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
            nb = (TextView)itemView.findViewById(R.id.nb);
            percent = (TextView)itemView.findViewById(R.id.percent);
            container = (LinearLayout)itemView.findViewById(R.id.container);
        }
    }
}
