/*
 * Shows stock records in a RecyclerView, picking a layout once from the stored user's type. The
 * moderator layout shows the store name and a permission-gated edit button; the regular layout
 * shows delivered and broken counts instead. Every row shows the product title, initial quantity,
 * remainder and add date. Edits open EditStocksActivity through the caller's launcher. The list
 * grows through setData and is emptied by removeAll, and both refresh the whole list.
 */
package com.qualevo.delivery.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.Stock;
import com.qualevo.delivery.ui.stocks.ListStockViewModel;
import com.qualevo.delivery.ui.stocks.editStocks.EditStocksActivity;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StocksAdapter extends RecyclerView.Adapter<StocksAdapter.StockHolder> {

    String currentDate = null;
    ArrayList<Stock> data = new ArrayList<>();
    Context context;
    ProgressDialog loadingDialog;
    private ListStockViewModel listStockViewModel;
    ActivityResultLauncher<Intent> editStockLauncher;
    boolean isModerator = false;
    /**
     * Read once at construction; checked with contains against ModeratorPermission values.
     */
    ArrayList<String> permissions;

    public StocksAdapter(Context context, ListStockViewModel listStockViewModel, ActivityResultLauncher<Intent> editStockLauncher) {
        this.context = context;
        this.editStockLauncher = editStockLauncher;
        this.listStockViewModel = listStockViewModel;
        // Needs Dao to hold a user with a non-null type; only the exact string "moderator" selects
        // the moderator layout.
        this.isModerator = Dao.getInstance(context).getUser().getType().equals("moderator");
        permissions = Dao.getInstance(context).getUserPermissions();
    }
    /**
     * Cleared by removeAll; nothing in this adapter adds to it.
     */
    Set<Integer> selectedPackages = new HashSet<>();

    @NonNull
    @Override
    public StockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isModerator) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.moderator_stock_item, parent, false);
            return new StockHolder(listItem);
        } else {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_stock_row, parent, false);
            return new StockHolder(listItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StockHolder holder, int position) {
        Stock item = data.get(position);
        if (isModerator) {
            // Made visible on each moderator bind; the regular branch never touches this
            // container.
            holder.userNameContainer.setVisibility(View.VISIBLE);
            holder.client.setText(item.getStore());
            // The edit button is shown only when the user holds the stock-movement permission, and
            // is hidden again otherwise.
            if (permissions.contains(ModeratorPermission.CAN_ADD_STOCK_MOVEMENTS.getValue())) {
                holder.edit.setVisibility(View.VISIBLE);
            } else {
                holder.edit.setVisibility(View.GONE);
            }
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EditStocksActivity.class);
                    // The whole Stock goes in the extra, so it must be Serializable or Parcelable;
                    // the edit result returns through the caller's launcher.
                    intent.putExtra("stock_item_key",item);
                    editStockLauncher.launch(intent);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // The counts are wrapped in String.valueOf so that setText does not take a numeric
            // value as a string resource id.
            holder.delivred.setText(String.valueOf(item.getDelivred()));
            holder.brocked.setText(String.valueOf(item.getBroken()));
        }
        // These fields are bound for both layouts, so both must contain views with these ids.
        holder.name.setText(item.getProductTitile());
        holder.initial.setText(String.valueOf(item.getQty()));
        holder.rest.setText(String.valueOf(item.getRest()));
        holder.date.setText(String.valueOf(item.getDateadd()));
    }

    /**
     * Clears the selection set along with the rows, so no stale selection outlives a reload.
     */
    public void removeAll() {
        selectedPackages.clear();
        if(data != null){
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces; to reload from scratch, call removeAll first.
     */
    public void setData(ArrayList<Stock> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes to it need a notify call before the views reflect
     * them.
     */
    public ArrayList<Stock> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public static class StockHolder extends RecyclerView.ViewHolder {
        TextView name, date, initial, delivred, brocked, rest, client;
        LinearLayout userNameContainer;
        ImageButton edit, delete;
        public StockHolder(@NonNull View itemView) {
            super(itemView);
            userNameContainer = itemView.findViewById(R.id.userNameContainer);
            client = itemView.findViewById(R.id.client);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            initial = itemView.findViewById(R.id.initial);
            delivred = itemView.findViewById(R.id.delivred);
            brocked = itemView.findViewById(R.id.brocked);
            rest = itemView.findViewById(R.id.rest);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
