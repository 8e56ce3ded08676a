/*
 * Starts a password-reset request through the repository and exposes the repository's result and
 * error LiveData, which are fetched once in the constructor. The two-argument getResult triggers
 * the request, while the no-argument one returns the stream the activity observes.
 */
package com.qualevo.delivery.ui.forgotPassword;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.repositories.ForgotPasswordRepository;

public class ForgotPasswordViewModel extends ViewModel {
    private ForgotPasswordRepository repo;
    private LiveData<String> userEmail;
    private LiveData<String> userPassword;
    private LiveData<String> result;
    private LiveData<String> errorMsg;

    public ForgotPasswordViewModel() {
        this.repo = new ForgotPasswordRepository();
        this.result = repo.getResult();
        this.errorMsg = repo.getErrorMsg();
    }

    public void getResult(Context context, String email) {
        repo.getForgotPassword(context, email);
    }

    public LiveData<String> getResult() {
        return result;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }

}
