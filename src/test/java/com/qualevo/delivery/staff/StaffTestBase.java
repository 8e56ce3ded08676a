package com.qualevo.delivery.staff;

import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.AssignmentPackage.AssigneSubDelvPackageTabActivity;
import com.qualevo.delivery.ui.listSubDelivery.ListSubDeliveryActivity;

import org.robolectric.annotation.Config;

/** What the staff tests share: the delivery man's way to his sub-delivery men. */
@Config(qualifiers = "w411dp-h1400dp")
public abstract class StaffTestBase extends AppTestBase {
    /**
     * Only set by openSubDeliveries; null until then.
     */
    protected MainActivity main;

    /** Signs in as the seeded delivery man and opens his sub-delivery men from the drawer. */
    protected ListSubDeliveryActivity openSubDeliveries() {
        main = signIn("livreur@qualevo.ma", "livreur123");
        drawer(main, R.id.nav_sub_delivery);
        ListSubDeliveryActivity list = next(main, ListSubDeliveryActivity.class);
        // A seeded sub-delivery man showing proves the first page has loaded.
        waitUntil(() -> texts(list).contains("Hamza Chraibi"));
        return list;
    }

    /** From his list, opens the assignment tabs of one sub-delivery man (a row tap). */
    protected AssigneSubDelvPackageTabActivity openTabs(ListSubDeliveryActivity list, String name) {
        // The sub-delivery rows live in the view with id listComplaints; only a tap on
        // subDlvContainer opens the tabs.
        click(row(list, R.id.listComplaints, name), R.id.subDlvContainer);
        return next(list, AssigneSubDelvPackageTabActivity.class);
    }

    protected static JsonObject user(String email) {
        return backend.store().find("users", "email", email);
    }
}
