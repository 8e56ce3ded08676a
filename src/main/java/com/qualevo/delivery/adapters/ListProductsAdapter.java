/*
 * Shows a read-only list of products with their title and remaining stock. setData clears the
 * adapter's own list and copies the given products into it. The adapter never holds the caller's
 * list, and each setData call replaces what is shown.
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
import com.qualevo.delivery.models.Product;

import java.util.ArrayList;

public class ListProductsAdapter extends RecyclerView.Adapter<ListProductsAdapter.ProductHolder> {
    ArrayList<Product> data;
    Context context;
    public ListProductsAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public ArrayList<Product> getData() {
        return data;
    }

    /**
     * Clears, then copies: given [A, B] after [C], the rows become A, B. getData returns this
     * internal list, so changes made to it show after a refresh.
     */
    public void setData(ArrayList<Product> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_product_item, parent, false);
        return new ProductHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        Product product = data.get(position);
        holder.name.setText(product.getTitle());
        // The stock text is the string form of getRest.
        holder.stocks.setText(String.valueOf(product.getRest()));

    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        TextView name, stocks;
        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.name);
            stocks = (TextView)itemView.findViewById(R.id.stocks);
        }
    }
}
