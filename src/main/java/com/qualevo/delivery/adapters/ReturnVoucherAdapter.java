/*
 * Shows return vouchers in a RecyclerView, using one of two row layouts depending on whether the
 * stored user is a moderator. Each row shows the code, date, package count and status, and its
 * print button downloads a PDF through ReturnVoucherModel. For moderators, edit, delete and
 * validate buttons are shown or hidden from the voucher's flags, the bon type and the permission
 * strings read once from Dao in the constructor. Edit starts an activity directly. Validate goes
 * through the supplied launcher so the caller receives the result. Delete asks for confirmation,
 * shows the shared loading dialog and calls the model's delete method for the bon type.
 */
package com.qualevo.delivery.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.BonRetourType;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.ui.bonRetour.editBonRetour.TabBarBonRetourActivity;
import com.qualevo.delivery.ui.returnVoucher.ReturnVoucherModel;
import com.qualevo.delivery.ui.returnVoucher.validation.ValidationReturnVoucherTabActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;

public class ReturnVoucherAdapter extends RecyclerView.Adapter<ReturnVoucherAdapter.ReturnVoucherHolder> {

    ArrayList<ReturnVoucher> data = new ArrayList<ReturnVoucher>();
    /**
     * getItemViewType is not overridden, so the default value 0 never equals HEADER and every
     * position is bound as a voucher.
     */
    private int HEADER = 1;

    private int DARK_ITEM = 2;
    private int LIGHT_ITEM = 3;
    private boolean isModerator = false;
    Context context;
    private ReturnVoucherModel returnVoucherModel;
    BonRetourType bonType;
    ProgressDialog loadingDialog;
    ArrayList<String> permissions;
    ActivityResultLauncher<Intent> detailItemLauncher;

    /**
     * The moderator flag and the permission list are captured here once. A change of user later is
     * not seen by this adapter instance.
     */
    public ReturnVoucherAdapter(Context context, ReturnVoucherModel returnVoucherModel, ProgressDialog loadingDialog, BonRetourType bonType, ActivityResultLauncher<Intent> detailItemLauncher) {
        this.context = context;
        this.returnVoucherModel = returnVoucherModel;
        this.loadingDialog = loadingDialog;
        this.bonType = bonType;
        // Only the exact type string "moderator" enables the moderator layout and actions.
        isModerator = Dao.getInstance(context).getUser().getType().equals("moderator");
        permissions = Dao.getInstance(context).getUserPermissions();
        this.detailItemLauncher = detailItemLauncher;
    }

    @NonNull
    @Override
    public ReturnVoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout depends on the user, not on viewType. A view id missing from the chosen
        // layout leaves that holder field null.
        if (isModerator) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moderator_row_bon_retour, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_voucher_item, parent, false);
        }
        return new ReturnVoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReturnVoucherHolder holder, final int position) {
        if (getItemViewType(position) != HEADER) {
            final ReturnVoucher item = data.get(position);
            holder.code.setText(item.getCode());
            holder.date.setText(item.getDate());
            // Counts the comma-separated entries: "12,15,20" gives 3. An empty string still gives
            // 1, because splitting "" yields one empty element.
            holder.nbPackage.setText(String.valueOf(getNbPackageFromString(item.getColis())));
            holder.print.setOnClickListener((View view) -> {
                // When offline, the click only shows an error alert.
                if (Utils.checkNetworkAvailable(context)) {
                    // Before Android 13 (which never grants it), without storage permission, this
                    // click only asks for it; the download needs a second tap after the permission
                    // is granted. The context must be an Activity for this cast to work.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                ((Activity) context),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                12);
                    } else {
                        // A new progress dialog is built for each download and handed to the
                        // model.
                        returnVoucherModel.downloadReturnVoucherPdf(context, item, onCreateDialog());
                    }
                } else {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                }
            });
            // Hidden by default. The moderator block below decides the final visibility again.
            if (holder.validate != null)
                holder.validate.setVisibility(View.GONE);


            // Only "off" counts as not received; any other value takes the validated branch.
            if (item.getReceived().equals("off")) {
                if (isModerator) {
                    // These VISIBLE settings are overridden by the permission checks below, so the
                    // final visibility depends only on the bon type and the permission. Example: a
                    // moderator holding only CAN_EDIT_CLIENT_RETURN_VOUCHER on CLIENTS sees edit
                    // but not delete.
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.delete.setVisibility(View.VISIBLE);
                    if (BonRetourType.DELIVERIES == bonType && permissions.contains(ModeratorPermission.CAN_DELETE_DELIVERY_RETURN_VOUCHER.getValue())) {
                        holder.delete.setVisibility(View.VISIBLE);
                    } else if (BonRetourType.CLIENTS == bonType && permissions.contains(ModeratorPermission.CAN_DELETE_CLIENT_RETURN_VOUCHER.getValue())) {
                        holder.delete.setVisibility(View.VISIBLE);
                    } else {
                        holder.delete.setVisibility(View.GONE);
                    }

                    if (BonRetourType.DELIVERIES == bonType && permissions.contains(ModeratorPermission.CAN_EDIT_DELIVERY_RETURN_VOUCHER.getValue())) {
                        holder.edit.setVisibility(View.VISIBLE);
                    } else if (BonRetourType.CLIENTS == bonType && permissions.contains(ModeratorPermission.CAN_EDIT_CLIENT_RETURN_VOUCHER.getValue())) {
                        holder.edit.setVisibility(View.VISIBLE);
                    } else {
                        holder.edit.setVisibility(View.GONE);
                    }
                    // Listeners are attached even when the buttons are hidden. Visibility is reset
                    // on each bind so recycled rows do not keep another voucher's state.
                    holder.edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(context, TabBarBonRetourActivity.class);
                            // The edit and validate actions pass the voucher and bon type under
                            // the same two extra keys.
                            intent.putExtra("bon_retour_key", item);
                            intent.putExtra("bon_retour_type_key", bonType);
                            context.startActivity(intent);
                        }
                    });
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The voucher code is used as the id for deletion.
                            deleteBonConfirmDialog(context, String.valueOf(item.getCode()));
                        }
                    });
                }
                holder.status.setText(context.getString(R.string.no_validate));
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_no_traited));
            } else {
                if (isModerator) {
                    holder.edit.setVisibility(View.GONE);
                    holder.delete.setVisibility(View.GONE);
                }
                holder.status.setText(context.getString(R.string.already_validate));
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.voucher_traited));
            }
            if (isModerator) {
                // Validate visibility ignores the received flag. It needs validated to be "off"
                // plus the validate permission for the current bon type.
                if (item.getValidated().equals("off") && BonRetourType.DELIVERIES == bonType && permissions.contains(ModeratorPermission.CAN_VALIDATE_DELIVERY_RETURN_VOUCHER.getValue())) {
                    holder.validate.setVisibility(View.VISIBLE);
                } else if (item.getValidated().equals("off") && BonRetourType.CLIENTS == bonType && permissions.contains(ModeratorPermission.CAN_VALIDATE_CLIENT_RETURN_VOUCHER.getValue())) {
                    holder.validate.setVisibility(View.VISIBLE);
                } else {
                    holder.validate.setVisibility(View.GONE);
                }

                holder.validate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ValidationReturnVoucherTabActivity.class);
                        intent.putExtra("bon_retour_key", item);
                        intent.putExtra("bon_retour_type_key", bonType);
                        // Launching through the ActivityResultLauncher delivers the validation
                        // activity's result to whoever registered it.
                        detailItemLauncher.launch(intent);

                    }
                });
            }
        }
    }

    /**
     * Adopts the list by reference without clearing the old one. removeAll later clears this same
     * object, which is the caller's list too.
     */
    public void setData(ArrayList<ReturnVoucher> list) {
        data = list;
        notifyDataSetChanged();
    }

    public ArrayList<ReturnVoucher> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Assumes packageString is non-null; each comma-separated entry counts as one package.
     */
    private int getNbPackageFromString(String packageString) {
        return packageString.split(",").length;
    }

    /**
     * Navigates to listPackagesReturnVoucher with the voucher under "return_Voucher". The view
     * must belong to a NavController hierarchy, or Navigation throws IllegalStateException.
     */
    public void laodPackageFragment(View view, ReturnVoucher item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("return_Voucher", item);
        Navigation.findNavController(view).navigate(R.id.listPackagesReturnVoucher, bundle);
    }

    /**
     * Builds a determinate horizontal progress bar from 0 to 100 that the user can cancel. The
     * caller decides when to show it.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(context.getString(R.string.exit_voucher_download_in_progres));
        progress.setIndeterminate(false);
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(true);
        return progress;
    }


    /**
     * Views are looked up from whichever layout was inflated. Any id the layout lacks stays null.
     */
    public static class ReturnVoucherHolder extends RecyclerView.ViewHolder {
        TextView code;
        TextView nbPackage;
        TextView date, status;
        ImageButton print, edit, delete;
        TextView validate;

        public ReturnVoucherHolder(@NonNull View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.code);
            nbPackage = itemView.findViewById(R.id.nbColis);
            date = itemView.findViewById(R.id.date);
            status = itemView.findViewById(R.id.status);
            print = itemView.findViewById(R.id.print);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            validate = itemView.findViewById(R.id.validate);
        }
    }

    public void removeAll() {
        // Clears the list in place, so the caller's list passed to setData is emptied as well.
        if (data != null)
            data.clear();
        notifyDataSetChanged();
    }

    /**
     * The dialog cannot be cancelled, so only the two buttons close it. The transparent window and
     * decor backgrounds let the custom layout's own background show.
     */
    public void deleteBonConfirmDialog(Context context, final String id) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView message = dialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.delete_bon_ramassage_confir_msged));
        TextView validate = dialog.findViewById(R.id.validate);
        TextView cancel = dialog.findViewById(R.id.cancel);

        validate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The shared loading dialog is shown before the delete call, and nothing in this
                // method hides it again.
                loadingDialog.show();
                // The delete uses the adapter's own context, not the context parameter, and the
                // endpoint is picked by the adapter's bon type.
                if (BonRetourType.DELIVERIES == bonType)
                    returnVoucherModel.deleteDeliveryReturnVoucher(ReturnVoucherAdapter.this.context, id);
                else
                    returnVoucherModel.deleteClientReturnVoucher(ReturnVoucherAdapter.this.context, id);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
