/*
 * Fills a form from the SubDelivery in the intent, then offers three separate actions: save
 * details, change password, delete. Each action runs its own checks and checkNetwork, shows the
 * shared loading dialog, and calls one EditSubDeliveryViewModel method. The matching observer, or
 * the error observer, dismisses the dialog. Saving keeps the screen open, a password change only
 * clears the two password fields, and a delete closes the screen. Tapping the city field opens
 * FilterCityActivity, and the returned name replaces the city text.
 */
package com.qualevo.delivery.ui.editSubDelivery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityEditSubDeliveryBinding;
import com.qualevo.delivery.databinding.ContentEditSubDeliveryBinding;
import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

/**
 * Edits the sub-delivery man passed under "sub_delivery_key": his details, his password, or his
 * removal. A saved edit or a delete returns RESULT_OK so the list reloads.
 */
public class EditSubDeliveryActivity extends BaseActivity {
    private ActivityEditSubDeliveryBinding binding;
    private ContentEditSubDeliveryBinding content;
    private EditSubDeliveryViewModel editSubDeliveryViewModel;
    private ProgressDialog loadingDialog;
    private SubDelivery subDelivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditSubDeliveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        content = binding.contentLayout;
        // One dialog serves all three requests; each result observer and the error observer
        // dismiss it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        editSubDeliveryViewModel = new EditSubDeliveryViewModel();
        // The intent must carry a SubDelivery, because every field and request below reads it.
        subDelivery = (SubDelivery) getIntent().getSerializableExtra("sub_delivery_key");

        content.lastname.setText(subDelivery.getLastname());
        content.firstname.setText(subDelivery.getFirstname());
        content.telephone.setText(subDelivery.getPhone());
        content.email.setText(subDelivery.getEmail());
        content.city.setText(subDelivery.getCity());

        // Observers are registered before any button can send a request.
        initViewModels();

        content.city.setOnClickListener(v -> cityLauncher.launch(new Intent(this, FilterCityActivity.class)));
        content.editSubdelivery.setOnClickListener(v -> {
            // Evaluation stops at the first failure, so the network is tested only for valid data.
            // On success, checkNetwork also hides the keyboard.
            if (!dataValidation() || !checkNetwork()) return;
            loadingDialog.show();
            // The city is sent as the displayed name, not as an id.
            editSubDeliveryViewModel.editSubDelivery(this, String.valueOf(subDelivery.getId()),
                    content.lastname.getText().toString(), content.firstname.getText().toString(),
                    content.telephone.getText().toString(), content.email.getText().toString(),
                    content.city.getText().toString());
        });
        content.editPassword.setOnClickListener(v -> {
            // Order of checks: password rules, then a match with the confirmation, then the
            // network.
            if (!Utils.passwordValidator(content.password.getText().toString())) {
                AlertDialogUtils.showMessage(this, getString(R.string.psw_error_msg));
            } else if (!content.password.getText().toString().equals(content.confirmPassword.getText().toString())) {
                AlertDialogUtils.showMessage(this, getString(R.string.confirm_psw_error_nsg));
            } else if (checkNetwork()) {
                loadingDialog.show();
                editSubDeliveryViewModel.editPassword(this, String.valueOf(subDelivery.getId()), content.password.getText().toString());
            }
        });
        content.delete.setOnClickListener(v -> deleteConfirmDialog());
    }

    private void initViewModels() {
        editSubDeliveryViewModel.getEditSubDeliveryResult().observe(this, result -> {
            loadingDialog.dismiss();
            // The result is set but the screen stays open, so leaving afterwards by any path still
            // reports RESULT_OK.
            setResult(RESULT_OK);
            AlertDialogUtils.showMessage(this, getString(R.string.profil_updated));
        });
        editSubDeliveryViewModel.getEditPasswordResult().observe(this, result -> {
            loadingDialog.dismiss();
            // Both password fields are emptied so the same password is not sent again by mistake.
            content.password.setText("");
            content.confirmPassword.setText("");
            AlertDialogUtils.showMessage(this, getString(R.string.password_change));
        });
        editSubDeliveryViewModel.getDeleteResult().observe(this, result -> {
            loadingDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });
        editSubDeliveryViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            // Wipes the stored data and restarts at login in a cleared task.
            if (Constants.CODE_TOKEN_EXPIRED.equals(error)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_EMAIL_ALERADY_EXIT_ERROR.equals(error)) {
                AlertDialogUtils.showMessage(this, getString(R.string.email_already_exist));
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
    }

    /**
     * Hides the keyboard only when online. Otherwise it shows the alert and returns false.
     */
    private boolean checkNetwork() {
        if (Utils.checkNetworkAvailable(this)) {
            Utils.hideKeyboard(this);
            return true;
        }
        AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
        return false;
    }

    /**
     * The first failed check shows its message and stops.
     */
    private boolean dataValidation() {
        // isEmpty counts spaces as content, so a field holding only spaces passes.
        if (content.lastname.getText().toString().isEmpty() || content.firstname.getText().toString().isEmpty()
                || content.telephone.getText().toString().isEmpty() || content.email.getText().toString().isEmpty()
                || content.city.getText().toString().isEmpty()) {
            AlertDialogUtils.showMessage(this, getString(R.string.user_info_error_msg));
            return false;
        }
        if (!Utils.emailValidator(content.email.getText().toString())) {
            AlertDialogUtils.showMessage(this, getString(R.string.email_invalidate));
            return false;
        }
        // Only the character count is checked, so a 9- or 11-character entry is rejected whatever
        // it contains.
        if (content.telephone.getText().toString().length() != 10) {
            AlertDialogUtils.showMessage(this, getString(R.string.phone_error_msg));
            return false;
        }
        return true;
    }

    private void deleteConfirmDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        // With both backgrounds transparent, only the drawing of custom_confirmation_dialog is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_confirmation_dialog);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        ((TextView) dialog.findViewById(R.id.message)).setText(getString(R.string.delete_sub_dlv_confir_msged));
        dialog.findViewById(R.id.validate).setOnClickListener(v -> {
            // The dialog closes before the network check, so an offline attempt needs another tap
            // on delete.
            dialog.dismiss();
            if (checkNetwork()) {
                loadingDialog.show();
                editSubDeliveryViewModel.deleteSubDelivery(this, String.valueOf(subDelivery.getId()));
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Registered as a field initializer, before the activity starts, which
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> cityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // Only the city name is used; the id extra sent by FilterCityActivity is
                    // ignored here.
                    content.city.setText(result.getData().getExtras().getString("filter_city_return_val"));
                }
            });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes with whatever result was set earlier, or RESULT_CANCELED if none was set.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
