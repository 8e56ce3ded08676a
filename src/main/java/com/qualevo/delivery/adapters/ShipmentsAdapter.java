/*
 * Shows shipments in a RecyclerView and wires each row's edit, delete, print and received-switch
 * actions to the shipments view model or to the edit screen. The row layout is picked once, from
 * the stored user's type: a moderator layout that also binds the received switch, or a regular
 * one. Rows come from an internal list that setData appends to and removeAll empties, and both
 * then refresh the whole list. Each action that starts a view-model request shows the shared
 * loading dialog first.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.Shipment;
import com.qualevo.delivery.ui.shipments.EditShipmentActiivty;
import com.qualevo.delivery.ui.shipments.ShipmentsViewModel;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;

public class ShipmentsAdapter extends RecyclerView.Adapter<ShipmentsAdapter.ShipmentHolder> {

    String currentDate = null;
    Context context;
    ShipmentsViewModel shipmentsViewModel;
    ProgressDialog loadingDialog;
    /**
     * Fixed at construction; it decides both which row layout is inflated and whether the received
     * switch is bound.
     */
    boolean isModerator = false;
    ActivityResultLauncher<Intent> addProductLauncher;
    /**
     * Permission values are read once here and checked with contains against ModeratorPermission
     * values, so a change in rights only shows in a newly built adapter.
     */
    ArrayList<String> permissions;
    /**
     * Starts empty and setData only ever appends to it, so two setData calls without removeAll
     * show both batches.
     */
    ArrayList<Shipment> data = new ArrayList<>();

    public ShipmentsAdapter(Context context,ShipmentsViewModel shipmentsViewModel, ProgressDialog loadingDialog,
                            ActivityResultLauncher<Intent> addProductLauncher) {
        this.context = context;
        this.loadingDialog = loadingDialog;
        this.shipmentsViewModel = shipmentsViewModel;
        this.addProductLauncher = addProductLauncher;
        // Needs Dao to hold a user with a non-null type; any type other than exactly "moderator"
        // gets the regular layout.
        this.isModerator = Dao.getInstance(context).getUser().getType().equals("moderator");
        permissions = Dao.getInstance(context).getUserPermissions();
    }

    @NonNull
    @Override
    public ShipmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder from one adapter uses the same layout.
        if (isModerator) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.moderator_shipment_row, parent, false);
            return new ShipmentHolder(listItem);
        } else {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_shipment_row, parent, false);
            return new ShipmentHolder(listItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShipmentHolder holder, int position) {
        Shipment item = data.get(position);
        if (isModerator) {
            // The checked state is set in both branches because a recycled holder keeps the
            // previous row's state; only the exact string "on" counts as received.
            if (item.getReceived().equals("on")) {
                holder.receivedSwitch.setChecked(true);
            } else {
                holder.receivedSwitch.setChecked(false);
            }
            if (permissions.contains(ModeratorPermission.CAN_VALIDATE_SHIPMENTS.getValue())) {
                holder.receivedSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.receivedSwitch.setVisibility(View.GONE);
            }
            holder.receivedSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the switch has already toggled, so isChecked gives
                    // the new state, which is sent as "on" or "off" together with the shipment
                    // code.
                    if (holder.receivedSwitch.isChecked()) {
                        loadingDialog.show();
                        shipmentsViewModel.editFacturesStatus(context, String.valueOf(item.getCode()),"on");
                    } else {
                        loadingDialog.show();
                        shipmentsViewModel.editFacturesStatus(context, String.valueOf(item.getCode()),"off");
                    }
                }
            });
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Deletion goes by the shipment id, while the status change above goes by the code.
               deleteConfirmDialog(context, String.valueOf(item.getId()));
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditShipmentActiivty.class);
                // The whole Shipment is put in the extra, so it must be Serializable or
                // Parcelable; the result comes back through the caller's launcher.
                intent.putExtra("shipment_item_id_key",item);
                addProductLauncher.launch(intent);
            }
        });

        holder.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model gets the loading dialog itself for the download.
                shipmentsViewModel.downloadFile(context,item,loadingDialog);
            }
        });
        holder.name.setText(item.getProductsName());
        // Received rows hide edit and delete; pending rows show them again, since holders are
        // recycled.
        if (item.getReceived().equals("on")) {
            holder.status.setText("Oui");
            holder.edit.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.status.setText("Non");
            holder.edit.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
        }
        // An empty send date is shown as "-"; the reception date below follows the same rule.
        if (!item.getDatesent().equals("")) {
            holder.dateSend.setText(item.getDatesent());
        } else {
            holder.dateSend.setText("-");
        }
        if (!item.getDatereceived().equals("")) {
            holder.dateRec.setText(item.getDatereceived());
        } else {
            holder.dateRec.setText("-");
        }
    }

    /**
     * Clears the list in place, so a list obtained earlier from getData is emptied too.
     */
    public void removeAll() {
        if(data != null){
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces; to reload from scratch, call removeAll first.
     */
    public void setData(ArrayList<Shipment> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the views out of
     * step.
     */
    public ArrayList<Shipment> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Looks up each row view once per holder so binding doesn't search the view tree again;
     * receivedSwitch is only used when the moderator layout was inflated.
     */
    public static class ShipmentHolder extends RecyclerView.ViewHolder {
        TextView name, status, dateSend, dateRec;
        ImageButton delete, edit, print;
        SwitchCompat receivedSwitch;
        public ShipmentHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            dateSend = itemView.findViewById(R.id.date_send);
            dateRec = itemView.findViewById(R.id.date_reception);
            delete = itemView.findViewById(R.id.delete);
            edit = itemView.findViewById(R.id.edit);
            print = itemView.findViewById(R.id.print);
            receivedSwitch = itemView.findViewById(R.id.receivedSwitch);
        }
    }

    /**
     * The dialog has no title and cannot be cancelled, so it closes only through its validate or
     * cancel button.
     */
    public void deleteConfirmDialog(Context context, String id) {
        Dialog confirm = new Dialog(context);
        confirm.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm.setCancelable(false);
        // Both the window and the decor view get a transparent background, so only the custom
        // layout's own shape is visible.
        confirm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        confirm.setContentView(R.layout.custom_confirmation_dialog);
        confirm.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView message = (TextView) confirm.findViewById(R.id.message);
        message.setText(context.getString(R.string.delete_shipment_confir_msged));

        TextView okay = (TextView) confirm.findViewById(R.id.validate);
        TextView cancel = (TextView) confirm.findViewById(R.id.cancel);

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is dismissed before the loading dialog shows, and the delete
                // uses the adapter's context rather than the parameter.
                confirm.dismiss();
                loadingDialog.show();
                shipmentsViewModel.deleteShipment(ShipmentsAdapter.this.context, id);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm.dismiss();
            }
        });
        confirm.show();
    }
}
