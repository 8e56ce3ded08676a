/*
 * Shows the cities held by Dao, narrows them as the user types, and returns the tapped city to the
 * caller. FilterCityAdapter holds the list and applies the filter. Each text change passes it the
 * lowercased query, and each tap asks it for the city at the tapped position. Leaving through the
 * home button finishes without a result, so the caller receives RESULT_CANCELED.
 */
package com.qualevo.delivery.ui.filterCity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.adapters.FilterCityAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.databinding.ActivityFilterCityBinding;
import com.qualevo.delivery.models.City;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;

import java.util.Locale;

/**
 * Screen that lists the stored cities for picking one; the picked city goes back to the caller as
 * the "filter_city_return_val" (name) and "filter_city_id_return_val" (id) extras with RESULT_OK.
 */
public class FilterCityActivity extends BaseActivity {
    private ActivityFilterCityBinding binding;
    FilterCityAdapter filterCityAdapter;
    EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    private void initViews() {
        RecyclerView recyclerView = binding.contentLayout.listCities;
        searchEdit = binding.contentLayout.searchEdit;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Draws a divider between rows, in the list's own orientation.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation()));
        // The cities are the ones stored at start-up, so no request is made here.
        filterCityAdapter = new FilterCityAdapter(this, Dao.getInstance(this).getListCities());
        recyclerView.setAdapter(filterCityAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is resolved by the adapter, which also holds the current filter.
                City city = filterCityAdapter.getCityByPos(position);
                Intent intent = new Intent();
                // Both the name and the id are returned; EditSubDeliveryActivity reads only the
                // name.
                intent.putExtra(Constants.FILTER_CITY_RETURN_VAL, city.getCity());
                intent.putExtra(Constants.FILTER_CITY_ID_RETURN_VAL, city.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        }) {
            // Empty override: requests from child views to stop intercepting touches are ignored.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field on each change and lowercases it with the current default
                // locale before filtering.
                filterCityAdapter.filter(searchEdit.getText().toString().toLowerCase(Locale.getDefault()));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // No result is set here, so the caller receives RESULT_CANCELED.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
