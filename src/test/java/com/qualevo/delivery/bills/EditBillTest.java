package com.qualevo.delivery.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bills.editBill.TabBarEditBillActivity;

import org.junit.Test;

import java.util.List;

/** Job 3: a moderator takes parcels off a bill and puts others on it. */
public class EditBillTest extends BillsTestBase {

    static View tab(TabBarEditBillActivity edit, int position) {
        ((TabLayout) edit.findViewById(R.id.tab_layout)).getTabAt(position).select();
        waitUntil(() -> edit.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && edit.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        View page = edit.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
        waitForRows(page, R.id.listPackages);
        return page;
    }

    @Test
    public void moderatorUnassignsAndAssignsBillParcels() {
        MainActivity main = signIn(MODERATOR, MODERATOR_PW);
        View clients = moderatorBills(main, 0);
        row(clients, R.id.listBills, "FC-0002").findViewById(R.id.edit).performClick();
        TabBarEditBillActivity edit = next(main, TabBarEditBillActivity.class);
        View assigned = tab(edit, 0);
        assertTrue(texts(assigned).containsAll(List.of("CL603", "Imane Rami", "180 dhs")));

        row(assigned, R.id.listPackages, "CL603").findViewById(R.id.unassignPackage).performClick();
        confirm(R.id.validate);
        waitUntil(() -> shownDialogs().contains(edit.getString(R.string.packages_unaffected)));
        waitForRows(assigned, R.id.listPackages);
        JsonObject bill = backend.store().find("client_invoices", "code", "FC-0002");
        assertEquals(0, bill.getAsJsonArray("parcels").size());
        assertEquals("off", backend.store().find("parcels", "code", "CL603").get("fc").getAsString());
        assertFalse(texts(assigned).contains("CL603"));
        assertTrue(assigned.findViewById(R.id.emptyListContainer).isShown());

        View free = tab(edit, 1);
        assertTrue(texts(free).containsAll(List.of("CL603", "CL606")));
        assertFalse(texts(free).contains("CL601"));
        click(free, R.id.validate);
        assertTrue(shownDialogs().contains(edit.getString(R.string.selected_package_obligation_msg)));
        row(free, R.id.listPackages, "CL603").findViewById(R.id.selectPackage).performClick();
        row(free, R.id.listPackages, "CL606").findViewById(R.id.selectPackage).performClick();
        click(free, R.id.validate);
        waitUntil(() -> shownDialogs().contains(edit.getString(R.string.packages_affected)));
        assertEquals(2, bill.getAsJsonArray("parcels").size());
        assertEquals("on", backend.store().find("parcels", "code", "CL606").get("fc").getAsString());
        waitForRows(free, R.id.listPackages);
        assertFalse(texts(free).contains("CL606"));
        assertTrue(texts(tab(edit, 0)).containsAll(List.of("CL603", "CL606")));
    }
}
