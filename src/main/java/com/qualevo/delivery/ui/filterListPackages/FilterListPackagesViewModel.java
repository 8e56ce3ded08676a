/*
 * Supports the filtered package list screen by forwarding list, download and delete requests to
 * one repository and pickup requests to a second, and exposing their LiveData outcomes. The
 * list-side LiveData objects are taken from the repository once in the constructor, so every
 * caller observes the same instances; the pickup getters query the pickup repository on each call.
 * It also builds the tracking states to offer the signed-in user by reading the repository's state
 * map and keeping those flagged for that user's phase.
 */
package com.qualevo.delivery.ui.filterListPackages;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageMethods;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.BonRemassageRepository;
import com.qualevo.delivery.repositories.FilterListPackagesReposetory;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class FilterListPackagesViewModel extends ViewModel {
    private FilterListPackagesReposetory repo;
    /**
     * Pickup status changes go through this separate repository, so their outcome appears on
     * getPickupResult and getPickupError rather than on getError.
     */
    private BonRemassageRepository pickupRepo = new BonRemassageRepository();
    private LiveData<ArrayList<Package>> listGroupPackages;
    private LiveData<String> errorMsg;
    private LiveData<Integer> total;
    private LiveData<String> nextPageUrl;

    private LiveData<String> deleteCodeResponse;
    private LiveData<String> downloadFileResult;
    private LiveData<String> downloadErrorMsg;

    /**
     * The only constructor takes a Context, so ViewModelProvider's default factory cannot build
     * this class and a custom factory is needed.
     */
    public FilterListPackagesViewModel(Context context) {
        this.repo = new FilterListPackagesReposetory();
        this.listGroupPackages = repo.getGroupPackage();
        this.errorMsg = repo.getErrorMsg();
        this.total = repo.getTotalRows();
        this.nextPageUrl = repo.getNextPageUrl();
        this.deleteCodeResponse = repo.getDeleteColisResponse();
        this.downloadFileResult = repo.getDownloadResult();
        this.downloadErrorMsg = repo.getDownloadErrorMsg();
    }

    /**
     * Nothing is returned; the outcome is published to the repository LiveData exposed by the
     * getters below.
     */
    public void loadListPackagesGroup(Context context, int limit, int offset, PackageMethods method, String dateStart, String dateEnd, String states, String cities, String keyword, String clientId, String deliveryId, String nextPageUrl) {
        repo.loadingData(context, limit, offset, method,dateStart, dateEnd, states, cities, keyword, clientId, deliveryId, nextPageUrl);
    }
    public void downloadFile(Context context, Package packag, ProgressDialog pDialog){
        repo.downloadFile(context, packag, pDialog);
    }

    public void deleteColis(Context context, String code){
        repo.deleteColis(context, code);
    }

    public void pickupColi(Context context, String id){
        // Both trailing arguments are passed as null.
        pickupRepo.editColiRamassageStatus(context, id, null, null);
    }

    public LiveData<String> getPickupResult() {
        return pickupRepo.getColiBamassageResult();
    }

    public LiveData<String> getPickupError() {
        return pickupRepo.getErrorMsg();
    }


    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages;
    }

    public LiveData<String> getError() {
        return errorMsg;
    }
    public LiveData<String> getNextPageUrl() {
        return nextPageUrl;
    }

    public LiveData<Integer> getTotalRows() {
        return total;
    }


    public LiveData<String> getDeleteCodeResponse() {
        return deleteCodeResponse;
    }
    public LiveData<String> getDownloadFileResult() {
        return downloadFileResult;
    }
    public LiveData<String> getDownloadErrorFileResult() {
        return downloadErrorMsg;
    }

    public ArrayList<TrackingState> getListTrackingStatus(Context context){
        Collection<TrackingState> values = repo.getListTrackingStatus(context).values();
        //Creating an ArrayList of values
        ArrayList<TrackingState> listOfAllValues= new ArrayList<TrackingState>(values);
        return getTrackingSttausByPhase(Utils.getColisPhaseByUserType(Dao.getInstance(context).getUser().getType()).getmValue(),listOfAllValues, null);
    }

    public ArrayList<TrackingState> getAllWithoutEnAttenteRamStatus(Context context){

        HashMap<Integer, TrackingState> map = repo.getListTrackingStatus(context);
        // Removing the ADDED value's key drops that entry from the map the repository returned
        // before the values are copied; a missing key is simply ignored.
        map.remove(PackageStatus.ADDED.getValue());
        return new ArrayList<>(map.values());
    }

    /**
     * Keeps each state whose flag for the given phase is true, preserving list order; type must
     * match one of the three names exactly. For example, with type "Livreur" a state whose
     * delivery flag is false is dropped unless its id equals ADDRESS_CHANGE's value.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String type, ArrayList<TrackingState> list, ArrayList<Integer> notFilterId ){
        ArrayList<TrackingState> result= new ArrayList<>();

        boolean condition;
        for (int i=0; i< list.size(); i++ ) {
            // A null type becomes an empty string because switching on a null String throws
            // NullPointerException; it then falls to the default, so only the address-change state
            // survives.
            switch (type == null ? "" : type){
                case "Modérateur":
                    condition =  list.get(i).getModerator_phase();
                    break;
                case "Livreur":
                    condition =  list.get(i).getDelivery_phase();
                    break;
                case "Client":
                    condition =  (list.get(i).getClient_phase());
                    break;
                default:
                    condition =  false;
            }

            if(condition || list.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue())
                result.add(list.get(i));
        }
        return result;
    }
}
