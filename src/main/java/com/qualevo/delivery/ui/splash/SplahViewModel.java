/*
 * Exposes a TrackingStatusRepository's tracking-status result and error streams to the splash
 * screen. loadTrackingStatus asks the repository to fetch, and the outcome arrives in the LiveData
 * objects taken from that same repository when this view model is built.
 */
package com.qualevo.delivery.ui.splash;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.repositories.TrackingStatusRepository;

public class SplahViewModel extends ViewModel {
    private TrackingStatusRepository repo = new TrackingStatusRepository();
    private LiveData<String> errorMsg = repo.getErrorMsg();
    private LiveData<String> trackingStatusResult = repo.getTrackingStatusResult();


    /**
     * The context argument is neither stored nor used.
     */
    public SplahViewModel(Context context) {}

    public LiveData<String> getTrackingStatusResult() {
        return trackingStatusResult;
    }

    /**
     * Replaces only the field; observers registered earlier keep watching the previous LiveData.
     */
    public void setTrackingStatusResult(LiveData<String> trackingStatusResult) {
        this.trackingStatusResult = trackingStatusResult;
    }

    public void loadTrackingStatus(Context context){
        repo.getTrackingStatus(context);
    }

    public LiveData<String> getError() { return errorMsg; }
}
