/*
 * Builds and shows the app's modal dialogs: timed or button-closed messages, a status picker for
 * packages, count-and-note forms for vouchers, note and product editors, and an app update prompt.
 * Each method inflates a layout into a title-less Dialog with a transparent window background,
 * then wires listeners that read the dialog's own views. On a valid submit the dialog is
 * dismissed, the caller's ProgressDialog is shown and the entered values go to the caller's view
 * model; nothing here dismisses that ProgressDialog. The role of the user stored in Dao decides
 * message timing, grid width and whether note fields are shown.
 */
package com.qualevo.delivery.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.adapters.DialogNoteAdapter;
import com.qualevo.delivery.adapters.StatusListAdapter;
import com.qualevo.delivery.callback.RecyclerItemClickListener;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.BonRamassage;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.ParcelStatus;
import com.qualevo.delivery.models.Product;
import com.qualevo.delivery.models.ReturnVoucher;
import com.qualevo.delivery.ui.bonRamassage.ListBonRamassageViewModel;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageViewModel;
import com.qualevo.delivery.ui.exitVoucher.ExitVoucherViewModel;
import com.qualevo.delivery.ui.listPackagesExitVoucher.ListPackagesExitVoucherModel;
import com.qualevo.delivery.ui.products.ListProductsViewModel;
import com.qualevo.delivery.ui.returnVoucher.ReturnVoucherModel;
import com.qualevo.delivery.ui.updatePackageStatus.UpdatePackageStatusModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AlertDialogUtils {

    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int REQUEST_PERMISSIONS = 100;

    /**
     * Shows a non-cancelable message with no button that closes itself after a delay, so the timer
     * below is the only thing that dismisses it. The delay is 2000 ms unless the stored user's
     * type is "moderator", in which case Constants.MODERATOR_MESSAGE_TIME is used.
     */
    public static void showMessage(final Context ctx, String msg) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_msg);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView message = dialog.findViewById(R.id.message);

        message.setText(msg);

        // The getUser() null check lets the method run with no stored user; that case keeps the
        // 2000 ms default.
        int time = 2000;
        if (Dao.getInstance(ctx).getUser() != null && Dao.getInstance(ctx).getUser().getType().equals("moderator"))
            time = Constants.MODERATOR_MESSAGE_TIME;

        // A new Timer is made for each message. The task cancels its own Timer after the dismiss,
        // so its background thread ends after one use and is not reused by later calls.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                if (ctx != null)
                    dialog.dismiss();
                t.cancel();
            }
        }, time);
        if (ctx != null)
            dialog.show();
    }


    /**
     * Shows a message that only the validate view can close: setCancelable(false) makes back
     * presses and touches outside the dialog do nothing.
     */
    public static void showErrorAlert(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custome_msg_alert);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView address = dialog.findViewById(R.id.message);
        address.setText(message);
        TextView validate = dialog.findViewById(R.id.validate);
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same layout and close behavior as showErrorAlert, except that the decor view background is
     * left unchanged and only the window background is made transparent.
     */
    public static void showMessageAlert(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custome_msg_alert);
        TextView address = dialog.findViewById(R.id.message);
        address.setText(message);
        TextView validate = dialog.findViewById(R.id.validate);
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lets the user pick a next status for a package from item.getStatusAction() and submit it.
     * Returns the shown dialog so the caller can dismiss it later.
     */
    public static Dialog showChangePackageStatusAlert(final Context ctx, final com.qualevo.delivery.models.Package item, final UpdatePackageStatusModel updatePackageStatusModel, ProgressDialog loadingDialog, boolean isCancelable) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // isCancelable decides whether a back press or a touch outside can close the dialog
        // without submitting.
        dialog.setCancelable(isCancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_change_package_status);
        // The touch listener below reads this list by adapter position, so it must be the same
        // list the StatusListAdapter is built from at its creation.
        ArrayList<ParcelStatus> statusAction = item.getStatusAction();


        LinearLayout dateContainer = dialog.findViewById(R.id.dateContainer);
        TextView date = dialog.findViewById(R.id.date);
        // Tapping the date text opens the picker, which writes the chosen day back into this same
        // view as dd/MM/yyyy.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(ctx, date);
            }
        });


        LinearLayout changeAddressContainer = dialog.findViewById(R.id.changeAddressContainer);
        final EditText coliAddress = dialog.findViewById(R.id.coli_address);
        final EditText phone = dialog.findViewById(R.id.phone);
        final EditText coliDestination = dialog.findViewById(R.id.coli_destination);

        LinearLayout customNoteContainer = dialog.findViewById(R.id.customNoteConatainer);
        EditText custom_note = dialog.findViewById(R.id.custom_note);

        LinearLayout noteContainer = dialog.findViewById(R.id.noteContainer);

        RecyclerView noteList = dialog.findViewById(R.id.noteList);
        noteList.setLayoutManager(new LinearLayoutManager(ctx));
        DialogNoteAdapter dialogNoteAdapter = new DialogNoteAdapter();
        noteList.setAdapter(dialogNoteAdapter);

        // Choosing the "Autre" note shows the free-text note field and any other note hides it. A
        // null selection leaves the field as it was.
        dialogNoteAdapter.setOnSelectionChangedListener(selected -> {
            if (selected != null) {
                if (selected.equals("Autre")) {
                    customNoteContainer.setVisibility(View.VISIBLE);
                } else {
                    customNoteContainer.setVisibility(View.GONE);
                }
            }
        });

        RecyclerView statusList = dialog.findViewById(R.id.listStatus);
        // Clients get two status columns and every other type gets three. getUser() is
        // dereferenced without a check, so a stored user must exist before this dialog is opened.
        statusList.setLayoutManager(Dao.getInstance(ctx).getUser().getType().equals("client") ? new GridLayoutManager(ctx, 2) : new GridLayoutManager(ctx, 3));
        final TextView errorDialog = dialog.findViewById(R.id.errorDialog);
        final StatusListAdapter statusListAdapter = new StatusListAdapter(ctx, statusAction);
        statusList.setAdapter(statusListAdapter);

        final TextView changeButton = dialog.findViewById(R.id.changeBtn);
        // Each tap first hides the note, date and address sections, then shows again only those
        // the tapped status asks for. Because of this, sections opened for a previously tapped
        // status never stay visible.
        statusList.addOnItemTouchListener(new RecyclerItemClickListener(ctx, (view, position) -> {

            noteContainer.setVisibility(View.GONE);
            dateContainer.setVisibility(View.GONE);
            changeAddressContainer.setVisibility(View.GONE);
            changeAddressContainer.setVisibility(View.GONE);

            if (statusListAdapter.getSelectedItemId() != null) {
                if (statusListAdapter.getSelectedItemId() != statusAction.get(position).getId()) {
                    errorDialog.setVisibility(View.GONE);
                    noteContainer.setVisibility(View.VISIBLE);
                    ArrayList<String> notes = statusAction.get(position).getNotes();
                    // "Autre" is appended once to the very list returned by getNotes(), not to a
                    // copy. A status with no notes gets no "Autre" and its note section stays hidden.
                    if (statusAction.get(position).getNotes() != null && statusAction.get(position).getNotes().size() > 0 && !notes.contains("Autre"))
                        notes.add("Autre");
                    // The adapter may receive a null list here; the visibility check right after
                    // this decides whether the section is shown.
                    dialogNoteAdapter.setData(notes);
                    dialogNoteAdapter.notifyDataSetChanged();
                    // For example, a status with notes ["A", "B"] now holds ["A", "B", "Autre"],
                    // so the size is 3 and the section shows. A null or empty list hides it.
                    if (notes != null && notes.size() > 0)
                        noteContainer.setVisibility(View.VISIBLE);
                    else
                        noteContainer.setVisibility(View.GONE);
                }
            } else {
                // First selection in this dialog: any earlier error text is cleared and the tapped
                // status's notes are loaded.
                errorDialog.setVisibility(View.GONE);
                noteContainer.setVisibility(View.VISIBLE);
                ArrayList<String> notes = statusAction.get(position).getNotes();

                if (statusAction.get(position).getNotes() != null && statusAction.get(position).getNotes().size() > 0 && !notes.contains("Autre"))
                    notes.add("Autre");

                dialogNoteAdapter.setData(notes);
                dialogNoteAdapter.notifyDataSetChanged();
                if (notes != null && notes.size() > 0)
                    noteContainer.setVisibility(View.VISIBLE);
                else
                    noteContainer.setVisibility(View.GONE);
            }

            // The selection is stored as the status id, not the adapter position; the submit
            // checks compare this id against the PackageStatus values.
            statusListAdapter.setSelectedItemId(statusAction.get(position).getId());
            statusListAdapter.notifyDataSetChanged();

            // A reportingDate flag of 1 shows the date picker row; any other value hides it.
            if (statusAction.get(position).getReportingDate() == 1) {
                dateContainer.setVisibility(View.VISIBLE);
            } else {
                dateContainer.setVisibility(View.GONE);
            }
            // A changeDestination flag of 1 shows the new address fields. Otherwise they are
            // cleared so text typed for an earlier status does not reach the update call.
            if (statusAction.get(position).getChangeDestination() == 1) {
                changeAddressContainer.setVisibility(View.VISIBLE);
            } else {
                changeAddressContainer.setVisibility(View.GONE);
                coliAddress.setText("");
                coliDestination.setText("");
                phone.setText("");
            }
            statusListAdapter.setSelectedItemId(statusAction.get(position).getId());
            statusListAdapter.notifyDataSetChanged();
        }) {
            // The empty body ignores requests from child views to stop intercepting touches, so
            // this listener keeps receiving the status taps.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        // The checks run in order, and the first one that fails writes its message into
        // errorDialog and returns with the dialog still open. The order is: no status chosen, a
        // postponed or planned status with no date picked, a non-empty note list with no note
        // chosen, and an address change with all three fields empty.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusListAdapter.getSelectedItemId() == null) {
                    errorDialog.setVisibility(View.VISIBLE);
                    errorDialog.setText(ctx.getString(R.string.miss_status));
                    return;
                }

                // The date text still equal to the placeholder "JJ/MM/AAAA" is taken to mean no
                // day was picked. Only the POSTPONED and PLANNED ids require a date.
                if (PackageStatus.POSTPONED.getValue() == statusListAdapter.getSelectedItemId() && date.getText().equals("JJ/MM/AAAA") ||
                        PackageStatus.PLANNED.getValue() == statusListAdapter.getSelectedItemId() && date.getText().equals("JJ/MM/AAAA")) {
                    errorDialog.setVisibility(View.VISIBLE);
                    errorDialog.setText(ctx.getString(R.string.miss_date));
                    return;
                }

                if (dialogNoteAdapter.getData() != null && dialogNoteAdapter.getData().size() > 0 && dialogNoteAdapter.getSelectedItem() == null) {
                    errorDialog.setVisibility(View.VISIBLE);
                    errorDialog.setText(ctx.getString(R.string.miss_note));
                    return;
                }

                // This check fails only when address, destination and phone are all empty; filling
                // any one of them lets the submit go on.
                if (PackageStatus.ADDRESS_CHANGE.getValue() == statusListAdapter.getSelectedItemId() && coliAddress.getText().toString().isEmpty() && coliDestination.getText().toString().isEmpty() && phone.getText().toString().isEmpty()) {
                    errorDialog.setVisibility(View.VISIBLE);
                    errorDialog.setText(ctx.getString(R.string.coli_info_error_msg));
                    return;
                }

                // The dialog closes and the loading indicator appears before the update starts;
                // dismissing the indicator is left to whoever handles the model's result.
                dialog.dismiss();
                loadingDialog.show();
                String note = "";
                // The note stays "" when none is chosen. With "Autre" the typed text is sent
                // instead, and it may be empty.
                if (dialogNoteAdapter.getSelectedItem() != null)
                    note = dialogNoteAdapter.getSelectedItem().equals("Autre") ? custom_note.getText().toString() : dialogNoteAdapter.getSelectedItem();
                // The date and the three address fields are passed whatever their state. A hidden
                // date row still sends its current text, and hidden address fields send "" because
                // they were cleared when they were hidden.
                updatePackageStatusModel.updatePackageStatus(ctx, item, statusListAdapter.getSelectedItemId(), note, date.getText().toString(), coliAddress.getText().toString(), coliDestination.getText().toString(), phone.getText().toString());
                errorDialog.setVisibility(View.GONE);
            }
        });
        dialog.show();
        // The same dialog instance is returned so the caller can dismiss it later, for example
        // when leaving the screen.
        return dialog;
    }

    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

    }


    /**
     * Opens a date picker that starts on today and writes the chosen day into the given TextView
     * as dd/MM/yyyy. DatePicker months start at 0, so day 5 with monthOfYear 2 becomes "05/03/"
     * followed by the year.
     */
    private static void showDatePicker(Context ctx, final TextView date) {
        final Calendar mCalendar = new GregorianCalendar();
        mCalendar.setTime(new Date());
        // Locale.setDefault changes the default locale for the whole process, not just this
        // picker, so any later default-locale formatting in the app is affected.
        Locale.setDefault(Locale.FRANCE);

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(ctx, R.style.datePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The fields are set one by one on the calendar that started at today, so
                        // only year, month and day change and the time of day is kept.
                        mCalendar.set(Calendar.YEAR, year);
                        mCalendar.set(Calendar.MONTH, monthOfYear);
                        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "dd/MM/yyyy";
                        // Locale.US is passed explicitly so the digits and separators do not
                        // depend on the default locale set above.
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        String selecteddate = sdf.format(mCalendar.getTime());
                        date.setText(selecteddate);
                    }
                },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }


    /**
     * Collects a count in the missing field and an optional note for an exit voucher, shown with
     * the voucher code, and sends both to ListPackagesExitVoucherModel.
     */
    public static void showChangeExitVoucherStatusAlert(Context context, ExitVoucher item, ListPackagesExitVoucherModel listPackagesExitVoucherModel, ProgressDialog loadingDialog, boolean isCancelable) {
        boolean cancelable = isCancelable;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_change_exit_voucher_status);

        final EditText missing = dialog.findViewById(R.id.missing);
        // Any entry longer than one character that starts with '0' is reset to "0", so typing "05"
        // leaves "0". The setText call fires this watcher again, but "0" has length 1, so the
        // reset stops there.
        missing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                char[] chars = missing.getText().toString().toCharArray();
                if (chars.length > 1 && chars[0] == '0')
                    missing.setText("0");

            }
        });
        final EditText note = dialog.findViewById(R.id.note);

        TextView code = dialog.findViewById(R.id.code);
        code.setText(String.valueOf(item.getCode()));

        Button change = dialog.findViewById(R.id.changeBtn);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only count opens an error alert on top of this dialog,
                // which stays open so the user can correct it.
                if (missing.getText().toString().trim().isEmpty()) {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.number_invalidate));
                } else {
                    dialog.dismiss();
                    loadingDialog.show();
                    // The count is passed as raw text; only its non-blank value and the
                    // leading-zero rule above have been checked.
                    listPackagesExitVoucherModel.updateExitVoucherStatus(context, item, missing.getText().toString(), note.getText().toString());
                }
            }
        });

        dialog.show();
    }

    /**
     * Same form and checks as showChangeExitVoucherStatusAlert, but the update goes to
     * ExitVoucherViewModel instead.
     */
    public static void showChangeExitVoucherFromListStatusAlert(Context context, ExitVoucher item, ExitVoucherViewModel exitVoucherViewModel, ProgressDialog loadingDialog, boolean isCancelable) {
        boolean cancelable = isCancelable;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_change_exit_voucher_status);

        final EditText missing = dialog.findViewById(R.id.missing);
        missing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same leading-zero rule as in the other voucher dialogs: any entry of two or more
                // characters starting with '0' becomes "0".
                char[] chars = missing.getText().toString().toCharArray();
                if (chars.length > 1 && chars[0] == '0')
                    missing.setText("0");

            }
        });
        final EditText note = dialog.findViewById(R.id.note);

        TextView code = dialog.findViewById(R.id.code);
        code.setText(String.valueOf(item.getCode()));

        Button change = dialog.findViewById(R.id.changeBtn);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank count shows an error alert and keeps this dialog open; otherwise the raw
                // count text and note are submitted.
                if (missing.getText().toString().trim().isEmpty()) {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.number_invalidate));
                } else {
                    dialog.dismiss();
                    loadingDialog.show();
                    exitVoucherViewModel.updateExitVoucherStatus(context, item, missing.getText().toString(), note.getText().toString());
                }
            }
        });

        dialog.show();
    }

    /**
     * Uses the shared voucher status layout for a BonRamassage, with the same count validation and
     * leading-zero handling as the exit voucher dialogs.
     */
    public static void showChangeBonRamassageStatusAlert(Context context, BonRamassage item, ListBonRamassageViewModel listBonRamassageViewModel, ProgressDialog loadingDialog, boolean isCancelable) {
        boolean cancelable = isCancelable;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_change_exit_voucher_status);

        final EditText missing = dialog.findViewById(R.id.missing);
        missing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Entries like "007" collapse to "0"; a single "0" or any entry not starting with
                // '0' is left alone.
                char[] chars = missing.getText().toString().toCharArray();
                if (chars.length > 1 && chars[0] == '0')
                    missing.setText("0");

            }
        });
        final EditText note = dialog.findViewById(R.id.note);

        LinearLayout noteContainer = dialog.findViewById(R.id.noteContainer);
        // getType() is read without a null check, so a stored user must exist before this dialog
        // opens.
        String type = Dao.getInstance(context).getUser().getType();
        // Moderators and clients do not see the note field; only other user types can enter a
        // note.
        if (type.equals("moderator") || type.equals("client"))
            noteContainer.setVisibility(View.GONE);

        TextView code = dialog.findViewById(R.id.code);
        code.setText(String.valueOf(item.getCode()));

        Button change = dialog.findViewById(R.id.changeBtn);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank count shows an error alert and keeps the dialog open.
                if (missing.getText().toString().trim().isEmpty()) {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.number_invalidate));
                } else {
                    dialog.dismiss();
                    loadingDialog.show();

                }
            }
        });

        dialog.show();
    }


    /**
     * Uses the shared voucher status layout for a ReturnVoucher, with the same count validation,
     * leading-zero handling and role-based note hiding as showChangeBonRamassageStatusAlert.
     */
    public static void showChangeBonRetourStatusAlert(Context context, ReturnVoucher item, ReturnVoucherModel returnVoucherModel, ProgressDialog loadingDialog, boolean isCancelable) {
        boolean cancelable = isCancelable;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_change_exit_voucher_status);

        final EditText missing = dialog.findViewById(R.id.missing);
        missing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // As in the other voucher dialogs, any entry of two or more characters starting
                // with '0' is reset to "0".
                char[] chars = missing.getText().toString().toCharArray();
                if (chars.length > 1 && chars[0] == '0')
                    missing.setText("0");

            }
        });

        final EditText note = dialog.findViewById(R.id.note);
        LinearLayout noteContainer = dialog.findViewById(R.id.noteContainer);
        // A stored user must exist here, because getType() is called on it directly.
        String type = Dao.getInstance(context).getUser().getType();
        if (type.equals("moderator") || type.equals("client"))
            noteContainer.setVisibility(View.GONE);

        TextView code = dialog.findViewById(R.id.code);
        code.setText(String.valueOf(item.getCode()));

        Button change = dialog.findViewById(R.id.changeBtn);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank count shows an error alert and keeps this dialog open.
                if (missing.getText().toString().trim().isEmpty()) {
                    AlertDialogUtils.showErrorAlert(context, context.getString(R.string.number_invalidate));
                } else {
                    dialog.dismiss();
                    loadingDialog.show();
                    String[] exitVoucherValues = context.getResources().getStringArray(R.array.exit_voucher_values);

                }
            }
        });

        dialog.show();
    }


    /**
     * Adds a free-text note to a package. The dialog keeps the default cancelable behavior, and
     * validate sends whatever is typed, including an empty note.
     */
    public static void addNotePackage(Context context, com.qualevo.delivery.models.Package item, ProgressDialog loadingDialog, DetailsPackageViewModel detailsPackageViewModel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_not_dialog);

        // The note text is read only when validate is tapped, so whatever is typed up to that
        // moment is what gets sent.
        final EditText note = dialog.findViewById(R.id.noteEditTxt);
        Button validate = dialog.findViewById(R.id.validate);
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loadingDialog.show();
                detailsPackageViewModel.addNote(context, item, note.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Edits a product's title and reference. When product is null the fields start empty and a
     * null id is passed to editProducts; otherwise the product's id is passed as a string.
     */
    public static void editProduct(Context context, Product product, ProgressDialog loadingDialog, ListProductsViewModel listProductsViewModel) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.add_product_dialog);

        final EditText title = dialog.findViewById(R.id.title);
        final EditText ref = dialog.findViewById(R.id.ref);

        if (product != null) {
            title.setText(product.getTitle());
            ref.setText(product.getRef());
        }

        Button validate = dialog.findViewById(R.id.validate);
        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loadingDialog.show();
                // Title and reference are sent without any check, so empty strings can reach
                // editProducts.
                listProductsViewModel.editProducts(context, product != null ? String.valueOf(product.getId()) : null, title.getText().toString(), ref.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable update prompt in which both buttons finish the calling activity, so context
     * must be an Activity or the cast throws a ClassCastException.
     */
    public static void appversionDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        TextView message = dialog.findViewById(R.id.message);
        message.setText(context.getString(R.string.update_app_msg));
        final TextView validate = dialog.findViewById(R.id.validate);
        final TextView cancel = dialog.findViewById(R.id.cancel);

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // If no app can handle ACTION_VIEW, startActivity throws before finish() runs. The
                // exception is only printed, the dialog is already gone and the activity stays
                // open.
                try {
                    // The store listing URL is fixed in code and opened with ACTION_VIEW, so the
                    // system picks the app that handles it.
                    Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.qualevo.delivery"));
                    context.startActivity(browserintent);
                    ((Activity) context).finish();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog and also finishes the activity, so declining the
                // update leaves the current screen.
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        dialog.show();
    }
}
