/*
 * Lets the signed-in user edit their profile. initViews fills the fields from the user kept by Dao
 * and wires three actions: saving name and phone, changing the password, and picking a new
 * picture. Each action checks its input, checks the network, shows a non-cancelable loading dialog
 * and calls ProfileViewModel. initViewModels observes the matching results: a changed user is
 * merged into Dao by saveUser, a password change clears the fields, and every failure goes through
 * one error observer that can send the user back to login.
 */
package com.qualevo.delivery.ui.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qualevo.delivery.R;
import com.qualevo.delivery.databinding.ActivityProfileBinding;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.BaseActivity;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;

/**
 * Shows the stored user's name, email, phone and picture, and saves name and phone, the password
 * and a new picture. RESULT_OK tells MainActivity to reload the drawer avatar.
 */
public class ProfileActivity extends BaseActivity {
    private ActivityProfileBinding binding;
    private ProfileViewModel profileViewModel;
    private ProgressDialog loadingDialog;
    /**
     * Held as fields because both the click handlers and the validation methods read them.
     */
    private EditText accountName, email, telephone, oldPsw, newPsw, confirmPsw;

    /**
     * Gallery pick, as the unused AlertDialogUtils.showFileChooser builds it; the picked picture is
     * shown at once and uploaded.
     */
    private ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick, or a result without a content Uri, does nothing.
                    if (result.getResultCode() != RESULT_OK || result.getData() == null || result.getData().getData() == null) {
                        return;
                    }
                    Bitmap bitmap = null;
                    try {
                        // Reads the picked content through the ContentResolver; a Uri that cannot
                        // be opened is logged and leaves bitmap null.
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(result.getData().getData()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // decodeStream also returns null when the data is not a decodable image, so
                    // both failures end at the same retry alert.
                    if (bitmap == null) {
                        AlertDialogUtils.showErrorAlert(ProfileActivity.this, getString(R.string.try_again));
                        return;
                    }
                    if (Utils.checkNetworkAvailable(ProfileActivity.this)) {
                        // The preview is set before the upload answers, so the screen shows the
                        // new picture while it is being sent.
                        binding.contentLayout.avatar.setImageBitmap(bitmap);
                        loadingDialog.show();
                        profileViewModel.uploadAvatar(ProfileActivity.this, bitmap);
                    } else {
                        AlertDialogUtils.showErrorAlert(ProfileActivity.this, getString(R.string.no_internet_connection));
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        // initViews runs first because the observers dismiss loadingDialog, which initViews
        // creates.
        initViewModels();
    }

    private void initViewModels() {
        profileViewModel = new ProfileViewModel();
        profileViewModel.getUserInfoResult().observe(this, user -> {
            loadingDialog.dismiss();
            saveUser(user);
            AlertDialogUtils.showMessage(this, getString(R.string.profil_updated));
        });
        profileViewModel.getUserAvatarResult().observe(this, user -> {
            loadingDialog.dismiss();
            saveUser(user);
            AlertDialogUtils.showMessage(this, getString(R.string.photo_changed));
        });
        profileViewModel.getChangePasswordResult().observe(this, s -> {
            loadingDialog.dismiss();
            // The three fields are cleared only on success, so the typed values stay when the old
            // password is rejected.
            oldPsw.setText("");
            newPsw.setText("");
            confirmPsw.setText("");
            AlertDialogUtils.showMessage(this, getString(R.string.password_change));
        });
        profileViewModel.getError().observe(this, s -> {
            loadingDialog.dismiss();
            // An expired token clears all stored data and restarts at login in a fresh task.
            if (Constants.CODE_TOKEN_EXPIRED.equals(s)) {
                Dao.getInstance(this).removeAll();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (Constants.CODE_INCORRECT_PASSSWORD.equals(s)) {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.old_password_incorrect));
            } else {
                AlertDialogUtils.showErrorAlert(this, getString(R.string.try_again));
            }
        });
    }

    private void initViews() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setInverseBackgroundForced(true);
        // Not cancelable, so back cannot hide it while a request runs; only a result or error
        // observer closes it.
        loadingDialog.setCancelable(false);
        accountName = binding.contentLayout.accountName;
        email = binding.contentLayout.email;
        telephone = binding.contentLayout.telephone;
        oldPsw = binding.contentLayout.oldPsw;
        newPsw = binding.contentLayout.newPsw;
        confirmPsw = binding.contentLayout.confirmPsw;

        // The screen reads the stored user and assumes one is present.
        User user = Dao.getInstance(this).getUser();
        accountName.setText(user.getFullname());
        email.setText(user.getEmail());
        // Only the name and the phone are sent, so the email is shown but cannot be changed.
        email.setEnabled(false);
        telephone.setText(user.getPhone());
        // With no stored picture the layout's own avatar stays. Otherwise Picasso shows the
        // default avatar while loading and again if the load fails.
        if (user.getPicture() != null && !user.getPicture().isEmpty()) {
            Picasso.get()
                    .load(Constants.API_AVATAR_URL + user.getPicture())
                    .placeholder(getResources().getDrawable(R.drawable.default_avatar))
                    .error(getResources().getDrawable(R.drawable.default_avatar))
                    .into(binding.contentLayout.avatar);
        }

        binding.contentLayout.editAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_GET_CONTENT with an image MIME type lets the user choose an image from
                // any app that offers one, which comes back as a content Uri.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                pickImageLauncher.launch(intent);
            }
        });
        binding.contentLayout.saveUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the network check, so bad input is reported even offline.
                if (!userInfoValidation()) return;
                if (Utils.checkNetworkAvailable(ProfileActivity.this)) {
                    // The keyboard is hidden so it does not cover the loading dialog and the
                    // result message.
                    Utils.hideKeyboard(ProfileActivity.this);
                    loadingDialog.show();
                    profileViewModel.changeUserInfo(ProfileActivity.this, accountName.getText().toString(), telephone.getText().toString());
                } else {
                    AlertDialogUtils.showErrorAlert(ProfileActivity.this, getString(R.string.no_internet_connection));
                }
            }
        });
        binding.contentLayout.savePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!passwordValidation()) return;
                if (Utils.checkNetworkAvailable(ProfileActivity.this)) {
                    Utils.hideKeyboard(ProfileActivity.this);
                    loadingDialog.show();
                    profileViewModel.changePassword(ProfileActivity.this, oldPsw.getText().toString(), newPsw.getText().toString());
                } else {
                    AlertDialogUtils.showErrorAlert(ProfileActivity.this, getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private boolean userInfoValidation() {
        // The name must contain something other than spaces, while the phone is checked untrimmed.
        if (accountName.getText().toString().trim().isEmpty() || telephone.getText().toString().isEmpty()) {
            AlertDialogUtils.showMessage(this, getString(R.string.user_info_error_msg));
            return false;
        }
        // The phone must be exactly 10 characters as typed, so 9 or 11 characters fail.
        if (telephone.getText().toString().length() != 10) {
            AlertDialogUtils.showMessage(this, getString(R.string.phone_error_msg));
            return false;
        }
        return true;
    }

    /**
     * The new password needs at least 6 characters and must be typed twice the same.
     */
    private boolean passwordValidation() {
        // Both the old and the new password must pass Utils.passwordValidator before the length
        // and match checks run, and each failed check shows only its own message.
        if (!Utils.passwordValidator(oldPsw.getText().toString()) || !Utils.passwordValidator(newPsw.getText().toString())) {
            AlertDialogUtils.showMessage(this, getString(R.string.psw_error_msg));
            return false;
        }
        // Only the new password's length is checked here: 5 characters fail and 6 pass.
        if (newPsw.getText().toString().length() < 6) {
            AlertDialogUtils.showMessage(this, getString(R.string.confirm_psw_weak_error_nsg));
            return false;
        }
        if (!newPsw.getText().toString().equals(confirmPsw.getText().toString())) {
            AlertDialogUtils.showMessage(this, getString(R.string.confirm_psw_error_nsg));
            return false;
        }
        return true;
    }

    /**
     * Stores the user the server sent back, keeping the session's tokens, and marks the result so
     * MainActivity reloads the avatar.
     */
    private void saveUser(User user) {
        // putUser replaces the whole stored user, so the token and the Firebase token are copied
        // in first. Without this the stored session would take whatever token fields the returned
        // user holds.
        User current = Dao.getInstance(this).getUser();
        user.setToken(current.getToken());
        user.setFirebaseToken(current.getFirebaseToken());
        Dao.getInstance(this).putUser(user);
        // setResult only records the outcome; the activity stays open until the user leaves.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen, and a result set by an earlier save still reaches the caller.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
