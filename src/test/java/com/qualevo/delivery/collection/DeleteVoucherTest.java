/*
 * Checks that deleting a pickup voucher from its row asks for confirmation. When the server
 * accepts, the voucher leaves both the store and the list; when it refuses, the voucher stays in
 * the store.
 */
package com.qualevo.delivery.collection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

public class DeleteVoucherTest extends CollectionSteps {

    @Test
    public void clientDeletesHisEmptyVoucher() {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");
        // BR301 holds no parcels, so the server accepts. After the reload, the client's other
        // vouchers must still be listed.
        click(row(tabs, "BR301"), R.id.delete);
        confirm();
        waitUntil(() -> dialogTexts().contains(str(R.string.bon_ramassage_deleted)));
        waitLoaded(tabs);
        assertNull(voucher("BR301"));
        assertHides(tabs, "BR301");
        assertShows(tabs, "BR306", "BR300", "BR302");
    }

    @Test
    public void serverRefusesAVoucherHoldingParcelsOrValidatedMeanwhile() {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");
        click(row(tabs, "BR300"), R.id.delete);
        confirm();
        waitUntil(() -> dialogTexts().contains(str(R.string.delete_bon_ramassage_contain_coli)));

        // BR301 is marked validated in the store after the list has loaded, so the server refuses
        // the next delete. The dialog then shows the literal key bon_already_validated, not a
        // string resource.
        voucher("BR301").addProperty("validated", "on");
        click(row(tabs, "BR301"), R.id.delete);
        confirm();
        waitUntil(() -> dialogTexts().contains("bon_already_validated"));
        assertNotNull(voucher("BR300"));
        assertNotNull(voucher("BR301"));
    }
}
