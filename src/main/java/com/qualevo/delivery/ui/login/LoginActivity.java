/*
 * Login screen. It checks the email and password locally, then shows a progress dialog and asks
 * LoginViewModel to authenticate. When a user arrives, it loads the tracking status, and only a
 * CODE_OK status opens MainActivity and closes this screen. Error codes map to an
 * invalid-credentials message, an app-version dialog or a generic retry message. The screen also
 * opens the confidentiality page in an external viewer and starts the forgot-password screen.
 */
package com.qualevo.delivery.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityLoginBinding;
import com.qualevo.delivery.ui.forgotPassword.ForgotPasswordActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Utils;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends AppCompatActivity implements LifecycleOwner {
    private LoginViewModel loginViewModel;
    private ActivityLoginBinding binding;
    /**
     * Created only in getUserAuth, so it stays null until the first login attempt; most observers
     * check for null before dismissing it.
     */
    private ProgressDialog loadingDialog;

    private EditText login;
    private EditText password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initViews();
        initViewModels();
    }

    private void initViews() {
        binding.confidentislity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // ACTION_VIEW hands the URL to whichever installed app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(Constants.CONFIDENTIALITY_URL));

                startActivity(intent);
            }
        });
        Button btconnexion = binding.btconnexion;
        login = binding.email;
        password = binding.password;
        binding.forgotPassword.setOnClickListener(v -> {
            showForgotPassword();
        });
        btconnexion.setOnClickListener(v -> {
            getUserAuth();

        });
    }

    private void initViewModels() {
        loginViewModel = new LoginViewModel();
        // The login progress dialog stays open while tracking status loads; it is dismissed on
        // success, on error, or when tracking status cannot be loaded.
        loginViewModel.getUser().observe(this, user -> {

            // The network is checked again before the second request (tracking status); if it is
            // gone, the dialog closes and no status is asked for.
            if (Utils.checkNetworkAvailable(this)) {
                loginViewModel.loadTrackingStatus(this);
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                AlertDialogUtils.showMessage(this, getString(R.string.no_internet_connection));
            }
        });
        loginViewModel.getError().observe(this, error -> {
            loadingDialog.dismiss();
            // An invalid-login code shows the credentials message, an expired-version code shows
            // the app-version dialog, and every other code shows a retry message.
            if (Constants.ERROR_CODE_INVALIDATE_LOGIN.equals(error)) {

                AlertDialogUtils.showMessage(this, getString(R.string.email_password_incorrect));
            } else {
                if (Constants.CODE_APP_VERSION_EXPIRED.equals(error)) {

                    AlertDialogUtils.appversionDialog(this);
                } else {
                    AlertDialogUtils.showMessage(this, getString(R.string.try_again));
                }
            }
        });
        loginViewModel.getTrackingStatusResult().observe(this, trackingStatusResult -> {
            // Reaching the main screen needs two steps: a successful login and a CODE_OK tracking
            // status.
            if (Constants.CODE_OK.equals(trackingStatusResult)) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                launchMainActivity();

            } else {
                // A non-OK tracking status closes the progress dialog and shows this message.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                AlertDialogUtils.showMessage(this, getString(R.string.try_again));
            }

        });
    }

    private void getUserAuth() {
        // Input is validated before the network is checked, so bad input never starts a request or
        // shows the progress dialog.
        if (dataValidation()) {
            if (Utils.checkNetworkAvailable(this)) {
                // The dialog is indeterminate and stays open until the user, error or
                // tracking-status observer dismisses it.
                loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading), true);
                loadingDialog.show();

                loginViewModel.getLogin(this, login.getText().toString(), password.getText().toString());
            } else {
                AlertDialogUtils.showMessage(LoginActivity.this, getString(R.string.no_internet_connection));
            }
        } else {
            AlertDialogUtils.showMessage(LoginActivity.this, getString(R.string.password_email_invalidate));
        }
    }

    private boolean dataValidation() {
        // Returns false at the first failing check; the email is checked before the password.
        if (!Utils.emailValidator(login.getText().toString())) {
            return false;
        }
        if (!Utils.passwordValidator(password.getText().toString())) {
            return false;
        }
        return true;
    }

    private void showForgotPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    private void launchMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing here keeps the login screen off the back stack once the main screen is open.
        finish();
    }

}
