/*
 * Connects the login screen to two repositories: LoginRepository for authentication (user and
 * error streams) and TrackingStatusRepository for the tracking status. Both are created in the
 * constructor, and their LiveData are kept for the getters. getLogin and loadTrackingStatus pass
 * the context on to their repositories. The login activity calls loadTrackingStatus only after a
 * user has been emitted.
 */
package com.qualevo.delivery.ui.login;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.User;
import com.qualevo.delivery.repositories.LoginRepository;
import com.qualevo.delivery.repositories.TrackingStatusRepository;

public class LoginViewModel extends ViewModel {

    private final LoginRepository repo;
    private final LiveData<User> user;
    private final LiveData<String> errorMsg;
    private final LiveData<String> trackingStatusResult;
    private final TrackingStatusRepository repoStatus;

    public LiveData<String> getTrackingStatusResult() {

        return trackingStatusResult;
    }

    public LoginViewModel() {
        this.repo = new LoginRepository();
        this.repoStatus = new TrackingStatusRepository();
        this.user = repo.getUser();
        this.errorMsg = repo.getErrorMsg();
        this.trackingStatusResult = repoStatus.getTrackingStatusResult();
    }

    public void getLogin(Context context, String username, String password) {
        repo.getUserAuth(context, username, password);
    }

    public LiveData<User> getUser() {
        return this.user;
    }

    /**
     * Only LoginRepository's errors come through here; tracking-status outcomes arrive only
     * through getTrackingStatusResult.
     */
    public LiveData<String> getError() {

        return this.errorMsg;
    }

    public void loadTrackingStatus(Context context) {
        repoStatus.getTrackingStatus(context);
    }
}
