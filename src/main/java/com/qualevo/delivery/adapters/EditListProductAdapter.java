/*
 * Lets the user edit the quantity of each product in a parcel list, with plus and minus buttons
 * per row and a remove button that hands the product back to EditColiActivity. Plus and minus
 * change the count on the Product object itself and update that row's text directly, with no
 * adapter notify. getIdsProduct and getQtyProduct then read the same list in the same order,
 * giving two comma-separated strings whose entries line up by position.
 */
package com.qualevo.delivery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.ui.createColi.EditColiActivity;

import java.util.ArrayList;

public class EditListProductAdapter extends RecyclerView.Adapter<EditListProductAdapter.ProductHolder> {
    EditColiActivity context;
    ArrayList<Product> data = new ArrayList<>();

    public EditListProductAdapter(EditColiActivity context) {
        this.context = context;
    }

    public ArrayList<Product> getData() {
        return data;
    }

    public void setData(ArrayList<Product> data) {
        // Keeps the caller's list itself rather than a copy, so the activity and the adapter share
        // one list.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_product_coli, parent, false);
        return new ProductHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        Product item = data.get(position);
        holder.name.setText(item.getTitle());
        holder.nb.setText(String.valueOf(item.getNb()));
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the count back to 1 before passing the product to the activity's
                // removeProduct.
                item.setNb(1);
                context.removeProduct(item);
            }
        });
        holder.minusProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowers the count by one but not below 0; for example, a count of 0 stays 0.
                int nb = item.getNb()-1;
                if(nb<0){ nb=0; }
                item.setNb(nb);
                holder.nb.setText(String.valueOf(item.getNb()));
            }
        });
        holder.addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raises the count by one but caps it at getRest; for example, with rest 3 a count
                // of 3 stays 3.
                int nb = item.getNb()+1;
                if(nb>item.getRest()){ nb = item.getRest(); }
                item.setNb(nb);
                holder.nb.setText(String.valueOf(item.getNb()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null ? 0:data.size();
    }
    /**
     * Joins each product's count with commas and no trailing comma; counts 2 and 5 give "2,5", and
     * an empty list gives "".
     */
    public String getQtyProduct(){
        boolean first = true;
        String qtys = "";
        for(Product p: data){
            if(first){first=false;}else{ qtys+=","; }
            qtys+=p.getNb();
        }
        return qtys;
    }
    /**
     * Same join over ids in list order, so the nth id matches the nth count from getQtyProduct.
     */
    public String getIdsProduct(){
        boolean first = true;
        String ids = "";
        for(Product p: data){
            if(first){first=false;}else{ ids+=","; }
            ids+=p.getId();
        }
        return ids;
    }

    public static class ProductHolder extends RecyclerView.ViewHolder{

        ImageButton remove,minusProduct, addProduct;
        TextView nb, name;
        public ProductHolder(View itemView) {
            super(itemView);
            remove = (ImageButton) itemView.findViewById(R.id.remove);
            nb = (TextView) itemView.findViewById(R.id.nb);
            name = (TextView) itemView.findViewById(R.id.name);
            minusProduct = (ImageButton) itemView.findViewById(R.id.minusProduct);
            addProduct = (ImageButton) itemView.findViewById(R.id.addProduct);
        }
    }

}
