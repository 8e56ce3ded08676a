/*
 * Shows collection vouchers in a RecyclerView and decides, for each row, which actions the current
 * user may take. The constructor reads the user's type and permission strings from Dao once.
 * onBindViewHolder first sets edit and delete from the role, then applies a status block that can
 * hide them again. Editing and validating open screens through the ActivityResultLauncher, so the
 * calling activity receives their results. Deleting and printing call ListBonRamassageViewModel,
 * with the shared loadingDialog for progress.
 */
package com.qualevo.delivery.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.ui.bonRamassage.DetailBonRamassageActivity;
import com.qualevo.delivery.ui.bonRamassage.ListBonRamassageViewModel;
import com.qualevo.delivery.ui.bonRamassage.TabBarBonRamassageActivity;
import com.qualevo.delivery.ui.bonRamassage.validation.ValidationCollectionVoucherTabActivity;
import com.qualevo.delivery.utils.Dao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BonRamassageAdapter extends RecyclerView.Adapter<BonRamassageAdapter.BonRamassageHolder> {


    /**
     * Cleared together with the list in removeAll.
     */
    Set<Integer> selectedPackages = new HashSet<>();
    String currentDate = null;
    Context context;
    boolean ismoderator = false;
    boolean isClient = false;
    ArrayList<BonRamassage> data;
    ActivityResultLauncher<Intent> detailItemLauncher;
    ListBonRamassageViewModel listBonRamassageViewModel;
    ProgressDialog loadingDialog;

    ArrayList<String> permissions;

    public BonRamassageAdapter(Context context, ListBonRamassageViewModel listBonRamassageViewModel, ProgressDialog loadingDialog, ActivityResultLauncher<Intent> launcher) {
        data = new ArrayList<>();
        this.detailItemLauncher = launcher;
        this.context = context;
        this.listBonRamassageViewModel = listBonRamassageViewModel;
        this.loadingDialog = loadingDialog;
        // The two flags are exclusive, because both test the same type string. A user of any other
        // type takes neither role branch in binding, so edit and delete stay hidden for them.
        ismoderator = Dao.getInstance(context).getUser().getType().equals("moderator");
        isClient = Dao.getInstance(context).getUser().getType().equals("client");
        permissions = Dao.getInstance(context).getUserPermissions();

    }

    @Override
    public BonRamassageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_bon_ramassage, viewGroup, false);
        return new BonRamassageHolder(view);

    }

    @Override
    public void onBindViewHolder(BonRamassageHolder holder, int position) {
        BonRamassage item = data.get(position);
        holder.code.setText(item.getCode());
        // Edit and delete are reset to hidden first because holders are recycled. Without this, a
        // row could keep buttons that an earlier voucher made visible.
        holder.edit.setVisibility(View.GONE);
        holder.delete.setVisibility(View.GONE);

        if (ismoderator) {

            // For moderators, edit and delete need validated "off" plus the matching permission.
            // The received flag is not tested here, but the status block below hides both buttons
            // whenever received is not "off".
            if (item.getValidated().equals("off") && permissions.contains(ModeratorPermission.MODERATOR_CAN_EDIT_COLLECTION_VOUCHER.getValue())) {
                holder.edit.setVisibility(View.VISIBLE);
            }else{
                holder.edit.setVisibility(View.GONE);

            }

            if (item.getValidated().equals("off") &&  permissions.contains(ModeratorPermission.MODERATOR_CAN_DELETE_COLLECTION_VOUCHER.getValue())) {
                holder.delete.setVisibility(View.VISIBLE);
            }else{
                holder.delete.setVisibility(View.GONE);

            }
        } else if (isClient) {
            // Clients may edit and delete only while the voucher is neither validated nor
            // received.
            if (item.getValidated().equals("off") && item.getReceived().equals("off")) {
                holder.edit.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
            }
        }

        // This block runs after the role checks and takes precedence over them. A voucher that is
        // validated or received loses edit and delete and gains details.
        if (item.getValidated().equals("off") && item.getReceived().equals("off")) {
            holder.details.setVisibility(View.GONE);
            holder.status.setText(context.getString(R.string.waiting));
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_no_traited));
        } else {
            // Missing is compared as a string. "0" means complete, and any other value is appended
            // to the label; for example, "3" shows the missing-parcels text followed by " 3" in
            // the alert colour.
            if (item.getMissing().equals("0")) {
                holder.edit.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.details.setVisibility(View.VISIBLE);
                holder.status.setText(context.getString(R.string.already_validate));
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_traited));
            } else {

                holder.edit.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.details.setVisibility(View.VISIBLE);

                holder.status.setText(context.getString(R.string.missing_coli) + " " + item.getMissing());
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_alert));
            }
        }
        // The parcel counters are converted with String.valueOf so setText treats them as text
        // rather than as resource ids.
        holder.nbColis.setText(String.valueOf(item.getNbColis()));
        holder.client.setText(item.getStore());
        holder.date.setText(item.getDateadd());
        holder.coliEncours.setText(String.valueOf(item.getEncours()));
        holder.coliLivre.setText(String.valueOf(item.getLivre()));
        holder.coliFailed.setText(String.valueOf(item.getEchoue()));

        holder.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrintMenu(context, view, item);
            }
        });
        // The validate button exists only for moderators, and only on unvalidated vouchers when
        // the validate permission is held.
        if (ismoderator) {
            if (item.getValidated().equals("off") && permissions.contains(ModeratorPermission.MODERATOR_CAN_VALIDATE_COLLECTION_VOUCHER.getValue())) {
                holder.validate.setVisibility(View.VISIBLE);
            }else {
                holder.validate.setVisibility(View.GONE);
            }
            holder.validate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, ValidationCollectionVoucherTabActivity.class);
                    i.putExtra("bon_ramassage_key", item);
                    detailItemLauncher.launch(i);
                }
            });

            // Print visibility is set only for moderators; for other users the button keeps the
            // visibility it had when the row layout was inflated.
            if(permissions.contains(ModeratorPermission.CAN_PRINT_COLLECTION_VOUCHER.getValue())){
                holder.print.setVisibility(View.VISIBLE);
            }else{
                holder.print.setVisibility(View.GONE);
            }
        } else {
            holder.validate.setVisibility(View.GONE);
        }

        // Launching through detailItemLauncher returns the edit screen's result to the activity
        // that registered the launcher.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, TabBarBonRamassageActivity.class);
                i.putExtra("bon_ramassage_key", item);
                detailItemLauncher.launch(i);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteBonConfirmDialog(context, String.valueOf(item.getCode()));
            }
        });

        // Details are opened with startActivity, so no result comes back from that screen.
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, DetailBonRamassageActivity.class);
                i.putExtra("bon_ramassage_key", item);
                context.startActivity(i);
            }
        });

    }

    /**
     * Empties both the selection set and the list in place, then redraws; call it before loading a
     * fresh list, since setData appends.
     */
    public void removeAll() {
        selectedPackages.clear();
        if (this.data != null)
            this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows instead of replacing them. For example, two calls with 10
     * vouchers each leave 20 rows.
     */
    public void setData(ArrayList<BonRamassage> data1) {
        data.addAll( data1);
        this.notifyDataSetChanged();
    }

    public ArrayList<BonRamassage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class BonRamassageHolder extends RecyclerView.ViewHolder {

        TextView code, client, status, nbColis, date, coliEncours, coliLivre, coliFailed, validate;
        ImageButton print, edit, delete, details;

        public BonRamassageHolder(View view) {
            super(view);
            code = view.findViewById(R.id.code);
            client = view.findViewById(R.id.client);
            status = view.findViewById(R.id.status);
            nbColis = view.findViewById(R.id.nbColis);
            date = view.findViewById(R.id.date);
            coliEncours = view.findViewById(R.id.coliEncours);
            coliLivre = view.findViewById(R.id.coliLivre);
            coliFailed = view.findViewById(R.id.coliFailed);
            print = view.findViewById(R.id.print);
            edit = view.findViewById(R.id.edit);
            delete = view.findViewById(R.id.delete);
            details = view.findViewById(R.id.details);
            validate = view.findViewById(R.id.validate);


        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps. Confirming shows the shared loading
     * dialog, then asks the view model to delete the voucher with this code.
     */
    public void deleteBonConfirmDialog(Context context, String id) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView msg = dialog.findViewById(R.id.message);
        msg.setText(context.getString(R.string.delete_bon_ramassage_confir_msged));

        TextView validateButton = dialog.findViewById(R.id.validate);
        TextView cancelButton = dialog.findViewById(R.id.cancel);

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loadingDialog.show();
                listBonRamassageViewModel.deleteBonRamassage(BonRamassageAdapter.this.context, id);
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
     * Offers two downloads for one voucher, the voucher document or its ticket, from a popup
     * anchored on the clicked print button.
     */
    public void showPrintMenu(Context context, View view, BonRamassage bon) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.printBon) {
                    listBonRamassageViewModel.downloadBon(BonRamassageAdapter.this.context, bon, loadingDialog);
                    return true;
                } else if (itemId == R.id.printTicket) {
                    listBonRamassageViewModel.downloadTicket(BonRamassageAdapter.this.context, bon, loadingDialog);
                    return true;
                }
                // Any menu item other than these two is reported as not handled.
                return false;
            }
        });
        popupMenu.inflate(R.menu.bon_ramassage_print);
        popupMenu.show();
    }


}
