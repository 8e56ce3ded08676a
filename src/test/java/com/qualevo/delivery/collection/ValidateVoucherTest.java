/*
 * Covers the moderator's check-in of a pickup voucher's parcels. From a list row, the validation
 * screen opens for a result; its first tab lists the parcels not yet received and its second tab
 * the parcels taken. Validating stores the voucher as validated, with the count still missing. The
 * test then checks the parcels' stored states and the status on the list row.
 */
package com.qualevo.delivery.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonRamassage.validation.ValidationCollectionVoucherTabActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

public class ValidateVoucherTest extends CollectionSteps {

    @Test
    public void moderatorChecksInTheParcelsReceivedAndValidates() {
        TabBarVoucherActivity tabs = vouchers("moderateur@qualevo.ma", "moderateur123");
        click(row(tabs, "BR304"), R.id.validate);
        ValidationCollectionVoucherTabActivity check = nextForResult(tabs, ValidationCollectionVoucherTabActivity.class);
        TabLayout tabLayout = check.findViewById(R.id.tabLayout);

        // Not yet received: all the voucher's parcels; "all" takes them, "remove" gives one back.
        waitUntil(() -> texts(check).contains("CL300"));
        assertShows(check, "CL1014", "Nouveau colis");
        // The all button moves every parcel from the first tab to the taken list. CL1014 is then
        // given back from the second tab, so it appears again among the parcels not received.
        check.findViewById(R.id.messedParcels).findViewById(R.id.allBtn).performClick();
        waitUntil(() -> row(check, R.id.messedParcels, "CL300") == null);
        tabLayout.getTabAt(1).select();
        waitUntil(() -> texts(check).contains("CL1014"));
        click(row(check, R.id.pickupedParcels, "CL1014"), R.id.unassignPackage);
        waitUntil(() -> row(check, R.id.pickupedParcels, "CL1014") == null);
        assertShows(check, "CL300");

        check.findViewById(R.id.addVoucherBtn).performClick();
        waitUntil(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // With CL1014 given back, missing is stored as the string 1. The taken CL300 ends in state
        // 2 and the given-back CL1014 in state 1.
        assertEquals("on", voucher("BR304").get("validated").getAsString());
        assertEquals("1", voucher("BR304").get("missing").getAsString());
        assertEquals(2, state("CL300"));
        assertEquals(1, state("CL1014"));

        handBack(tabs, check);
        waitLoaded(tabs);
        // After the result is handed back, the row shows the missing label with count 1, and its
        // details button is shown.
        assertEquals(str(R.string.missing_coli) + " 1", ((TextView) row(tabs, "BR304").findViewById(R.id.status)).getText().toString());
        assertTrue(row(tabs, "BR304").findViewById(R.id.details).isShown());
    }
}
