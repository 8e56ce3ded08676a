/*
 * Shows parcel statuses as colored chips: each chip is painted with its status's own color, unless
 * its id matches the selected id, in which case it is gray. The list is held by reference. setData
 * and setSelectedItemId only store their values and call no notify method, so the views change
 * only on the next bind.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.ParcelStatus;

import java.util.ArrayList;
import java.util.HashMap;

public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.StatusHolder> {

    Context context;
    HashMap<Integer,ParcelStatus> listTrackingStatus;
    ArrayList<ParcelStatus> data;
    /**
     * Null means nothing is selected, and every chip keeps its status color.
     */
    Integer selectedItemId = null;
    public StatusListAdapter(Context context, ArrayList<ParcelStatus> data) {
        this.data = data;
        this.context = context;
    }

    public ArrayList<ParcelStatus> getData() {
        return data;
    }

    public void setData(ArrayList<ParcelStatus> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public StatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_status_item, parent, false);
        return new StatusHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusHolder holder, int position) {
        ParcelStatus item = data.get(position);
        holder.status.setText(item.getName());
        updateStatusBg(item,holder.status,position);
    }

    /**
     * Recolors a row's chip; it is called on every bind so that recycled rows never keep a
     * previous row's color.
     */
    private void updateStatusBg(ParcelStatus state,TextView view,int position) {
        view.setText(state.getName());
        // The drawable is mutated on each bind so the view gets its own drawable state and changing
        // its color does not tint chips in other rows through shared state.
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        // Mutating gives this view its own drawable state, so setting its color does not tint
        // chips in other rows.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        // selectedItemId is unboxed for the comparison; with a selection of 3, only the row whose
        // id is 3 turns gray.
        if (selectedItemId != null && selectedItemId == data.get(position).getId()) {
            drawable.setColor(ContextCompat.getColor(context, R.color.detail_gray));
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each status color must be in a form such as "#RRGGBB".
            drawable.setColor(Color.parseColor(state.getColor()));
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public Integer getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(Integer selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public static class StatusHolder extends RecyclerView.ViewHolder {
        TextView  status;
        View selectedItem;
        public StatusHolder(@NonNull View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            selectedItem = itemView.findViewById(R.id.selectedItem);
        }
    }
}
