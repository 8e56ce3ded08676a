/*
 * Passes load requests to NotificationRepository and exposes the repository's own list and error
 * LiveData, so what the repository publishes after loadingData reaches the activity's observers.
 */
package com.qualevo.delivery.ui.notifications;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.models.Notification;
import com.qualevo.delivery.repositories.NotificationRepository;

import java.util.ArrayList;

public class NotificationsViewModel extends ViewModel {

    private NotificationRepository repo;

    private LiveData<ArrayList<Notification>> notifications;
    private LiveData<String> errorMsg;

    /**
     * The repository and its two LiveData references are obtained once here, and the getters
     * return those same objects.
     */
    public NotificationsViewModel() {

        repo = new NotificationRepository();

        notifications = repo.getListNotifications();

        errorMsg = repo.getErrorMsg();
    }

    /**
     * A null time part, keyword or type (or type 0) means no filter on that field.
     */
    public void loadingData(Context context, Integer fromHours, Integer fromMin,
                            Integer toHours, Integer toMin, String keyword, Integer type){

        // Passes every argument through to the repository unchanged, including the caller's
        // context.
        repo.loadingNotifData(context, fromHours, fromMin, toHours, toMin, keyword, type);
    }

    public LiveData<ArrayList<Notification>> getNotifications() {
        return notifications;
    }

    public LiveData<String> getErrorMsg() { return errorMsg; }
}
