/*
 * Exercises the notification list opened from the bell. openList stores four notifications
 * straight into the Dao: three dated today at fixed hours and one from yesterday. It raises the
 * badge three times and then taps it. The first test checks that only today's entries show, newest
 * first, that opening the list clears the badge, and that a parcel row opens its details. The
 * second drives the filter panel by type, keyword and time window. objects reads row titles from
 * the RecyclerView in display order.
 */
package com.qualevo.delivery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.NotificationType;
import com.qualevo.delivery.models.ExitVoucher;
import com.qualevo.delivery.models.Notification;
import com.qualevo.delivery.models.Package;
import com.qualevo.delivery.ui.detailPackage.DetailsPackageActivity;
import com.qualevo.delivery.ui.notifications.ListNotificationsActivity;
import com.qualevo.delivery.utils.Dao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Parcels;

public class NotificationListTest extends AppTestBase {

    @Test
    public void bellShowsTodaysNotificationsNewestFirstAndOpensTheParcel() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        ListNotificationsActivity list = openList(main);

        // Rows are ordered 14:45, 10:30, 08:15, and yesterday's CL1005 is left out.
        assertEquals(Arrays.asList("Colis CL1002", "Bon de sortie BS800", "Colis CL1003"), objects(list));
        // Four were stored but three remain, so yesterday's entry is dropped from storage as well,
        // and the badge count goes back to zero.
        assertEquals(3, Dao.getInstance(list).getListNotifications().size());
        assertEquals(0, (int) Dao.getInstance(list).getNotifBadgeInc());

        tap(list.findViewById(R.id.listNotifications), "Colis CL1002");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsPackageActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the parcel code under package_item_id_key.
        assertEquals("CL1002", detail.getStringExtra("package_item_id_key"));
    }

    @Test
    public void filtersByTypeKeywordAndTimeWindow() {
        MainActivity main = signIn("client@qualevo.ma", "client123");
        ListNotificationsActivity list = openList(main);
        list.findViewById(R.id.filterBtn).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.filter_popup_container).getVisibility());

        // Type index 1 keeps only parcel notifications; index 0, used later, shows all types
        // again.
        select(list.findViewById(R.id.notifType), 1);
        apply(list);
        assertEquals(Arrays.asList("Colis CL1002", "Colis CL1003"), objects(list));

        // The keyword is applied together with the type filter, and of the two parcel rows only
        // CL1003 matches "raji".
        type(list, R.id.keywordFilter, "raji");
        apply(list);
        assertEquals(Arrays.asList("Colis CL1003"), objects(list));

        select(list.findViewById(R.id.notifType), 0);
        type(list, R.id.keywordFilter, "");
        // A 9:30 end after a 10:00 start is refused with a dialog, and the end label stays "Heure
        // fin". The window 10:00–12:00 then keeps only the 10:30 voucher.
        pickTime(list, R.id.time_start, 10, 0);
        pickTime(list, R.id.time_end, 9, 30);
        assertTrue(dialogTexts().contains(list.getString(R.string.filter_time_invalidate)));
        assertEquals("Heure fin", ((TextView) list.findViewById(R.id.time_end)).getText().toString());
        pickTime(list, R.id.time_end, 12, 0);
        apply(list);
        assertEquals(Arrays.asList("Bon de sortie BS800"), objects(list));
    }

    /** Three notifications of today and one of yesterday are stored; the bell is tapped. */
    private static ListNotificationsActivity openList(MainActivity main) {
        // Today's ISO date plus a fixed time puts the entries on today at known hours, so their
        // order and the time filter can be predicted.
        String today = LocalDate.now() + " ";
        Dao dao = Dao.getInstance(main);
        ArrayList<Notification> stored = new ArrayList<>();
        // Yesterday's entry uses the Parcels.STAMP format for its date.
        stored.add(notification("Colis CL1005", packageOf("CL1005"), NotificationType.PACKAGE,
                LocalDateTime.now().minusDays(1).format(Parcels.STAMP)));
        stored.add(notification("Colis CL1003", packageOf("CL1003"), NotificationType.PACKAGE, today + "08:15:00"));
        // The voucher payload is parsed from JSON into ExitVoucher, with colis as a
        // comma-separated string.
        stored.add(notification("Bon de sortie BS800", new Gson().fromJson(
                "{\"id\":800,\"code\":\"BS800\",\"colis\":\"1,2\",\"received\":\"off\",\"validated\":\"on\",\"dateadd\":\"2026-12-10 08:00:00\"}",
                ExitVoucher.class), NotificationType.VOUCHER, today + "10:30:00"));
        stored.add(notification("Colis CL1002", packageOf("CL1002"), NotificationType.PACKAGE, today + "14:45:00"));
        dao.putNotifications(stored);
        // The badge is raised three times while four entries are stored, so the count shown comes
        // from the badge counter and not from the list size.
        for (int i = 0; i < 3; i++) {
            dao.incNotifBadge();
        }
        // Rebuilding the options menu makes the badge view pick up the new count, and idle lets
        // that run.
        main.invalidateOptionsMenu();
        idle();
        TextView badge = main.findViewById(R.id.notif_badge);
        assertEquals("3", badge.getText().toString());
        ((View) badge.getParent()).performClick();
        ListNotificationsActivity list = next(main, ListNotificationsActivity.class);
        idle();
        return list;
    }

    private static Notification notification(String object, Object data, NotificationType type, String date) {
        Notification n = new Notification();
        n.setNotifObject(object);
        n.setMessage("Statut modifié");
        n.setData(data);
        n.setType(type);
        n.setDate(date);
        return n;
    }

    private static Package packageOf(String code) {
        // Gives the parcel as user 1 sees it: the store's view JSON turned into a Package through
        // Gson.
        return new Gson().fromJson(Parcels.view(backend.store(), parcel(code),
                backend.store().find("users", "id", 1)).toString(), Package.class);
    }

    private static void apply(ListNotificationsActivity list) {
        // Idling before the click lets pending input settle, and idling after lets the filtered
        // rows render.
        idle();
        list.findViewById(R.id.validateFilter).performClick();
        idle();
    }

    private static void pickTime(ListNotificationsActivity list, int field, int hour, int minute) {
        // Opens the field's time dialog, sets the time, confirms with the positive button, then
        // idles so the label or error dialog appears.
        list.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<String> objects(ListNotificationsActivity list) {
        RecyclerView rows = list.findViewById(R.id.listNotifications);
        List<String> out = new ArrayList<>();
        // Only child views are read, which are the rows laid out on screen, not the adapter's full
        // item count.
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.object)).getText().toString());
        }
        return out;
    }
}
