/*
 * Lists products with their title and reference; each row has edit, delete and details buttons.
 * Edit passes the product to AlertDialogUtils.editProduct together with the shared loading dialog
 * and view model. Delete first asks for confirmation in a custom dialog, then shows the loading
 * dialog and asks ListProductsViewModel to delete the product by id. Details opens
 * DetailBonRamassageActivity with the product. setData appends, so removeAll is the way to start
 * over.
 */
package com.qualevo.delivery.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.ui.bonRamassage.DetailBonRamassageActivity;
import com.qualevo.delivery.ui.products.ListProductsViewModel;
import com.qualevo.delivery.utils.AlertDialogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ListProductAdapter extends RecyclerView.Adapter<ListProductAdapter.BonRamassageHolder> {
    Context context;
    ArrayList<Product> data;
    Set<Integer> selectedPackages = new HashSet<>();

    String currentDate = null;
    ListProductsViewModel listProductsViewModel;
    /**
     * Shared progress dialog. This adapter shows it on a confirmed delete and passes it to
     * editProduct; it never hides the dialog itself.
     */
    ProgressDialog loadingDialog;

    public ListProductAdapter(Context context, ListProductsViewModel listProductsViewModel, ProgressDialog loadingDialog) {
        data = new ArrayList<>();
        this.context = context;
        this.listProductsViewModel = listProductsViewModel;
        this.loadingDialog = loadingDialog;

    }


    @Override
    public BonRamassageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_product_row, parent, false);
        return new BonRamassageHolder(v);
    }

    @Override
    public void onBindViewHolder(BonRamassageHolder holder, int position) {
        final Product item = data.get(position);

        holder.title.setText(item.getTitle());
        holder.ref.setText(item.getRef());

        // Listeners are reattached on every bind, so a recycled row acts on the product it now
        // shows, captured in the final item.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtils.editProduct(context, item, loadingDialog, listProductsViewModel);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as text, and the delete runs only after the user confirms.
                deleteBonConfirmDialog(context, String.valueOf(item.getId()));
            }
        });

        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is put in as an extra under "bon_ramassage_key", which requires
                // Product to be Serializable or Parcelable.
                Intent myIntent = new Intent(context, DetailBonRamassageActivity.class);
                myIntent.putExtra("bon_ramassage_key", item);
                context.startActivity(myIntent);
            }
        });


    }


    /**
     * Clears the selection set and the rows, then redraws. Because setData only appends, calling
     * this first is how to replace the list rather than extend it.
     */
    public void removeAll() {
        selectedPackages.clear();
        if (data != null)
            data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: with 3 rows shown, setData with 2 products gives 5 rows. The
     * products are copied into the adapter's list, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void setData(ArrayList<Product> data) {
        this.data.addAll(data);

        notifyDataSetChanged();
    }

    public ArrayList<Product> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    public static class BonRamassageHolder extends RecyclerView.ViewHolder {
        TextView title, ref;
        ImageButton edit, delete, details;

        public BonRamassageHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            ref = (TextView) itemView.findViewById(R.id.ref);
            edit = (ImageButton) itemView.findViewById(R.id.edit);
            delete = (ImageButton) itemView.findViewById(R.id.delete);
            details = (ImageButton) itemView.findViewById(R.id.details);


        }
    }

    /**
     * Builds a fresh confirmation dialog on each call. Back presses and outside touches cannot
     * dismiss it, so only the two buttons close it.
     */
    public void deleteBonConfirmDialog(Context context, String id) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        // Both the window background and the decor view are made transparent, so only the custom
        // layout's own shape is drawn.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        // The layout must be set before the findViewById calls below, which search this content.
        dialog.setContentView(R.layout.custom_confirmation_dialog);

        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.delete_product_confir_msged));

        TextView validate = (TextView) dialog.findViewById(R.id.validate);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        // On confirm, the dialog is dismissed, then the loading dialog is shown and the delete
        // starts through the view model. The call uses the adapter's context, not the context
        // argument.
        validate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                loadingDialog.show();
                listProductsViewModel.deleteProducts(ListProductAdapter.this.context, id);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
