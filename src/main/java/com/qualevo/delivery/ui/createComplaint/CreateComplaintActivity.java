/*
 * Screen for filing a complaint. The user picks a subject from a fixed list and a service from a
 * spinner, may add a code and a city, and writes a message. Submitting checks that the message is
 * not empty, shows a blocking progress dialog and hands all the fields to the view model. The city
 * field cannot be typed in: tapping it opens a city picker, and the picker's result fills the
 * field. A success result closes the screen with RESULT_OK. On error, an expired token clears
 * stored data and restarts at login; any other error shows a retry message.
 */
package com.qualevo.delivery.ui.createComplaint;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.Observer;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityAddComplaintBinding;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.filterCity.FilterCityActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

public class CreateComplaintActivity extends BaseActivity {

    private ActivityAddComplaintBinding binding;
    private CreateComplaintViewModel createComplaintViewModel;
    private EditText code, msg;
    private EditText city;
    /**
     * Set when the city picker returns; submission reads the city field's text rather than this
     * field.
     */
    String selectedCity = null;
    com.qualevo.delivery.models.Package packageItem = null;
    private ProgressDialog loadingDialog;
    private AppCompatSpinner subjectSpinner, service;
    /**
     * The submitted subject is the label at the spinner's selected position, so the order and
     * wording here are exactly what gets sent.
     */
    String[] subjectItem = {"Colis", "Facture", "Problème de livraison", "Bon de ramassage", "Bon retour" ,"Stock"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddComplaintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before initViewModels, because both observers call loadingDialog.dismiss() on
        // the dialog created in initView.
        initView();
        initViewModels();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up closes the screen without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (id == android.R.id.home) {
            Utils.hideKeyboard(CreateComplaintActivity.this);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        // Back cannot close the dialog, so only the success or error observer dismisses it.
        loadingDialog.setCancelable(false);
        code = binding.contentLayout.code;

        subjectSpinner = binding.contentLayout.subject;
        ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, subjectItem);
        subjectSpinner.setAdapter(subjectAdapter);

        msg = binding.contentLayout.message;
        service = binding.contentLayout.service;

        city = binding.contentLayout.city;
        // Not focusable, so tapping does not open the keyboard; the click listener below opens the
        // picker instead.
        city.setFocusable(false);
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFilterByCity = new Intent(CreateComplaintActivity.this, FilterCityActivity.class);
                subdeliveryLauncher.launch(intentFilterByCity);

            }
        });

        // A second path to the picker, taken whenever the field does gain focus.
        city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Intent intentFilterByCity = new Intent(CreateComplaintActivity.this, FilterCityActivity.class);
                    subdeliveryLauncher.launch(intentFilterByCity);
                }
            }
        });

        binding.contentLayout.addColi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the message is required; the code and city may be empty and are sent as
                // empty strings.
                if (!dataValidation()) return;

                loadingDialog.show();
                Utils.hideKeyboard(CreateComplaintActivity.this);
                // Subject is taken from subjectItem by position, service from the spinner's
                // selected item, and city from the visible text of the field.
                createComplaintViewModel.createComplaint(CreateComplaintActivity.this, msg.getText().toString(), subjectItem[subjectSpinner.getSelectedItemPosition()], service.getSelectedItem().toString(),code.getText().toString(), city.getText().toString());
            }
        });


    }


    private void initViewModels() {
        createComplaintViewModel = new CreateComplaintViewModel();



        // Any value posted here counts as success; its content is not inspected.
        createComplaintViewModel.getCodeActionResult().observe(this, result -> {
            loadingDialog.dismiss();
            setResult(RESULT_OK);
            finish();

        });

        createComplaintViewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                loadingDialog.dismiss();
                // With the constant on the left, a null message falls through to the generic retry
                // alert.
                if (Constants.CODE_TOKEN_EXPIRED.equals(msg)) {
                    // Stored data is cleared, and the new-task and clear-task flags remove this
                    // screen from the back stack so Back cannot return to it.
                    Dao.getInstance(CreateComplaintActivity.this).removeAll();
                    Intent intent = new Intent(CreateComplaintActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    AlertDialogUtils.showMessage(CreateComplaintActivity.this, getString(R.string.try_again));
                }

            }
        });

    }


    private boolean dataValidation() {
        if (msg.getText().toString().isEmpty()) {
            AlertDialogUtils.showMessage(this, getString(R.string.coli_info_error_msg));
            return false;
        }

        return true;
    }


    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private ActivityResultLauncher<Intent> subdeliveryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                // Only RESULT_OK is handled; if the picker is cancelled, the city field keeps its
                // previous text.
                String cityName = result.getData().getExtras().getString("filter_city_return_val");
                selectedCity = cityName;
                city.setText(cityName);

            }

        }
    });



}
