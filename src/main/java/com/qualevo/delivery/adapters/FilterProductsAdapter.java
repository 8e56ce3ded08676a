/*
 * Shows product titles in a list and narrows them by a search text. The full list stays in data,
 * while filterDataList holds the rows on screen. filter rebuilds filterDataList from data and
 * redraws. The position lookups read the filtered list, so a position always refers to a row as
 * currently shown.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Product;

import java.util.ArrayList;
import java.util.Locale;

public class FilterProductsAdapter extends RecyclerView.Adapter<FilterClientsAdapter.ClientHolder> {
    /**
     * Full, unfiltered list, kept as passed in; filter only reads it.
     */
    ArrayList<Product> data;
    Context context;
    /**
     * Rows currently shown. It starts as a copy of data, so clearing it in filter leaves data
     * intact.
     */
    ArrayList<Product> filterDataList;

    public FilterProductsAdapter(Context context, ArrayList<Product> data) {
        this.data = data;
        filterDataList = new ArrayList<Product>();
        filterDataList.addAll(data);
        this.context = context;
    }

    @Override
    public FilterClientsAdapter.ClientHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_city_item, parent, false);
        return new FilterClientsAdapter.ClientHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterClientsAdapter.ClientHolder holder, int position) {
        Product product = filterDataList.get(position);
        holder.name.setText(product.getTitle());

    }

    public ArrayList<Product> getFilterDataList() {
        return filterDataList;
    }

    /**
     * Replaces the shown list with the caller's list object itself and redraws; a later filter
     * call clears and refills that same object.
     */
    public void setFilterDataList(ArrayList<Product> filterDataList) {
        this.filterDataList = filterDataList;
        notifyDataSetChanged();
    }

    /**
     * The position is in the filtered list: after filter("ap") leaves [Apple, Grape], position 1
     * gives Grape.
     */
    public Product getClientByPos(int position) {
        return filterDataList.get(position);
    }

    public String getClientStoreNameByPos(int position) {
        return filterDataList.get(position).getTitle();
    }

    /**
     * Returns the filtered list, the same object as getFilterDataList, not the full data.
     */
    public ArrayList<Product> getData() {
        return filterDataList;
    }

    @Override
    public int getItemCount() {
        return (filterDataList == null) ? 0 : filterDataList.size();
    }

    public static class ClientHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ClientHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * text must not be null. Matching is a case-insensitive substring test in the default locale:
     * for "Apple", "Grape" and "Lemon", text "AP" becomes "ap" and keeps Apple and Grape. An empty
     * text restores every product from data.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        // Cleared in place rather than replaced, so a list obtained earlier from getFilterDataList
        // changes with it.
        filterDataList.clear();

        if (text.length() == 0) {
            filterDataList.addAll(this.data);
        } else {
            for (Product product : this.data) {
                if (product.getTitle().toLowerCase(Locale.getDefault()).contains(text))
                    filterDataList.add(product);
            }
        }
        notifyDataSetChanged();
    }
}
