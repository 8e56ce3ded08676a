/*
 * Lists the tracking history of a package, one row per Historic entry, showing its date and its
 * coloured state. Rows come from the list given to setData. onBindViewHolder sets the date and
 * shows or hides the dividers by position. updateStatusBg then paints the state label and the dot
 * in the entry's own colour.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Historic;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoricPackageAdapter extends RecyclerView.Adapter<HistoricPackageAdapter.HistoricHolder> {
    ArrayList<Historic> data;
    Context context;
    HashMap<Integer, TrackingState> listTrackingStatus;

    public HistoricPackageAdapter(Context context) {
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>();
        this.context = context;
    }

    public ArrayList<Historic> getData() {
        return data;
    }

    /**
     * Swaps in the caller's list without calling notifyDataSetChanged, so the caller must refresh
     * the adapter after calling it.
     */
    public void setData(ArrayList<Historic> data) {
        this.data = data;
    }

    @Override
    public HistoricHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.package_historic_item, parent, false);
        return new HistoricHolder(v);

    }

    @Override
    public void onBindViewHolder(HistoricHolder holder, int position) {
        Historic historic = data.get(position);
        holder.date.setText(historic.getDateadd());

        // The first row uses INVISIBLE rather than GONE for its top divider, so the divider still
        // takes its space and the row lays out like the others.
        if (position == 0) {
            holder.topDivider.setVisibility(View.INVISIBLE);

        } else {
            holder.topDivider.setVisibility(View.VISIBLE);

        }
        // The last row drops its bottom divider with GONE, which also frees its space. With a
        // single entry, position 0 is both first and last, so both dividers are hidden.
        if (position == data.size() - 1) {
            holder.bottomDivider.setVisibility(View.GONE);

        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        updateStatusBg(historic, holder.status, holder.statusCircle);

    }


    /**
     * Text and colour both come from the Historic entry. getColor must return a string that
     * Color.parseColor accepts, such as "#RRGGBB", or the call throws IllegalArgumentException.
     */
    private void updateStatusBg(Historic historic, TextView status, View statusCircle) {
        TrackingState customer = listTrackingStatus.get(historic);

        status.setText(historic.getState());
        status.setTextColor(Color.parseColor(historic.getColor()));

        // Sets a fresh drawable before tinting it; mutate gives each view its own drawable state,
        // so recycled rows do not share one colour.
        statusCircle.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg).mutate());
        ((GradientDrawable)statusCircle.getBackground()).setColor(Color.parseColor(historic.getColor()));
    }


    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class HistoricHolder extends RecyclerView.ViewHolder {
        TextView status, date;
        View statusCircle, topDivider, bottomDivider;

        public HistoricHolder(View itemView) {
            super(itemView);

            status = (TextView) itemView.findViewById(R.id.status);
            date = (TextView) itemView.findViewById(R.id.date);
            statusCircle = itemView.findViewById(R.id.statusCircle);
            topDivider = itemView.findViewById(R.id.topDivider);
            bottomDivider = itemView.findViewById(R.id.bottomDivider);

        }
    }

}
