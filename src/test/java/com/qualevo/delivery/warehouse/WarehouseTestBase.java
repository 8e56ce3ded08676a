package com.qualevo.delivery.warehouse;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;

import org.robolectric.annotation.Config;

/** The warehouse screens' steps: the drawer's warehouse group, the server's rows. */
@Config(qualifiers = "w480dp-h2400dp")
public abstract class WarehouseTestBase extends AppTestBase {

    /** Drawer: "Entrepôt" (the client's or the moderator's group), then the item; returns its loaded list. */
    static View openWarehouse(MainActivity main, int item) {
        drawer(main, R.id.nav_wharehouse_sup_menu);
        drawer(main, item);
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The screen the drawer item opened is the host's primary navigation fragment, and its
        // view is the list.
        View list = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        waitLoaded(list);
        return list;
    }

    /**
     * The row is looked up in the server's store at each call, so it shows changes the app made
     * during the test.
     */
    static JsonObject product(int id) {
        return backend.store().find("products", "id", id);
    }

    static JsonObject shipment(String code) {
        return backend.store().find("shipments", "code", code);
    }
}
