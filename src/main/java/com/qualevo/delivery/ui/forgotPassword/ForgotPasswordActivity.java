/*
 * Lets the user request a password reset by email. The send button validates the address and the
 * network, shows a blocking progress dialog and asks the view model to send the request. Two
 * observers registered during onCreate react to the outcome: both dismiss the dialog, and only the
 * success observer shows a confirmation message. The dialog field links the click to those
 * callbacks and is cleaned up in onDestroy.
 */
package com.qualevo.delivery.ui.forgotPassword;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityForgotPasswordBinding;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Utils;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, LifecycleOwner {

    private ActivityForgotPasswordBinding binding;
    private ForgotPasswordViewModel forgotPasswordViewModel;
    private EditText email;
    private ProgressDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // initViews also sets up the view model, so the click listener and both observers are in
        // place once onCreate returns.
        initViews();
    }
    private void initViews() {
        binding.send.setOnClickListener(this);
        email = binding.email;

        initViewModels();
    }
    private void initViewModels() {
        // The provider returns the same view model after a configuration change, so the recreated
        // activity observes the same LiveData as before.
        forgotPasswordViewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
        forgotPasswordViewModel.getResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The confirmation is shown whatever the content of the result string.
                AlertDialogUtils.showMessage(ForgotPasswordActivity.this, getString(R.string.init_password));
            }
        });
        // Errors only close the dialog; no message is shown to the user here.
        forgotPasswordViewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // alertDialog is assigned only in onClick, so it may be null after the activity is
                // recreated.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.send){
            // An address that fails Utils.emailValidator is ignored without feedback, and no
            // request is sent.
            if(dataValidation()){
                if(Utils.checkNetworkAvailable(ForgotPasswordActivity.this)){
                    alertDialog = ProgressDialog.show(ForgotPasswordActivity.this, "",getString(R.string.loading), true);
                    alertDialog.show();
                    forgotPasswordViewModel.getResult(this, email.getText().toString());
                } else{
                    AlertDialogUtils.showErrorAlert(ForgotPasswordActivity.this, getString(R.string.no_internet_connection));
                }

            }
        }
    }

    private boolean dataValidation(){
        return Utils.emailValidator(email.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-visible dialog before the activity is destroyed avoids leaking its
        // window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }


}
