/*
 * Tests a delivery man's assignment screen for one sub-delivery man. Its first tab lists the
 * parcels already assigned to him, and its second lists the delivery man's unassigned parcels.
 * Each test reaches the screen through the list from StaffTestBase and acts on one tab's rows and
 * buttons. It then checks both the dialog shown and the parcel's subdlm field in the fake
 * backend's store, so the screen and the stored state are verified together.
 */
package com.qualevo.delivery.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.AssignmentPackage.AssigneSubDelvPackageTabActivity;

import org.junit.Test;

import java.util.List;

/** A delivery man assigns his parcels to a sub-delivery man and takes them back. */
public class AssignmentTest extends StaffTestBase {

    @Test
    public void dlmAssignsParcelsToASubDeliveryManWhoThenHasThem() {
        AssigneSubDelvPackageTabActivity tabs = openTabs(openSubDeliveries(), "Amine Sefrioui");
        RecyclerView assigned = tab(tabs, 0).findViewById(R.id.listPackages);
        // The first tab's list loads asynchronously; waiting for the parcel already assigned keeps
        // later steps from running against an empty list.
        waitUntil(() -> texts(assigned).contains("CL202"));

        View tab = tab(tabs, 1);
        RecyclerView free = tab.findViewById(R.id.listPackages);
        assertTrue(texts(free).containsAll(List.of("CL200", "CL201", "Nora Bensaid", "150 dhs", "Reçu par livreur")));
        // The free tab must leave out both kinds of parcel: one already assigned and one belonging
        // to another delivery man, each checked with its own message.
        assertFalse("assigned already", texts(free).contains("CL202"));
        assertFalse("another delivery man's", texts(free).contains("CL203"));
        click(row(free, "CL200"), R.id.selectPackage);
        click(row(free, "CL201"), R.id.selectPackage);
        tab.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Colis affectés."));
        // The assignment is checked in the store: both selected parcels now carry the sub-delivery
        // man's id, 200.
        assertEquals(200, parcel("CL200").get("subdlm").getAsInt());
        assertEquals(200, parcel("CL201").get("subdlm").getAsInt());
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefresh);
        // Validation triggers a refresh; waiting until the swipe indicator stops and the assigned
        // parcel has left avoids reading a half-reloaded list.
        waitUntil(() -> !swipe.isRefreshing() && !texts(free).contains("CL200"));
        assertFalse(texts(free).contains("CL201"));
        assertFalse(loading());

        // Selects the first tab again; the wait below expects its list to show the two new parcels
        // alongside the one assigned before.
        tab(tabs, 0);
        waitUntil(() -> texts(assigned).containsAll(List.of("CL200", "CL201", "CL202")));
    }

    @Test
    public void dlmUnassignsAParcelFromTheAssignedTab() {
        AssigneSubDelvPackageTabActivity tabs = openTabs(openSubDeliveries(), "Amine Sefrioui");
        View tab = tab(tabs, 0);
        RecyclerView assigned = tab.findViewById(R.id.listPackages);
        waitUntil(() -> texts(assigned).contains("CL202"));
        click(row(assigned, "CL202"), R.id.unassignPackage);
        // Unassigning asks for confirmation first, and the question is the first dialog text.
        assertEquals("Voulez-vous vraiment retirer ce colis ?", dialogTexts().get(0));
        confirm();
        waitUntil(() -> dialogTexts().contains("Colis désaffectés."));
        // The field must be present and hold JSON null; if it were absent, get would return null
        // and isJsonNull would throw.
        assertTrue(parcel("CL202").get("subdlm").isJsonNull());
        // With its only parcel removed, the tab switches to its empty-state view.
        waitUntil(() -> tab.findViewById(R.id.emptyListContainer).isShown());
        assertTrue(texts(assigned).isEmpty());
        assertFalse(loading());
        // The freed parcel reappears among the second tab's unassigned parcels.
        assertTrue(texts(tab(tabs, 1).findViewById(R.id.listPackages)).contains("CL202"));
    }

    @Test
    public void assigningNeedsASelectionFollowsTheKeywordAndReportsARefusal() {
        AssigneSubDelvPackageTabActivity tabs = openTabs(openSubDeliveries(), "Amine Sefrioui");
        View tab = tab(tabs, 1);
        RecyclerView free = tab.findViewById(R.id.listPackages);
        tab.findViewById(R.id.validate).performClick();
        // Validating with nothing selected is refused with exactly this one message.
        assertEquals(List.of("Veuillez sélectionner au moins un colis."), dialogTexts());

        // The keyword is typed in lower case while the list shows the code in upper case, so the
        // filter must ignore case.
        type(tab, R.id.keywordFilter, "cl201");
        tab.findViewById(R.id.launchFilter).performClick();
        waitUntil(() -> texts(free).contains("CL201") && !texts(free).contains("CL200"));

        // He was removed on the server meanwhile: the assignment is refused, and said so.
        click(row(free, "CL201"), R.id.selectPackage);
        // Deleting the sub-delivery man's row after the selection makes the server reject the
        // assignment. The parcel must stay unassigned and the loading indicator must be gone.
        backend.store().table("users").remove(user("souslivreur2@qualevo.ma"));
        tab.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        assertFalse(loading());
        assertTrue(parcel("CL201").get("subdlm").isJsonNull());
    }
}
