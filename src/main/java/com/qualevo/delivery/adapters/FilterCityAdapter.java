/*
 * Shows a searchable list of city names. The full list is kept in data, and its copy
 * filterDataList is what rows, positions and getters read. filter() clears and rebuilds
 * filterDataList from data, then redraws, so positions always refer to the current filtered view.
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
import com.qualevo.delivery.models.City;

import java.util.ArrayList;
import java.util.Locale;

public class FilterCityAdapter extends RecyclerView.Adapter<FilterCityAdapter.CityHolder> {
    /**
     * Held by reference from the constructor and never changed here; it is the source every filter
     * pass reads.
     */
    ArrayList<City> data ;
    /**
     * A separate list from data, so clearing it in filter() never touches the full list.
     */
    ArrayList<City> filterDataList ;
    Context context;
    public FilterCityAdapter(Context context, ArrayList<City> data) {
        this.data = data;
        filterDataList = new ArrayList<City>();
        filterDataList.addAll(data);
        this.context = context;
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_city_item, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        City city = filterDataList.get(position);
        holder.name.setText(city.getCity());
    }

    /**
     * pos indexes the filtered list, matching what the row at that position shows.
     */
    public String getCityNameByPos(int pos)
    {
        return filterDataList.get(pos).getCity();
    }
    public City getCityByPos(int pos)
    {
        return filterDataList.get(pos);
    }
    /**
     * Returns the filtered list, not the full one.
     */
    public  ArrayList<City> getData()
    {
        return filterDataList;
    }

    @Override
    public int getItemCount() {
        return filterDataList == null ? 0 : filterDataList.size();
    }

    public static class CityHolder extends RecyclerView.ViewHolder {

        TextView name;
        public CityHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
    /**
     * Matching is a case-insensitive substring test in the default locale. An empty query restores
     * every city. For example, "NOR" becomes "nor" and keeps "Nord" and "Manor" but drops "Sud".
     */
    public void filter(String str_query) {
        String query = str_query.toLowerCase(Locale.getDefault());
        filterDataList.clear();
        if (query.length() == 0) {
            filterDataList.addAll(data);
        } else
        {
            for (City city : data) {
                if (city.getCity().toLowerCase(Locale.getDefault()).contains(query)) {
                    filterDataList.add(city);
                }
            }
        }
        notifyDataSetChanged();
    }
}
