/*
 * Turns the fragment's requests into repository calls and exposes their results as LiveData.
 * Parcel pages for a voucher go through the exit-voucher repository with a URL built from the
 * voucher code, and the assignment goes there too. Another listing goes to the parcels repository.
 * Two helpers build a set of status values and filter tracking states by phase.
 */
package com.qualevo.delivery.ui.bonSortie.editBonSortie.noAssignedColiBonSortie;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.repositories.ColiRepository;
import com.qualevo.delivery.repositories.ExitVoucherRepository;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Connects the fragment to the exit-voucher and colis repositories. The LiveData objects are taken
 * from the repositories once, in the constructor.
 */
public class NoAssignedColiBonSortieViewModel extends ViewModel {
    private ColiRepository repoColi;
    private ExitVoucherRepository exitvoucherRepo ;
    /**
     * Each is assigned once in the constructor, and the getters return the same objects, so every
     * observer sees one stream.
     */
    private LiveData<ArrayList<Package>> listGroupPackages ;
    private LiveData<String> addBonRamassage ;
    private LiveData<String> errorMsg ;
    private LiveData<Integer> total ;
    public LiveData<ArrayList<Package>> getListGroupPackages() {
        return listGroupPackages ;
    }
    public NoAssignedColiBonSortieViewModel(Context context) {
        repoColi = new ColiRepository();
        exitvoucherRepo = new ExitVoucherRepository();
        // The assign result comes from exitvoucherRepo; the list, error and total carry what
        // either repository posts.
        listGroupPackages =  Utils.merge(exitvoucherRepo.getListColis(), repoColi.getListColis());
        addBonRamassage =  exitvoucherRepo.getAddResult() ;
        errorMsg =  Utils.merge(exitvoucherRepo.getErrorMsg(), repoColi.getErrorMsg());
        total =  Utils.merge(exitvoucherRepo.getTotalParcel(), repoColi.getTotalRows());
    }
    /**
     * Forwards every argument to repoColi. The results arrive on the merged list, error and total
     * streams, because repoColi's streams are merged in.
     */
    public void loadNoAssignedColisBonSortie(Context context,String bonSortieId , int limit, int offset,String dateStart,String dateEnd,String city,String keyWord, String deliveryId) {
        repoColi.getNoAssignedColisBonSortie(context,bonSortieId,limit,offset,dateStart,dateEnd,city,keyWord,deliveryId);
    }
    /**
     * The URL is the constant plus "/" plus the voucher code, so bonSortie must not be null. The
     * second and third arguments go to getParcelExitVoucher in the same positions (the fragment
     * passes 100 and its current offset), and the last argument is passed as null.
     */
    public void relatedColis(Context context,int total , int pageSize , String dateStart, String dateEnd, ExitVoucher bonSortie, String city, String keyword) {
        String url = Constants.API_RELATED_PARCEL_EXIT_VOUCHER_URL + "/" + bonSortie.getCode();
        exitvoucherRepo.getParcelExitVoucher(context,url,total,pageSize,dateStart,dateEnd,city,keyword,null);
    }
    /**
     * The fragment passes the voucher code and the joined parcel codes.
     */
    public void assignColiBonSortie(Context context, String exitVoucherCode, String parcelCodes) {
        // The result is posted on exitvoucherRepo's add result, which the fragment observes
        // through geAddBonRamassage.
        exitvoucherRepo.assignColiBonSortie(context,exitVoucherCode,parcelCodes) ;
    }
    public LiveData<String> geAddBonRamassage() {
        return addBonRamassage ;
    }
    public LiveData<String> getError() {
        return errorMsg ;
    }
    public  LiveData<Integer> getTotalRows() {
        return total ;
    }
    /**
     * Returns a HashSet of nine PackageStatus values, so order is not kept and any equal values
     * collapse into one entry.
     */
    public Set<Integer> getSubDeliverNoAttrColiIds(Context context) {
        Set<Integer> subDevirerNoAttributedColis = new HashSet<Integer>();
        subDevirerNoAttributedColis.add(PackageStatus.RECEIVED_BY_COURIER.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.NO_ANSWER.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.FALSE_DESTINATION.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.OUT_OF_AREA.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.DISTRIBUTION.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.UNREACHABLE.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.REFUSE.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.ADDRESS_CHANGE.getValue());
        subDevirerNoAttributedColis.add(PackageStatus.POSTPONED.getValue());
        return subDevirerNoAttributedColis ;
    }
    /**
     * Keeps the states whose comma-split phase list contains phase exactly; nothing is trimmed, so
     * "A, B" gives " B", which does not match "B". The ADDRESS_CHANGE state is kept whatever its
     * phase, since split returns at least one element. The break adds each state at most once, and
     * input order is preserved.
     */
    ArrayList<TrackingState> getTrackingSttausByPhase(String phase, ArrayList<TrackingState> listTrackingAux ) {
        ArrayList<TrackingState> listTracking = new ArrayList<>() ;
        for (int i = 0 ; i < listTrackingAux.size() ; i++) {
            String [] phases = listTrackingAux.get(i).getPhase()
                    .split(",");
            for (int j = 0; j < phases.length; j++) {
                if(phases[j].equals(phase) || listTrackingAux.get(i).getId() == PackageStatus.ADDRESS_CHANGE.getValue()) {
                    listTracking.add(listTrackingAux.get(i)) ;
                    break;
                }
            }
        }
        return listTracking ;
    }
}
