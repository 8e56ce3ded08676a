/*
 * Shows a searchable list of delivery users by full name. The full list is kept in data, and
 * filterDataList holds the displayed subset. Rows, positions and getData read filterDataList.
 * filter() clears and rebuilds it from data, then redraws. setFilterDataList installs a new
 * displayed list and a copy of it as the new full list.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.User;

import java.util.ArrayList;
import java.util.Locale;

public class FilterDeliveriesAdapter extends RecyclerView.Adapter<FilterDeliveriesAdapter.DeliveryHolder> {
    ArrayList<User> data;
    ArrayList<User> filterDataList ;
    Context context;

    public FilterDeliveriesAdapter(Context context, ArrayList<User> users) {
        // Kept by reference; filterDataList below is a separate copy, so filtering never changes
        // the caller's list.
        data = users;
        filterDataList = new ArrayList<>();
        filterDataList.addAll(data);
        this.context = context;
    }

    @NonNull
    @Override
    public DeliveryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_delivery_item, parent, false);
        return new DeliveryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryHolder holder, int position) {
        User user = filterDataList.get(position);
        // Rows show the full name, the same field filter() matches on.
        holder.name.setText(user.getFullname());
    }

    public ArrayList<User> getFilterDataList() {
        return filterDataList;
    }

    /**
     * The passed list becomes the displayed list; data gains a copy for the filter.
     */
    public void setFilterDataList(ArrayList<User> users) {
        data = new ArrayList<>(users);
        // From here on, filter() clears and refills the caller's list object.
        filterDataList = users;
        filterDataList = users;
        notifyDataSetChanged();
    }
    public User getDeliveryByPos(int pos)
    {
        return filterDataList.get(pos);
    }
    public String getDeliveryNameByPos(int pos)
    {
        // Returns the store name, not the full name shown in the row.
        return filterDataList.get(pos).getStore();
    }
    /**
     * Returns the displayed subset, not the full list.
     */
    public  ArrayList<User> getData()
    {
        return filterDataList;
    }

    @Override
    public int getItemCount() {
        return filterDataList == null ? 0 : filterDataList.size();
    }

    public static class DeliveryHolder extends RecyclerView.ViewHolder {

        TextView name;
        public DeliveryHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }

    /**
     * Case-insensitive substring test on the full name in the default locale. An empty query
     * restores all users. For example, "ali" keeps "Alina" and "Khalil" but drops "Omar".
     */
    public void filter(String str_query) {
        String query = str_query.toLowerCase(Locale.getDefault());
        filterDataList.clear();
        if (query.length() == 0) {
            filterDataList.addAll(data);
        } else
        {
            for (User user : data)
            {
                if (user.getFullname().toLowerCase(Locale.getDefault()).contains(query)) {
                    filterDataList.add(user);
                }
            }
        }

        notifyDataSetChanged();
    }
}
