/*
 * Binds a list of exit vouchers to rows whose layout and controls depend on the signed-in user's
 * role, read once in the constructor from Dao. Moderators get per-status package counters that
 * open the detail screen, a closure switch, and edit, delete and validate buttons, each shown only
 * when the matching permission string is in the user's permission list. All users get a print
 * button and a details button. Actions that change server state show the shared loadingDialog and
 * then call the view model; nothing in this adapter dismisses it. Print first checks the network,
 * then passes the view model a newly built progress dialog. setData replaces the list and redraws
 * every row.
 */
package com.qualevo.delivery.adapters;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.ColiBonSortieType;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.ui.bonSortie.detailBonSortie.DetailBonSortieActivity;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.TabBarEditBonSortieActivity;
import com.qualevo.delivery.ui.bonSortie.validation.ValidationExitVoucherTabActivity;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherFragment;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherViewModel;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;

public class ExitVoucherAdapter extends RecyclerView.Adapter<ExitVoucherAdapter.ExitVoucherHolder> {
    /**
     * Fixed for the adapter's lifetime; it picks both the row layout and which binding branch
     * runs, so a role change needs a new adapter.
     */
    boolean isModerator=false;;
    /**
     * Replaced wholesale by setData, which may pass null; getItemCount and removeAll guard against
     * that.
     */
    ArrayList<ExitVoucher> data = new ArrayList<>();

    /**
     * Supplied by the caller and shared by the closure and delete actions.
     */
    ProgressDialog loadingDialog;
    Context context;
    ExitVoucherViewModel exitVoucherViewModel;
    ExitVoucherFragment exitVoucherFragment;
    /**
     * Raw permission strings, matched against ModeratorPermission.getValue() during binding.
     */
    ArrayList<String> permissions;
    /**
     * Used only for the validation screen, so the caller gets that screen's result.
     */
    ActivityResultLauncher<Intent> detailItemLauncher;

    public ExitVoucherAdapter(Context context, ExitVoucherFragment exitVoucherFragment
            , ExitVoucherViewModel exitVoucherViewModel, ProgressDialog loadingDialog, ActivityResultLauncher<Intent> detailItemLauncher) {
        this.loadingDialog = loadingDialog;
        this.context = context;
        this.exitVoucherViewModel = exitVoucherViewModel;
        this.exitVoucherFragment = exitVoucherFragment;
        // The stored user's type is compared with the literal "moderator"; getUser() and getType()
        // must not return null here.
        isModerator = Dao.getInstance(context).getUser().getType().equals("moderator");
        permissions = Dao.getInstance(context).getUserPermissions();
        this.detailItemLauncher = detailItemLauncher;
    }


    @NonNull
    @Override
    public ExitVoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter uses the same layout.
        if(isModerator)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moderator_bon_sortie_item, parent, false);
            return new ExitVoucherHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exit_voucher_item, parent, false);
        return new ExitVoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExitVoucherHolder holder, int position) {
        // item is captured by every listener below, so each click acts on the voucher bound at
        // this moment.
        ExitVoucher item = data.get(position);
        holder.code.setText(item.getCode());
        holder.date.setText(item.getDate());
        // An empty colis string shows "0"; otherwise the count of its comma-separated entries.
        if(item.getColis().isEmpty())
            holder.nbColis.setText("0");
        else
            holder.nbColis.setText(String.valueOf(getNbPackageFromString(item.getColis())));




        if(isModerator)
        {
            holder.inProgress.setText(String.valueOf(item.getInProgress()));
            holder.colisDelivered.setText(String.valueOf(item.getDelivered()));
            holder.colisEchec.setText(String.valueOf(item.getEchec()));
            // Each counter and its title open DetailBonSortieActivity with the voucher and one
            // ColiBonSortieType. The six listeners form three pairs: in progress, delivered and
            // failed.
            holder.inProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailBonSortieActivity.class);
                    intent.putExtra("bon_sortie_key", item);
                    intent.putExtra("colis_bon_sortie_type_key", ColiBonSortieType.IN_PROGRESS);
                    context.startActivity(intent);
                }
            });
            holder.colisDelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailBonSortieActivity.class);
                    intent.putExtra("bon_sortie_key", item);
                    intent.putExtra("colis_bon_sortie_type_key", ColiBonSortieType.DELIVRED);
                    context.startActivity(intent);
                }
            });
            holder.colisEchec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailBonSortieActivity.class);
                    intent.putExtra("bon_sortie_key", item);
                    intent.putExtra("colis_bon_sortie_type_key", ColiBonSortieType.ECHEC);
                    context.startActivity(intent);
                }
            });

            holder.inProgressTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailBonSortieActivity.class);
                    intent.putExtra("bon_sortie_key", item);
                    intent.putExtra("colis_bon_sortie_type_key", ColiBonSortieType.IN_PROGRESS);
                    context.startActivity(intent);
                }
            });
            holder.colisDeliveredTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailBonSortieActivity.class);
                    intent.putExtra("bon_sortie_key", item);
                    intent.putExtra("colis_bon_sortie_type_key", ColiBonSortieType.DELIVRED);
                    context.startActivity(intent);
                }
            });
            holder.colisEchecTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailBonSortieActivity.class);
                    intent.putExtra("bon_sortie_key", item);
                    intent.putExtra("colis_bon_sortie_type_key", ColiBonSortieType.ECHEC);
                    context.startActivity(intent);
                }
            });

            holder.delivrer.setText(item.getFullname());
            // The literal "off" leaves the switch unchecked. Any other value, including "on",
            // checks it.
            if(item.getValidated().equals("off"))
            {
                holder.coloturer.setChecked(false);
            }
            else
            {
                holder.coloturer.setChecked(true);
            }

            // Without the validate permission the switch is GONE, so it cannot be toggled.
            if(permissions.contains(ModeratorPermission.CAN_VALIDATE_EXIT_VOUCHER.getValue()))
            {
                holder.coloturer.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.coloturer.setVisibility(View.GONE);
            }


            // This is a click listener rather than a checked-change listener, so the setChecked
            // calls during binding send no request. CompoundButton toggles before onClick runs, so
            // isChecked already gives the new position. For example, tapping an unchecked switch
            // sends "on".
            holder.coloturer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newStatus = holder.coloturer.isChecked() ? "on" : "off";
                    loadingDialog.show();
                    exitVoucherViewModel.updateClotureExitVoucherStatus(context, String.valueOf(item.getCode()), newStatus);
                }
            });
        }

        // Validation state drives the status label for every role. Only moderators see edit and
        // delete changes in this branch.
        if(item.getValidated().equals("off"))
        {
            holder.status.setText(context.getString(R.string.no_validate));
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_no_traited));
            if(isModerator)
            {
                // These defaults are overwritten right away by the permission checks below, so the
                // final visibility follows the permissions.
                holder.edit.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
                if(permissions.contains(ModeratorPermission.CAN_EDIT_EXIT_VOUCHER.getValue()))
                {
                    holder.edit.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.edit.setVisibility(View.GONE);
                }

                if(permissions.contains(ModeratorPermission.CAN_DELETE_EXIT_VOUCHER.getValue()))
                {
                    holder.delete.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.delete.setVisibility(View.GONE);
                }

                holder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TabBarEditBonSortieActivity.class);
                        intent.putExtra("bon_sortie_key", item);
                        context.startActivity(intent);
                    }
                });
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteBonConfirmDialog(context, String.valueOf(item.getCode()));
                    }
                });

                // The validate button appears only for unvalidated vouchers when the user holds
                // the validate permission.
                if(item.getValidated().equals("off") && permissions.contains(ModeratorPermission.CAN_VALIDATE_EXIT_VOUCHER.getValue()))
                {
                    holder.validate.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.validate.setVisibility(View.GONE);
                }

                holder.validate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ValidationExitVoucherTabActivity.class);
                        intent.putExtra("bon_sortie_key", item);
                        // Launched through detailItemLauncher rather than startActivity, so the
                        // fragment is called back when validation finishes.
                        detailItemLauncher.launch(intent);
                    }
                });
            }
        }
        else
        {
            holder.status.setText(context.getString(R.string.already_validate));
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_traited));
            if(isModerator)
            {
                holder.edit.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
            }
            // findViewById yields null when the inflated layout has no view with that id. This
            // check covers that case for validate.
            if(holder.validate != null ) {
                holder.validate.setVisibility(View.GONE);
            }
        }


        // With no network an error alert is shown and nothing is downloaded.
        holder.print.setOnClickListener(view->{
            if (Utils.checkNetworkAvailable(context)) {

                // Each click builds a new, non-cancelable progress dialog and hands it to the view
                // model with the voucher.
                exitVoucherViewModel.downloadExitVoucherPdf(context, item, onCreateDialog());
                ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);

            } else {
                AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
            }

        });
        // Opens the package list for this voucher for every role.
        holder.details.setOnClickListener(view->showListPackages(item));

    }

    /**
     * Counts comma-separated entries. "a,b,c" gives 3. String.split drops trailing empty strings,
     * so "a,b," gives 2. The caller handles the empty string before calling.
     */
    private int getNbPackageFromString(String str)
    {
        String[] nbPackages = str.split(",");
        return nbPackages.length;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then redraws all rows.
     */
    public void setData(ArrayList<ExitVoucher> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show only after a notify call.
     */
    public ArrayList<ExitVoucher> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The extra key here is "exit_Voucher", unlike the "bon_sortie_key" used by the other screens;
     * the receiving screen must read this key.
     */
    public void showListPackages(ExitVoucher exitVoucher)
    {
        Intent intent = new Intent(context, ListPackagesExitVoucherActivity.class);
        intent.putExtra("exit_Voucher", exitVoucher);
        context.startActivity(intent);
    }
    /**
     * Clears in place, so the list object passed to setData is emptied too.
     */
    public void removeAll() {
        if(data != null)
            data.clear();
        notifyDataSetChanged();
    }


    /**
     * Builds the progress dialog shown while the exit voucher PDF downloads
     */
    private ProgressDialog onCreateDialog() {
        // Horizontal style with a maximum of 100 and not cancelable: the user cannot close it, so
        // whoever receives it must dismiss it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.exit_voucher_download_in_progres));
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Views are looked up by id in whichever layout was inflated. Moderator-only views are used
     * only in the moderator branch of binding.
     */
    public static class ExitVoucherHolder extends RecyclerView.ViewHolder{

        TextView colisDelivered,inProgress,colisEchec,colisDeliveredTitle,inProgressTitle,colisEchecTitle;
        TextView code,delivrer,nbColis,date,status;
        ImageButton print,details, edit, delete;
        TextView validate;
        SwitchCompat coloturer;
        public ExitVoucherHolder(@NonNull View view) {
            super(view);
            colisDelivered = view.findViewById(R.id.colisDelivered);
            inProgress = view.findViewById(R.id.in_progress);
            colisEchec = view.findViewById(R.id.colisEchec);

            colisDeliveredTitle = view.findViewById(R.id.colisDelivered_title);
            inProgressTitle = view.findViewById(R.id.in_progress_title);
            colisEchecTitle = view.findViewById(R.id.colisEchec_title);


            code = view.findViewById(R.id.code);
            delivrer = view.findViewById(R.id.delivrer);
            nbColis = view.findViewById(R.id.nbColis);
            date = view.findViewById(R.id.date);
            status = view.findViewById(R.id.status);
            print = view.findViewById(R.id.print);
            details = view.findViewById(R.id.details);
            edit = view.findViewById(R.id.edit);
            delete = view.findViewById(R.id.delete);
            validate = view.findViewById(R.id.validate);
            coloturer = view.findViewById(R.id.coloturer);
        }
    }

    /**
     * Builds a custom yes/no dialog that cannot be cancelled by back or outside touch. Confirming
     * closes it, shows loadingDialog and asks the view model to delete the voucher with this id.
     * Cancelling only closes it.
     */
    public void deleteBonConfirmDialog(Context context, final String id) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The window and decor backgrounds are made transparent so only the layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.delete_bon_sortie_confir_msged));
        TextView validate = dialog.findViewById(R.id.validate);
        TextView cancel = dialog.findViewById(R.id.cancel);
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loadingDialog.show();
                // The request uses the adapter's context field, not the context parameter used to
                // build the dialog.
                exitVoucherViewModel.deleteBonSortie(ExitVoucherAdapter.this.context, id);
           }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
