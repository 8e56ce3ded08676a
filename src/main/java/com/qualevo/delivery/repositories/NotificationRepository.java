/*
 * Builds the list of today's stored notifications for the UI. It reads every notification from Dao
 * and writes back only those dated today, which prunes older entries from storage. The today
 * entries are then filtered by an inclusive time window, a type value and a search text, and
 * published through listNotifications with the last stored entry first. The dates are the
 * "yyyy-MM-dd HH:mm:ss" strings written when a push is saved.
 */
package com.qualevo.delivery.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.internal.LinkedTreeMap;
import com.qualevo.delivery.enums.NotificationType;
import com.qualevo.delivery.models.Notification;
import com.qualevo.delivery.utils.Dao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class NotificationRepository {

    private NotificationRepository instance;

    private MutableLiveData<ArrayList<Notification>> listNotifications = new MutableLiveData<>();
    private MutableLiveData<String> errorMsg = new MutableLiveData<>();

    /**
     * Returns a new repository on every call, each with its own LiveData. Observers must watch the
     * same object that loadingNotifData is called on.
     */
    public NotificationRepository getInstance(){
        return new NotificationRepository();
    }

    public LiveData<ArrayList<Notification>> getListNotifications() {
        return listNotifications;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    /**
     * Null hour or minute bounds disable that side of the time window. A null or blank search text
     * matches everything, as does a null or 0 type (a NotificationType value).
     */
    public void loadingNotifData(Context context, Integer fHour, Integer fMinute, Integer tHour, Integer tMinute, String searchText, Integer type){
        // Runs synchronously and publishes with setValue, so it must be called on the main thread.
        getNotifications(context, fHour, fMinute, tHour, tMinute, searchText, type);
    }


    private void getNotifications(Context context, Integer fHour, Integer fMinute, Integer tHour, Integer tMinute, String searchText, Integer type){
            // Uppercases the search text once so later matches are case-insensitive, as long as
            // each data field is uppercased too.
            searchText = searchText != null ? searchText.toUpperCase() : null;
            ArrayList<Notification> listNotificationsToSet = new ArrayList<>();
            ArrayList<Notification> searchListNotificationsToSet = new ArrayList<>();
            ArrayList<Notification> listNotificationsOfDao = Dao.getInstance(context).getListNotifications();
            // A null list from Dao is published as null rather than an empty list, so observers
            // must handle null.
            if(listNotificationsOfDao == null){
                listNotifications.setValue(listNotificationsOfDao);
                return;
            }

            for(Notification notification : listNotificationsOfDao){
                // The today check runs before every filter. A notification from today is kept in
                // storage even if it fails the filters, and one from another day is dropped.
                if(todayCrateria(notification.getDate())){
                    listNotificationsToSet.add(notification);
                    // A null or 0 type accepts every type. Otherwise the type must equal the
                    // stored NotificationType's getValue.
                    if(timeCreteria(notification.getDate(), fHour, fMinute, tHour, tMinute)
                            && (type == null || type == 0 || notification.getType().getValue() == type)){
                        if(searchText != null && !searchText.trim().isEmpty()){
                            if(notification.getType() == NotificationType.PACKAGE) {
                                // The stored data comes back as a Gson LinkedTreeMap keyed by
                                // field name, not as the model class, so fields are read by key.
                                LinkedTreeMap<Object, Object> objectLinkedTreeMap = (LinkedTreeMap) notification.getData();
                                // The package "code" value is compared as stored while the other
                                // fields are uppercased first. For example, a search for "ab"
                                // becomes "AB" and matches code "AB12" but not "ab12".
                                if (objectLinkedTreeMap.get("code").toString().contains(searchText) ||
                                        objectLinkedTreeMap.get("fullname").toString().toUpperCase().contains(searchText) ||
                                        objectLinkedTreeMap.get("product").toString().toUpperCase().contains(searchText) ||
                                        objectLinkedTreeMap.get("phone").toString().toUpperCase().contains(searchText) ||
                                        objectLinkedTreeMap.get("address").toString().toUpperCase().contains(searchText) ||
                                        objectLinkedTreeMap.get("city").toString().toUpperCase().contains(searchText)) {
                                    searchListNotificationsToSet.add(notification);
                                }
                            }else {
                                LinkedTreeMap<Object, Object> objectLinkedTreeMap = (LinkedTreeMap) notification.getData();
                               // Voucher and pickup notifications are matched only on their
                               // uppercased "code" value.
                               if(objectLinkedTreeMap.get("code").toString().toUpperCase().contains(searchText)){
                                   searchListNotificationsToSet.add(notification);
                               }
                            }
                        }else{
                            searchListNotificationsToSet.add(notification);
                        }
                    }
                }
            }
            // Saves only today's notifications, whatever the filters were.
            Dao.getInstance(context).putNotifications(listNotificationsToSet);
            // Reverses the stored order, so the entry appended last, the newest push, is listed
            // first.
            Collections.reverse(searchListNotificationsToSet);
            listNotifications.setValue(searchListNotificationsToSet);
    }

    /**
     * Checks an inclusive window down to the minute, ignoring seconds. With 9:30 to 17:00, 09:29
     * fails, 09:30 passes, 17:00:59 passes and 17:01 fails. A null minute makes the whole bound
     * hour count. The window cannot wrap past midnight: 22 to 2 matches nothing. A date that fails
     * to parse returns false.
     */
    private boolean timeCreteria(String dateTime, Integer fHour, Integer fMinute, Integer tHour, Integer tMinute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date dnDate = sdf.parse(dateTime); // Parsing a date***
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(dnDate.getTime());

            //check start time
            if(fHour != null && (cal.get(Calendar.HOUR_OF_DAY) < fHour
                    || (cal.get(Calendar.HOUR_OF_DAY) == fHour && fMinute != null && cal.get(Calendar.MINUTE) < fMinute)))
                return false;



            if(tHour != null){
                if(cal.get(Calendar.HOUR_OF_DAY) <= tHour){
                    if(cal.get(Calendar.HOUR_OF_DAY) == tHour && tMinute != null){
                        if(cal.get(Calendar.MINUTE) <= tMinute ){
                            return true;
                        }else {
                            return false;
                        }
                    }else{
                        return true;
                    }
                }else{
                    return false;
                }
            }else{
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when the parsed date has the same year, month and day as the current date in
     * the device's default time zone. A date that fails to parse returns false, so that
     * notification is both hidden and pruned.
     */
    private boolean todayCrateria(String dateTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        try {
            Date dnDate = sdf.parse(dateTime); // Parsing a date***
            Calendar calToday = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(dnDate.getTime());

            //check date (today)
            if(calToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && calToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                    && calToday.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)){
                return true;
            }else{
                return false;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }
}
