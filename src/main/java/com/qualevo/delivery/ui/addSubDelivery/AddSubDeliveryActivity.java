/*
 * Collects a new sub-delivery man's name, phone, email, password and city, checks them locally,
 * then asks ListSubDeliveryViewModel to create him. The button handler runs dataValidation, then
 * the network check, then shows a progress dialog and sends the request. The two observers close
 * that dialog and either finish with RESULT_OK or report the error. The city field is filled by
 * launching FilterCityActivity through cityLauncher.
 */
package com.qualevo.delivery.ui.addSubDelivery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityAddSubDeliveryBinding;
import com.qualevo.delivery.databinding.ContentAddSubDeliveryBinding;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.listSubDelivery.ListSubDeliveryViewModel;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

/**
 * Creates a sub-delivery man for the signed-in delivery man, then returns RESULT_OK so the list
 * reloads.
 */
public class AddSubDeliveryActivity extends BaseActivity {
    private ActivityAddSubDeliveryBinding binding;
    private ContentAddSubDeliveryBinding content;
    private ListSubDeliveryViewModel listSubDeliveryViewModel;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddSubDeliveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        content = binding.contentLayout;
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // The view model is created with new rather than through a ViewModelProvider, so it lives
        // only as long as this activity object.
        listSubDeliveryViewModel = new ListSubDeliveryViewModel();

        // Any value delivered here counts as success; the created sub-delivery itself is not read.
        listSubDeliveryViewModel.getCreateSubDeliveryResult().observe(this, subDelivery -> {
            loadingDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });
        listSubDeliveryViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            // An expired token wipes everything Dao stores and reopens the login screen. NEW_TASK
            // with CLEAR_TASK empties the current task, so Back cannot return here.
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

        content.city.setOnClickListener(v -> cityLauncher.launch(new Intent(this, FilterCityActivity.class)));
        content.addSubdelivery.setOnClickListener(v -> {
            // The local checks run first, so invalid input never costs a request. The dialog is
            // shown only once a request is really sent, and the observers then dismiss it.
            if (!dataValidation()) return;
            if (!Utils.checkNetworkAvailable(this)) {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.no_internet_connection));
                return;
            }
            Utils.hideKeyboard(this);
            loadingDialog.show();
            // Arguments follow the view model's order: last name, first name, phone, email,
            // password, city. The confirmation field is used only by dataValidation.
            listSubDeliveryViewModel.createSubDelivery(this, content.lastname.getText().toString(),
                    content.firstname.getText().toString(), content.telephone.getText().toString(),
                    content.email.getText().toString(), content.password.getText().toString(),
                    content.city.getText().toString());
        });
    }

    /**
     * The first failed check shows its message and stops.
     */
    private boolean dataValidation() {
        // The password is not part of this emptiness check; an empty password is left to
        // passwordValidator below.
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
        // Only the length is checked: any ten characters pass, while nine or eleven fail.
        if (content.telephone.getText().toString().length() != 10) {
            AlertDialogUtils.showMessage(this, getString(R.string.phone_error_msg));
            return false;
        }
        if (!Utils.passwordValidator(content.password.getText().toString())) {
            AlertDialogUtils.showMessage(this, getString(R.string.psw_error_msg));
            return false;
        }
        // This runs after passwordValidator, so a mismatch is reported only for a password that
        // already meets its rules.
        if (!content.password.getText().toString().equals(content.confirmPassword.getText().toString())) {
            AlertDialogUtils.showMessage(this, getString(R.string.confirm_psw_error_nsg));
            return false;
        }
        return true;
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> cityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // A RESULT_OK reply must carry extras holding filter_city_return_val. Any
                    // other result leaves the city text unchanged.
                    content.city.setText(result.getData().getExtras().getString("filter_city_return_val"));
                }
            });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
