package com.qualevo.delivery.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.AssignmentPackage.AssigneSubDelvPackageTabActivity;
import com.qualevo.delivery.ui.AssignmentPackage.AssignedPackageFragment;
import com.qualevo.delivery.ui.AssignmentPackage.NoAssignedPackageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import backend.Parcels;

/** A delivery man assigns his parcels to a sub-delivery man and takes them back. */
public class AssignmentTest extends StaffTestBase {

    private static JsonObject parcel(int id) {
        return backend.store().find("parcels", "id", id);
    }

    private static View notAssignedTab(AssigneSubDelvPackageTabActivity tabs) {
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View tab = tab(tabs, NoAssignedPackageFragment.class);
        waitUntil(() -> !texts(tab.findViewById(R.id.listPackages)).isEmpty());
        return tab;
    }

    @Test
    public void dlmAssignsParcelsToASubDeliveryManWhoThenHasThem() {
        AssigneSubDelvPackageTabActivity tabs = openTabs(openSubDeliveries(), "Amine Sefrioui");
        RecyclerView assigned = tab(tabs, AssignedPackageFragment.class).findViewById(R.id.listPackages);
        waitUntil(() -> texts(assigned).contains("CL202"));

        View tab = notAssignedTab(tabs);
        RecyclerView free = tab.findViewById(R.id.listPackages);
        assertTrue(texts(free).containsAll(List.of("CL200", "CL201", "Nora Bensaid", "150 dhs", "Reçu par livreur")));
        assertFalse("assigned already", texts(free).contains("CL202"));
        assertFalse("another delivery man's", texts(free).contains("CL203"));
        row(free, "CL200").findViewById(R.id.selectPackage).performClick();
        row(free, "CL201").findViewById(R.id.selectPackage).performClick();
        tab.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Colis affectés."));
        assertEquals(200, parcel(200).get("subdlm").getAsInt());
        assertEquals(200, parcel(201).get("subdlm").getAsInt());
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeRefresh);
        waitUntil(() -> !swipe.isRefreshing() && !texts(free).contains("CL200"));
        assertFalse(texts(free).contains("CL201"));
        assertFalse(loading());

        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(0).select();
        waitUntil(() -> texts(assigned).containsAll(List.of("CL200", "CL201", "CL202")));
        // The sub-delivery man's own parcels as the server gives them to him (his parcel list,
        // FilterListPackagesFragment, and its list method belong to the parcels lists).
        Set<String> his = Parcels.visible(backend.store(), user("souslivreur2@qualevo.ma")).stream()
                .map(p -> p.get("code").getAsString()).collect(Collectors.toSet());
        assertEquals(Set.of("CL200", "CL201", "CL202"), his);
    }

    @Test
    public void dlmUnassignsAParcelFromTheAssignedTab() {
        AssigneSubDelvPackageTabActivity tabs = openTabs(openSubDeliveries(), "Amine Sefrioui");
        View tab = tab(tabs, AssignedPackageFragment.class);
        RecyclerView assigned = tab.findViewById(R.id.listPackages);
        waitUntil(() -> texts(assigned).contains("CL202"));
        row(assigned, "CL202").findViewById(R.id.unassignPackage).performClick();
        assertEquals("Voulez-vous vraiment retirer ce colis ?", dialogTexts().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Colis désaffectés."));
        assertTrue(parcel(202).get("subdlm").isJsonNull());
        waitUntil(() -> tab.findViewById(R.id.emptyListContainer).isShown());
        assertTrue(texts(assigned).isEmpty());
        assertFalse(loading());
        assertTrue(texts(notAssignedTab(tabs).findViewById(R.id.listPackages)).contains("CL202"));
    }

    @Test
    public void assigningNeedsASelectionFollowsTheKeywordAndReportsARefusal() {
        AssigneSubDelvPackageTabActivity tabs = openTabs(openSubDeliveries(), "Amine Sefrioui");
        View tab = notAssignedTab(tabs);
        RecyclerView free = tab.findViewById(R.id.listPackages);
        tab.findViewById(R.id.validate).performClick();
        assertEquals(List.of("Veuillez sélectionner au moins un colis."), dialogTexts());

        ((EditText) tab.findViewById(R.id.keywordFilter)).setText("cl201");
        tab.findViewById(R.id.launchFilter).performClick();
        waitUntil(() -> texts(free).contains("CL201") && !texts(free).contains("CL200"));

        // He was removed on the server meanwhile: the assignment is refused, and said so.
        row(free, "CL201").findViewById(R.id.selectPackage).performClick();
        backend.store().table("users").remove(user("souslivreur2@qualevo.ma"));
        tab.findViewById(R.id.validate).performClick();
        waitUntil(() -> dialogTexts().contains("Une erreur est survenue, veuillez réessayer."));
        assertFalse(loading());
        assertTrue(parcel(201).get("subdlm").isJsonNull());
    }
}
