/*
 * Wraps one ProfileRepository: the three actions are passed straight through, and the repository's
 * result and error LiveData are exposed for the activity to observe.
 */
package com.qualevo.delivery.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.User;
import com.qualevo.delivery.repositories.ProfileRepository;

/**
 * Passes the profile calls through to ProfileRepository and exposes its LiveData; all failures
 * share getError.
 */
public class ProfileViewModel extends ViewModel {
    private ProfileRepository repo;
    private LiveData<User> userInfoResult, userAvatarResult;
    private LiveData<String> changePasswordResult, errorMsg;

    /**
     * The LiveData references are read once here, so results reach observers only if the
     * repository posts to the same objects it returned at construction.
     */
    public ProfileViewModel() {
        repo = new ProfileRepository();
        userInfoResult = repo.getUserInfoResult();
        userAvatarResult = repo.getUserAvatarResult();
        changePasswordResult = repo.getChangePasswordResult();
        errorMsg = repo.getErrorMsg();
    }

    public void changeUserInfo(Context context, String fullname, String phone) {
        repo.changeUserInfo(context, fullname, phone);
    }

    public void changePassword(Context context, String oldPassword, String newPassword) {
        repo.changePassword(context, oldPassword, newPassword);
    }

    /**
     * The bitmap is handed over as decoded; no resizing happens here.
     */
    public void uploadAvatar(Context context, Bitmap bitmap) {
        repo.uploadAvatar(context, bitmap);
    }

    public LiveData<User> getUserInfoResult() {
        return userInfoResult;
    }

    public LiveData<User> getUserAvatarResult() {
        return userAvatarResult;
    }

    public LiveData<String> getChangePasswordResult() {
        return changePasswordResult;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }
}
