/*
 * Shows a searchable list of clients by store name. The full list is kept in data, and
 * filterDataList holds the entries currently displayed. Rows, position lookups and getData all
 * read filterDataList. filter() clears and refills it from data, then redraws. setFilterDataList
 * swaps in a new pair of lists, and later filtering writes into the list passed there.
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

public class FilterClientsAdapter extends RecyclerView.Adapter<FilterClientsAdapter.ClientHolder> {
    /**
     * The source for filtering. The constructor keeps the caller's list by reference, while
     * setFilterDataList replaces it with a copy.
     */
    ArrayList<User> data;
    ArrayList<User> filterDataList ;
    Context context;
    public FilterClientsAdapter(Context context, ArrayList<User> data) {
        this.data = data;
        filterDataList = new ArrayList<User>();
        // Starts as a copy, so the first filter() leaves the caller's list intact.
        filterDataList.addAll(data);
        this.context = context;
    }

    @NonNull
    @Override
    public ClientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_city_item, parent, false);
        return new ClientHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientHolder holder, int position) {
        User user = filterDataList.get(position);
        // Rows show the store name, which is also the only field filter() matches on.
        holder.name.setText(user.getStore());
    }


    public ArrayList<User> getFilterDataList() {
        return filterDataList;
    }

    /**
     * The passed list becomes the displayed list; data gets a copy for the filter.
     */
    public void setFilterDataList(ArrayList<User> users) {
        data = new ArrayList<User>(users);
        // After this, filter() clears and refills the caller's own list object.
        filterDataList = users;
        notifyDataSetChanged();
    }

    public User getClientByPos(int pos)
    {
        return filterDataList.get(pos);
    }

    public String getClientStoreNameByPos(int pos)
    {
        return filterDataList.get(pos).getStore();
    }

    /**
     * Returns the full name even though rows display and filter by store name.
     */
    public String getClientNameeNameByPos(int pos)
    {
        return filterDataList.get(pos).getFullname();
    }
    /**
     * Same list as getFilterDataList: the currently displayed entries.
     */
    public  ArrayList<User> getData()
    {
        return filterDataList;
    }

    @Override
    public int getItemCount() {
        return filterDataList == null ? 0 : filterDataList.size();
    }

    public static class ClientHolder extends RecyclerView.ViewHolder {

        TextView name;
        public ClientHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }

    /**
     * Case-insensitive substring match on the store name in the default locale. An empty query
     * restores everything from data. For example, "caf" keeps a store named "Café Centre" but
     * drops "Bakery".
     */
    public void  filter(String text) {
        String query = text.toLowerCase(Locale.getDefault());
        filterDataList.clear();
        if (query.length() == 0) {
            filterDataList.addAll(data);
        } else
        {
            for (User user : data)
            {
                if (user.getStore().toLowerCase(Locale.getDefault()).contains(query)) {
                    filterDataList.add(user);
                }
            }
        }
        notifyDataSetChanged();
    }
}
