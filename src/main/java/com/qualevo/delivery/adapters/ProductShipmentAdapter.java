/*
 * Lists products with a count per row that plus and minus buttons change, using
 * EditListProductAdapter's holder type. setData seeds the counts from the shipment's
 * comma-separated product ids and quantities, which are matched by index. getIdsProduct and
 * getQtyProduct turn the current counts back into two comma-separated strings in list order. Both
 * skip products with a zero count, so the two strings line up entry by entry.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.models.Shipment;

import java.util.ArrayList;

public class ProductShipmentAdapter extends RecyclerView.Adapter<EditListProductAdapter.ProductHolder> {

    /**
     * May be null. In that case setData keeps the counts the products already have.
     */
    Shipment shipment = null;
    ArrayList<Product> data = new ArrayList<>();
    Context context;

    public ProductShipmentAdapter(final Context context, Shipment shipment) {
        this.context = context;
        this.shipment = shipment;
    }

    public ArrayList<Product> getData() {
        return data;
    }

    /**
     * The list is adopted by reference and its Product objects are changed in place. ids[j] pairs
     * with nbs[j]. Example: product "4,9" with qty "2,1" gives the product whose id is 9 a count
     * of 1. Products whose ids are not listed keep their count. A non-numeric quantity throws
     * NumberFormatException.
     */
    public void setData(ArrayList<Product> data) {
        this.data = data;
        if (shipment != null) {
            String[] ids = shipment.getProduct().split(",");
            String[] nbs = shipment.getQty().split(",");
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < ids.length; j++) {
                    if (ids[j].equals(String.valueOf(data.get(i).getId())))
                        data.get(i).setNb(Integer.valueOf(nbs[j]));
                }
            }
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public EditListProductAdapter.ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_shipment, parent, false);
        return new EditListProductAdapter.ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditListProductAdapter.ProductHolder holder, final int position) {

        Product product = data.get(position);
        holder.name.setText(product.getTitle());
        holder.nb.setText(String.valueOf(product.getNb()));
        // Listeners are rebound on every bind so they act on this row's product. Because the count
        // lives on the Product, it survives view recycling. The minus button stops at 0.
        holder.minusProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nb = product.getNb() - 1;
                if (nb < 0)
                    nb = 0;
                product.setNb(nb);
                holder.nb.setText(String.valueOf(product.getNb()));
            }
        });
        holder.addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nb = product.getNb() + 1;
                product.setNb(nb);
                holder.nb.setText(String.valueOf(product.getNb()));
            }
        });
    }

    public void removeAll() {
        if (data != null)
            data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Example: counts [2,0,5] give "2,5". The matching getIdsProduct call on ids [4,7,9] gives
     * "4,9". An empty list or all-zero counts give "".
     */
    public String getQtyProduct() {
        String stringQyt = "";
        boolean firstPosition = true;
        for (Product current : data) {
            if (current.getNb() == 0)
                continue;
            if (!firstPosition)
                stringQyt += ",";
            else
                firstPosition = false;
            stringQyt += current.getNb();
        }
        return stringQyt;
    }

    /**
     * Uses the same zero-skipping rule as getQtyProduct so that ids and quantities stay paired.
     */
    public String getIdsProduct() {
        String stringIds = "";
        boolean firstPosition = true;
        for (Product current : data) {
            if (current.getNb() == 0)
                continue;
            if (!firstPosition)
                stringIds += ",";
            else
                firstPosition = false;
            stringIds += current.getId();
        }
        return stringIds;
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        TextView nb;
        TextView name;
        ImageButton minusProduct, addProduct;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            nb = itemView.findViewById(R.id.nb);
            name = itemView.findViewById(R.id.name);
            minusProduct = itemView.findViewById(R.id.minusProduct);
            addProduct = itemView.findViewById(R.id.addProduct);
        }
    }
}
