/*
 * Shows a list of bills in a RecyclerView, one row per Bill, and routes each row's buttons to
 * screens or to ListBillsViewModel calls. The constructor reads the current user's role and
 * permission list once from Dao. That role picks the row layout in onCreateViewHolder and the
 * controls onBindViewHolder shows. onBindViewHolder combines billType with the permission strings
 * to decide which of edit, delete, print and the paid switch are visible. Delete and mark-as-paid
 * go through a confirmation dialog, which shows the shared loadingDialog and then calls the view
 * model. Printing builds a new progress dialog for each download.
 */
package com.qualevo.delivery.adapters;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.BillType;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.Bill;
import com.qualevo.delivery.ui.billDetail.BillDetailActivity;
import com.qualevo.delivery.ui.bills.editBill.TabBarEditBillActivity;
import com.qualevo.delivery.ui.listBills.ListBillsViewModel;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;

public class BillsAdapter extends RecyclerView.Adapter<BillsAdapter.BillHolder> {

    // variables for the header
    private int HEADER = 1;

    private int DARK_ITEM = 2;
    private int LIGHT_ITEM = 3;

    /**
     * Starts as an empty list so getItemCount and binding work before setData is called. setData
     * later swaps in the caller's own list object rather than a copy.
     */
    ArrayList<Bill> data = new ArrayList<>();

    Context context;
    private ListBillsViewModel listBillsViewModel;
    BillType billType;
    ProgressDialog loadingDialog;
    boolean isModerator;

    ArrayList<String> permissions;

    public BillsAdapter(Context context, ListBillsViewModel billFragmentViewModel, BillType billType, ProgressDialog loadingDialog) {
        this.context = context;
        this.listBillsViewModel = billFragmentViewModel;
        this.billType = billType;
        this.loadingDialog = loadingDialog;
        // The role is fixed for the adapter's lifetime, so a user change needs a new adapter. The
        // comparison is exact and case-sensitive: only the type "moderator" gets the moderator
        // layout and controls.
        isModerator = Dao.getInstance(context).getUser().getType().equals("moderator");

        // Holds permission value strings, each tested with contains against
        // ModeratorPermission.getValue(); an entry that differs in any character grants nothing.
        permissions = Dao.getInstance(context).getUserPermissions();

    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The layout does not depend on viewType or position, so every row in one adapter uses the
        // same layout.
        if (isModerator) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.moderator_bill_row_item, viewGroup, false);
            return new BillHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.bill_row_item_light, viewGroup, false);
            return new BillHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {
        Bill item = data.get(position);

        if (isModerator) {
            // CLIENTS rows show the store in the client container; every other bill type shows the
            // deliverer's name instead.
            if (billType == BillType.CLIENTS) {
                holder.deliveryContainer.setVisibility(View.GONE);
                holder.clientContainer.setVisibility(View.VISIBLE);
                holder.client.setText(item.getStore());
            } else {
                holder.deliveryContainer.setVisibility(View.VISIBLE);
                holder.clientContainer.setVisibility(View.GONE);
                holder.delivrer.setText(item.getName());
            }
            // Only the exact string "on" counts as paid: the row then shows the payment date and
            // hides the switch. Any other value shows "--" and may offer the switch.
            if (item.getReceived().equals("on")) {
                holder.dateVersement.setText(item.getDatepaid());
                holder.versementSwitch.setVisibility(View.GONE);
            } else {
                holder.dateVersement.setText("--");
                // Each bill type is gated on its own paid-status permission.
                if (billType == BillType.CLIENTS && permissions.contains(ModeratorPermission.MODERATOR_CAN_CHANGE_PAID_STATUS_CLIENT_INVOICE.getValue())) {
                    holder.versementSwitch.setVisibility(View.VISIBLE);
                } else if (billType   == BillType.DELIVERIES &&permissions.contains(ModeratorPermission.MODERATOR_CAN_CHANGE_PAID_STATUS_DELIVERY_INVOICE.getValue())) {
                    holder.versementSwitch.setVisibility(View.VISIBLE);
                } else {
                    holder.versementSwitch.setVisibility(View.GONE);
                }

                // The listener acts only when the click leaves the switch checked, so switching it
                // off sends nothing. It is set again on every bind so that a recycled holder
                // captures the current item's code.
                holder.versementSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.versementSwitch.isChecked()) {
                            versementBillConfirmDialog(context, String.valueOf(item.getCode()));
                        }
                    }
                });
            }

            // Edit visibility follows the same rule as the paid switch: each bill type needs its
            // own permission, and a type other than CLIENTS or DELIVERIES always hides the button.
            if (billType == BillType.CLIENTS&&permissions.contains(ModeratorPermission.MODERATOR_CAN_EDIT_CLIENT_INVOICE.getValue())) {
                holder.edit.setVisibility(View.VISIBLE);
            } else if (billType ==  BillType.DELIVERIES && permissions.contains(ModeratorPermission.MODERATOR_CAN_EDIT_DELIVERY_INVOICE.getValue())) {
                holder.edit.setVisibility(View.VISIBLE);
            } else {
                holder.edit.setVisibility(View.GONE);
            }

            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked when the button is clicked, not when the row is
                    // bound. Offline, the user gets an error alert instead of the edit screen.
                    if(Utils.checkNetworkAvailable(context)) {
                        Intent i = new Intent(context, TabBarEditBillActivity.class);
                        i.putExtra("bill_key", item);
                        i.putExtra("bills_type_key", billType);
                        context.startActivity(i);
                    }else{
                        AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                    }
                }
            });

            // Delete visibility uses the per-type delete permission; the button is hidden
            // otherwise.
            if (billType == BillType. CLIENTS && permissions.contains(ModeratorPermission.MODERATOR_CAN_DELETE_CLIENT_INVOICE.getValue())) {
                holder.delete.setVisibility(View.VISIBLE);
            } else if (billType == BillType.DELIVERIES && permissions.contains(ModeratorPermission.MODERATOR_CAN_DELETE_DELIVERY_INVOICE.getValue())) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(Utils.checkNetworkAvailable(context)) {
                        deleteBillConfirmDialog(context, String.valueOf(item.getCode()));
                    }else{
                        AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                    }
                }
            });

        } else {
            // Non-moderator rows get only a details button, which opens the read-only detail
            // screen with the bill.
            holder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, BillDetailActivity.class);
                    i.putExtra("bill_key", item);
                    context.startActivity(i);
                }
            });
        }

        holder.code.setText(item.getCode());
        // The status label is set for every user. Example: received "on" gives "verser" in the
        // treated colour, and "off" or any other value gives "non verser".
        if (item.getReceived().equals("on")) {
            holder.status.setText("verser");
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_traited));

        } else {
            holder.status.setText("non verser");
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_no_traited));

        }
        String date = item.getDate();
        holder.date.setText(date);
        // The price is shown with a "dhs" suffix; for example, a price of 150 displays as "150
        // dhs".
        holder.price.setText(item.getPrice() + " dhs");
        // Print visibility is decided from the permission list for moderators and non-moderators
        // alike.
        if (billType == BillType.CLIENTS&& permissions.contains(ModeratorPermission.MODERATOR_CAN_PRINT_CLIENT_INVOICE.getValue())) {
            holder.print.setVisibility(View.VISIBLE);
        } else if (billType ==  BillType.DELIVERIES&&permissions.contains(ModeratorPermission.MODERATOR_CAN_PRINT_DELIVERY_INVOICE.getValue())) {
            holder.print.setVisibility(View.VISIBLE);
        } else {
            holder.print.setVisibility(View.GONE);
        }
        holder.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.checkNetworkAvailable(context)) {
                    if (BillType.CLIENTS == billType) {
                        // Each click passes a freshly built progress dialog, so concurrent
                        // downloads do not share one bar.
                        listBillsViewModel.downloadClientInvoice(context, item, onCreateDialog());
                    } else {
                        listBillsViewModel.downloadDeliveryInvoice(context, item, onCreateDialog());
                    }
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }else{
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                }

            }
        });
    }

    /**
     * Empties the list and tells the view so it redraws at once.
     */
    public void removeAll() {
        // Clears the current list in place, which also empties the list object handed in by the
        // last setData.
        if (this.data != null)
            this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears the previous list object, then keeps a reference to the new one, so later changes the
     * caller makes to that list appear after the next notify.
     */
    public void setData(ArrayList<Bill> data) {
        if (this.data != null)
            this.data.clear();
        this.data = data;
        this.notifyDataSetChanged();
    }

    public ArrayList<Bill> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setData by reporting zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up every row view once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class BillHolder extends RecyclerView.ViewHolder {

        TextView code, status, date,dateVersement, price, delivrer, client;
        ImageButton print, delete, edit, details;
        SwitchCompat versementSwitch;
        LinearLayout deliveryContainer, clientContainer;

        public BillHolder(View view) {
            super(view);
            code = view.findViewById(R.id.code);
            date = view.findViewById(R.id.date);
            dateVersement = view.findViewById(R.id.dateVersement);
            price = view.findViewById(R.id.price);
            print = view.findViewById(R.id.print);
            details = view.findViewById(R.id.details);
            status = view.findViewById(R.id.status);
            delete = view.findViewById(R.id.delete);
            edit = view.findViewById(R.id.edit);
            client = view.findViewById(R.id.client);
            delivrer = view.findViewById(R.id.delivrer);
            deliveryContainer = view.findViewById(R.id.deliveryContainer);
            clientContainer = view.findViewById(R.id.clientContainer);
            versementSwitch = view.findViewById(R.id.versementSwitch);
        }
    }


    /**
     * Asks for confirmation before deleting the bill with the given code; only the two buttons can
     * close the dialog.
     */
    public void deleteBillConfirmDialog(Context context, String id) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        // Both the window background and the decor view are made transparent, so only the custom
        // layout's own shape is visible.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView msg = dialog.findViewById(R.id.message);
        msg.setText(context.getString(R.string.delete_bill_confir_msged));

        TextView validateButton = dialog.findViewById(R.id.validate);
        TextView cancelButton = dialog.findViewById(R.id.cancel);

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The shared loading dialog is shown before the request starts; nothing in this
                // adapter hides it again.
                loadingDialog.show();
                // Uses the adapter's own context rather than the parameter, and passes billType so
                // the view model knows which kind of bill to delete.
                listBillsViewModel.deleteBill(BillsAdapter.this.context, id, billType);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Confirms marking a bill as paid. It is reached only from the switch, after the switch has
     * been turned on.
     */
    public  void versementBillConfirmDialog(Context context, String id) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView msg = dialog.findViewById(R.id.message);
        msg.setText(context.getString(R.string.versement_bill_confir_msged));

        TextView validateButton = dialog.findViewById(R.id.validate);
        TextView cancelButton = dialog.findViewById(R.id.cancel);

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loadingDialog.show();
                //Check the bill type
                if(billType==BillType.DELIVERIES){
                    listBillsViewModel.editDeliveryInvoiceStatus(BillsAdapter.this.context,id);
                }else{
                    listBillsViewModel.editClientInvoiceStatus(BillsAdapter.this.context,id);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Builds a non-cancelable horizontal progress dialog with a range of 0 to 100 for download
     * progress. It is not shown here; the view model receives it.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getString(R.string.exit_voucher_download_in_progres));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }

}
