/*
 * Feeds a RecyclerView with pickup packages grouped under date headers, choosing the row layout
 * and its actions from the logged-in user's type, which Dao supplies once at construction. setData
 * flattens an ordered package list into PackagesFilterDateGroup entries and inserts a DATE entry
 * whenever the add date changes. getItemViewType, onCreateViewHolder and onBindViewHolder then map
 * each entry to a header, a moderator row or a package row. Row buttons pass work to
 * ListColisRamassageViewModel (pickup toggle, delete, bill download) or open the edit and detail
 * screens through the shared ActivityResultLauncher. The shared loadingDialog is only shown here;
 * hiding it is left to the screen that owns it.
 */
package com.qualevo.delivery.adapters;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.ModeratorPermission;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.createColi.EditColiActivity;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.listColisRamassage.ListColisRamassageViewModel;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ColisRamassageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Role flags fixed in the constructor; a user whose type is neither "client" nor "moderator"
     * gets both false.
     */
    boolean isClient = false;
    boolean isModerator = false;
    /**
     * Tracking states keyed by state id, loaded once in the constructor; status labels and colours
     * are read from here.
     */
    HashMap<Integer, TrackingState> listTrackingStatus;
    /**
     * Add date of the last header appended by setData; it persists between setData calls, so a new
     * batch that continues the same date gets no duplicate header, and removeAll resets it.
     */
    String currentDate = null;
    /**
     * Moderator permission values; rows compare them with ModeratorPermission values to decide
     * whether the pickup, delete and edit controls appear.
     */
    ArrayList<String> permissions;
    /**
     * Flat display list mixing DATE entries, whose item is the date String, and PACKAGE entries,
     * whose item is a Package; an index here is the adapter position.
     */
    ArrayList<PackagesFilterDateGroup> data;
    Context context;
    private ActivityResultLauncher<Intent> detailItemLaunche;
    /**
     * Blocking dialog supplied by the screen; it is shown before pickup and delete requests are
     * sent.
     */
    private ProgressDialog loadingDialog;
    ListColisRamassageViewModel ListColisRamassageViewModel;

    public ColisRamassageAdapter(Context context,
                                 ActivityResultLauncher<Intent> detailItemLaunche,
                                 ListColisRamassageViewModel ListColisRamassageViewModel, ProgressDialog loadingDialog) {
        // Role, permissions and tracking states are all read through Dao here, so they stay fixed
        // for the adapter's lifetime; getUser().getType() must not be null or the equals calls
        // throw.
        listTrackingStatus = Dao.getInstance(context).getTrackingStatus();
        data = new ArrayList<>();
        this.loadingDialog = loadingDialog;
        this.context = context;
        this.detailItemLaunche = detailItemLaunche;
        this.ListColisRamassageViewModel = ListColisRamassageViewModel;
        isClient = Dao.getInstance(context).getUser().getType().equals("client") ? true : false;
        isModerator = Dao.getInstance(context).getUser().getType().equals("moderator") ? true : false;
        permissions = Dao.getInstance(context).getUserPermissions();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers use their own layout; for package rows moderators get the layout with store
        // name, pickup switch and delete button, and every other role gets the plain package row.
        if (viewType == DATE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(view);
        } else {
            if (isModerator) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.moderator_coli_item_row, parent, false);
                return new ColiModeratorHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.package_row_item, parent, false);
                return new ColiHolder(view);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type tag decides the view type, so DATE entries must hold a String and
        // PACKAGE entries a Package for the casts in onBindViewHolder to succeed.
        if (data.get(position).type == ItemFilterType.DATE) {
            return DATE_HEADER;
        } else {
            return PACKAGE_ITEM;
        }
    }

    /**
     * Instance fields are initialised before the constructor body runs, so declaring them after
     * the methods does not matter.
     */
    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == DATE_HEADER) {
            ((DateHeaderHolder) holder).date.setText((String) data.get(position).item);
        } else {
            // Only the client and moderator roles are bound here; the holder cast must match the
            // layout that onCreateViewHolder chose for the same role.
            Package item = (Package) data.get(position).item;
            if (isClient) {
                clientDeliveryHolderSetup((ColiHolder) holder, item);
            } else if (isModerator) {
                moderatorHolderSetup((ColiModeratorHolder) holder, item);
            }
        }
    }

    /**
     * Fills a plain package row. Visibility is set in both branches because RecyclerView reuses
     * holders, and a button made visible for an earlier package would otherwise stay visible.
     */
    private void clientDeliveryHolderSetup(ColiHolder holder, Package packageItem) {
        holder.buyer.setText(packageItem.getFullname());
        holder.city.setText(packageItem.getCity());
        holder.idPackage.setText(packageItem.getCode());
        holder.price.setText(String.valueOf(packageItem.getPrice() + " dhs"));

        holder.status.setOnClickListener(view -> {
        });

        // Only packages still in ADDED state can be edited; the whole Package object travels in
        // the intent, whereas the detail screen receives only the code.
        if (PackageStatus.ADDED.getValue() == packageItem.getState()) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(view -> {
                Intent intent = new Intent(context, EditColiActivity.class);
                intent.putExtra("coli_item_id_key", packageItem);
                detailItemLaunche.launch(intent);
            });
        } else {
            holder.edit.setVisibility(View.GONE);
        }
        // The bill download applies only to ADDRESS_CHANGE. Before Android 13 (TIRAMISU) writing
        // the file needs WRITE_EXTERNAL_STORAGE; when it is missing, the permission is requested
        // with request code 12 and this click does not start the download. The cast requires
        // context to be an Activity.
        if (PackageStatus.ADDRESS_CHANGE.getValue() == packageItem.getState()) {
            holder.print.setVisibility(View.VISIBLE);
            holder.print.setOnClickListener(view -> {
                if (Utils.checkNetworkAvailable(context)) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context,
                            WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{WRITE_EXTERNAL_STORAGE}, 12);
                    } else {
                        // Each click builds a new progress dialog with onCreateDialog and hands it
                        // to the view model along with the package.
                        ListColisRamassageViewModel.downloadFile(context, packageItem, onCreateDialog());
                    }
                } else {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                }
            });
        } else if (PackageStatus.POSTPONED.getValue() == packageItem.getState() ||
                PackageStatus.PLANNED.getValue() == packageItem.getState()) {
            // POSTPONED and PLANNED rows show the reported date in place of the print button.
            holder.print.setVisibility(View.GONE);
            holder.dateReporter.setText(packageItem.getDatereported());
            holder.dateReporter.setVisibility(View.VISIBLE);
        } else {
            holder.print.setVisibility(View.GONE);
            holder.dateReporter.setVisibility(View.GONE);
        }
        // A package counts as assigned only when subdlm is non-null and non-zero; null and 0 both
        // give the white background.
        if (!isClient) {
            if (packageItem.getSubdlm() != null && packageItem.getSubdlm() != 0) {
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.assigned_package_bg));
            } else {
                holder.itemContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        // Tapping the row opens the details screen keyed by the package code as a String.
        holder.itemContainer.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailsPackageActivity.class);
            intent.putExtra("package_item_id_key", String.valueOf(packageItem.getCode()));
            detailItemLaunche.launch(intent);
        });
        updateStatusBg(packageItem.getState(), holder.status);
    }

    /**
     * Fills a moderator row; the visibility of each control follows the package state and the
     * permissions list.
     */
    private void moderatorHolderSetup(ColiModeratorHolder coliHolder, Package packageItem) {
        // The pickup switch appears only for ADDED packages, and only when
        // MODERATOR_CAN_MANUAL_PICKUP_COLI is granted.
        if (PackageStatus.ADDED.getValue() == packageItem.getState() &&
                permissions.contains(ModeratorPermission.MODERATOR_CAN_MANUAL_PICKUP_COLI.getValue())) {
            coliHolder.ramasse.setVisibility(View.VISIBLE);
            // Resetting before attaching the listener keeps a recycled switch from showing another
            // package's state; because an OnClickListener is used, this programmatic reset sends
            // no request.
            coliHolder.ramasse.setChecked(false);
            coliHolder.ramasse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs, isChecked already reflects the new state, so
                    // checking sends "on" and unchecking sends "off" for the package id.
                    if (coliHolder.ramasse.isChecked()) {
                        loadingDialog.show();
                        ListColisRamassageViewModel.editRamassageColi(context, String.valueOf(packageItem.getId()), "on");
                    } else {
                        loadingDialog.show();
                        ListColisRamassageViewModel.editRamassageColi(context, String.valueOf(packageItem.getId()), "off");
                    }
                }
            });
        } else {
            coliHolder.ramasse.setVisibility(View.GONE);
        }

        coliHolder.clientName.setText(packageItem.getStore());
        coliHolder.buyer.setText(packageItem.getFullname());
        coliHolder.city.setText(packageItem.getCity());
        coliHolder.idPackage.setText(packageItem.getCode());
        coliHolder.price.setText(String.valueOf(packageItem.getPrice() + " dhs"));

        coliHolder.status.setOnClickListener(view -> {
        });


        if (permissions.contains(ModeratorPermission.MODERATOR_CAN_DELETE_COLI.getValue())) {
            coliHolder.delete.setVisibility(View.VISIBLE);
        } else {
            coliHolder.delete.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, since a GONE view receives no
        // clicks; the dialog receives the package code, not the id.
        coliHolder.delete.setOnClickListener(view -> {
            deleteColiConfirmDialog(context, String.valueOf(packageItem.getCode()));
        });

        if (permissions.contains(ModeratorPermission.MODERATOR_CAN_EDIT_COLI.getValue())) {
            coliHolder.edit.setVisibility(View.VISIBLE);
        } else {
            coliHolder.edit.setVisibility(View.GONE);
        }
        coliHolder.edit.setOnClickListener(view -> {
            Intent intent = new Intent(context, EditColiActivity.class);
            intent.putExtra("coli_item_id_key", packageItem);
            detailItemLaunche.launch(intent);
        });

        // Same print and reported-date rules as the client row.
        if (PackageStatus.ADDRESS_CHANGE.getValue() == packageItem.getState()) {
            coliHolder.print.setVisibility(View.VISIBLE);
            coliHolder.print.setOnClickListener(view -> {
                if (Utils.checkNetworkAvailable(context)) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context,
                            WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{WRITE_EXTERNAL_STORAGE}, 12);
                    } else {
                        ListColisRamassageViewModel.downloadFile(context, packageItem, onCreateDialog());
                    }
                } else {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.no_internet_connection));
                }
            });
        } else if (PackageStatus.POSTPONED.getValue() == packageItem.getState() ||
                PackageStatus.PLANNED.getValue() == packageItem.getState()) {
            coliHolder.print.setVisibility(View.GONE);
            coliHolder.dateReporter.setText(packageItem.getDatereported());
            coliHolder.dateReporter.setVisibility(View.VISIBLE);
        } else {
            coliHolder.print.setVisibility(View.GONE);
            coliHolder.dateReporter.setVisibility(View.GONE);
        }


        coliHolder.itemContainer.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailsPackageActivity.class);
            intent.putExtra("package_item_id_key", String.valueOf(packageItem.getCode()));
            detailItemLaunche.launch(intent);
        });
        updateStatusBg(packageItem.getState(), coliHolder.status);
    }

    /**
     * A state id missing from the tracking table leaves the view as is.
     * Color.parseColor throws IllegalArgumentException on a malformed colour. The drawable is
     * mutated on every bind so the view gets its own drawable state and the colour change does
     * not bleed into other views sharing the same resource.
     */
    private void updateStatusBg(int statusId, TextView view) {
        TrackingState trackingState = listTrackingStatus.get(statusId);
        if (trackingState == null) return;
        view.setText(trackingState.getState());
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.coli_status_bg));
        // The cast requires coli_status_bg to inflate to a GradientDrawable; any other drawable
        // type throws ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor(trackingState.getColor()));
    }

    /**
     * Shows a state label on the given background resource; the tint is always Color.CYAN,
     * whatever color is passed.
     */
    private void updateStatusDataDisplay(int background, String state, String color, TextView view) {
        view.setText(state);
        view.setBackground(ContextCompat.getDrawable(context, background));
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
        gradientDrawable.setColor(Color.CYAN);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeAll() {
        if (data != null) {
            data.clear();
        }
        currentDate = null;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<Package> packages) {
        for (int i = 0; i < packages.size(); i++) {
            if (currentDate == null || !packages.get(i).getDateadd().equals(currentDate)) {
                currentDate = packages.get(i).getDateadd();
                PackagesFilterDateGroup dateItem = new PackagesFilterDateGroup(ItemFilterType.DATE, currentDate);
                data.add(dateItem);
            }
            PackagesFilterDateGroup package_item = new PackagesFilterDateGroup(ItemFilterType.PACKAGE, packages.get(i));
            data.add(package_item);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy; RecyclerView sees changes made through it only after a
     * notify call.
     */
    public ArrayList<PackagesFilterDateGroup> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // An empty or cleared list reports zero items.
        return data == null ? 0 : data.size();
    }

    /**
     * Returns null for header positions; the position must be in range or get throws
     * IndexOutOfBoundsException.
     */
    public Package getPackage(int position) {
        if (data.get(position).type == ItemFilterType.PACKAGE) {
            return ((Package) data.get(position).item);
        }
        return null;
    }

    /**
     * Builds a horizontal, non-cancelable progress dialog with a 0–100 range for a bill download;
     * nothing in this method shows or dismisses it.
     */
    private ProgressDialog onCreateDialog() {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.bill_download_in_progres));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Asks for confirmation before a delete; the layout must contain message, validate and cancel
     * views or the lookups return null.
     */
    public void deleteColiConfirmDialog(Context context, String packageId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps are ignored and only the two buttons
        // close it.
        dialog.setCancelable(false);
        // Transparent window and decor backgrounds let the custom layout's own shape show without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.delete_bon_ramassage_confir_msged));

        TextView validate = (TextView) dialog.findViewById(R.id.validate);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The confirm dialog closes first, then the shared loading dialog shows; the
                // request uses the adapter's context field, not the context parameter.
                loadingDialog.show();
                ListColisRamassageViewModel.deleteRamassageColis(ColisRamassageAdapter.this.context, packageId);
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

    /**
     * Holds the views of moderator_coli_item_row, looked up once per inflated view; each id must
     * exist in that layout, or binding will hit a null field.
     */
    public static class ColiModeratorHolder extends RecyclerView.ViewHolder {
        TextView clientName;
        TextView buyer;
        TextView price;
        TextView idPackage;
        TextView status;
        TextView city;
        TextView dateReporter;
        ImageButton edit;
        ImageButton delete;
        ImageButton print;
        RelativeLayout itemContainer;
        SwitchCompat ramasse;

        public ColiModeratorHolder(View itemView) {
            super(itemView);
            ramasse = (SwitchCompat) itemView.findViewById(R.id.ramasse);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            clientName = (TextView) itemView.findViewById(R.id.clientName);
            idPackage = (TextView) itemView.findViewById(R.id.idPackage);
            dateReporter = (TextView) itemView.findViewById(R.id.dateReporter);
            city = (TextView) itemView.findViewById(R.id.city);
            price = (TextView) itemView.findViewById(R.id.price);
            print = (ImageButton) itemView.findViewById(R.id.print);
            delete = (ImageButton) itemView.findViewById(R.id.delete);
            edit = (ImageButton) itemView.findViewById(R.id.edit);
            status = (TextView) itemView.findViewById(R.id.status);
            buyer = (TextView) itemView.findViewById(R.id.buyerName);
        }

    }

    /**
     * Views of package_row_item, looked up once per inflated view under the same rule.
     */
    public static class ColiHolder extends RecyclerView.ViewHolder {
        TextView buyer;
        TextView price;
        TextView idPackage;
        TextView status;
        TextView city;
        TextView dateReporter;
        ImageButton edit;
        ImageButton print;
        RelativeLayout itemContainer;

        public ColiHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);
            idPackage = (TextView) itemView.findViewById(R.id.idPackage);
            dateReporter = (TextView) itemView.findViewById(R.id.dateReporter);
            city = (TextView) itemView.findViewById(R.id.city);
            price = (TextView) itemView.findViewById(R.id.price);
            print = (ImageButton) itemView.findViewById(R.id.print);
            edit = (ImageButton) itemView.findViewById(R.id.edit);
            status = (TextView) itemView.findViewById(R.id.status);
            buyer = (TextView) itemView.findViewById(R.id.buyerName);
        }
    }

    /**
     * date header
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }

}
