/*
 * Drives a moderator's validation of exit voucher BS401 from the voucher list to the stored
 * result. The list starts the validation screen for a result, and that screen loads the voucher's
 * parcels into messedParcels. The test scans one parcel, scans an unknown code, and assigns a
 * second parcel by hand. It then submits the voucher and checks the store and the refreshed list
 * row. CL403 is never handled, so it shows which parcels the submit leaves out.
 */
package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.bonSortie.validation.ValidationExitVoucherTabActivity;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The moderator validates an exit voucher by scanning the parcels the delivery man takes. */
public class ExitVoucherValidationTest extends ExitVoucherTestBase {

    @Test
    public void moderatorValidatesByScanningReceivedParcels() {
        TabBarVoucherActivity vouchers = moderatorList();
        click(row(vouchers, "BS401"), R.id.validate);
        ValidationExitVoucherTabActivity check = nextForResult(vouchers, ValidationExitVoucherTabActivity.class);
        // The parcels load asynchronously; waiting for CL403's row makes sure the list is filled
        // before the first scan.
        waitUntil(() -> row(check, R.id.messedParcels, "CL403") != null);

        // Scanning a listed code removes its row and sets that parcel's state to 8 in the store.
        scan(check, check.findViewById(R.id.scanColi), "CL401");
        waitUntil(() -> row(check, R.id.messedParcels, "CL401") == null);
        assertEquals(8, state("CL401"));
        // After each scan, including the refused one, another activity is started for a result.
        assertNotNull(shadowOf(check).getNextStartedActivityForResult());
        // CL404 is refused with the coli_not_exist toast.
        scan(check, check.findViewById(R.id.scanColi), "CL404");
        waitUntil(() -> "coli_not_exist".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(check).getNextStartedActivityForResult());

        // Tapping assignPackage takes a parcel without scanning it. The row leaves messedParcels
        // and appears on the second tab's pickupedParcels.
        click(row(check, R.id.messedParcels, "CL402"), R.id.assignPackage);
        waitUntil(() -> row(check, R.id.messedParcels, "CL402") == null);
        TabLayout tabs = check.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(1));
        waitUntil(() -> row(check, R.id.pickupedParcels, "CL402") != null);
        assertEquals(3, rows(root(check), R.id.pickupedParcels).size());

        // The submit finishes the screen with RESULT_OK. The voucher keeps only the two handled
        // parcels, CL401 and CL402, both in state 8, while CL403 stays at 7.
        check.findViewById(R.id.addVoucherBtn).performClick();
        waitUntil(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertEquals("on", voucher("BS401").get("validated").getAsString());
        assertEquals("CL401,CL402", colis("BS401"));
        assertEquals(8, state("CL402"));
        assertEquals(7, state("CL403"));

        // Once the result is handed back, the list reloads and its row reads "Validé" with 2
        // parcels, matching the colis list.
        handBack(vouchers, check);
        waitUntil(() -> "Validé".equals(text(vouchers, "BS401", R.id.status)));
        assertEquals("2", text(vouchers, "BS401", R.id.nbColis));
    }
}
