/*
 * Stateless static helpers: checks on email and password input, ordering checks on filter date and
 * time strings, mapping of a user type string to a ColisPhase, a LiveData merge, a connectivity
 * check and hiding the soft keyboard. No state is shared, so each method stands alone and can be
 * called in any order.
 */
package com.qualevo.delivery.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.qualevo.delivery.enums.ColisPhase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }


    public static boolean passwordValidator(String password) {
        // A password made only of spaces counts as empty and fails; a null password throws from
        // trim.
        return !password.trim().isEmpty();
    }


    /**
     * One stream carrying what either source posts, for a view model whose loads go through two
     * repositories.
     */
    public static <T> LiveData<T> merge(LiveData<T> first, LiveData<T> second) {
        MediatorLiveData<T> merged = new MediatorLiveData<>();
        // Both sources feed the same setter, so the merged value is whichever source posted last.
        merged.addSource(first, merged::setValue);
        merged.addSource(second, merged::setValue);
        return merged;
    }

    public static boolean checkNetworkAvailable(Context context) {
        final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so this returns false.
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected();
    }

    public static boolean filterDateValidate(String BBDate, String ABDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date BBDateFormated, ABDateFormated;
        try {
            BBDateFormated = sdf.parse(BBDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        try {
            ABDateFormated = sdf.parse(ABDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // True only when the first date is strictly later; equal dates, or either string failing
        // to parse, give false.
        return (BBDateFormated.compareTo(ABDateFormated) > 0);
    }

    public static boolean filterTimeValidate(String BBTime, String ABTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date BBTimeFormated, ABTimeFormated;
        try {
            BBTimeFormated = sdf.parse(BBTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        try {
            ABTimeFormated = sdf.parse(ABTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Same rule as the date check. For example "10:30" against "09:15" gives true, and "09:15"
        // against "09:15" gives false.
        return (BBTimeFormated.compareTo(ABTimeFormated) > 0);
    }

    public static ColisPhase getColisPhaseByUserType(String userType) {
        // Matching is exact and case-sensitive; "dlm" and "subdlm" share DELIVERY, any other
        // string falls to CLIENT, and a null userType throws.
        if (userType.equals("moderator"))
            return ColisPhase.MODERATOR;
        else if (userType.equals("dlm"))
            return ColisPhase.DELIVERY;
        else if (userType.equals("subdlm"))
            return ColisPhase.DELIVERY;
        else return ColisPhase.CLIENT;
    }

    public static boolean checkWhatsapp(Context context) {
        return true;
    }

    public static boolean checkWhatsappBusiness(Context context) {
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
