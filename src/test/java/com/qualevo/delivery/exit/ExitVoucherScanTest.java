/*
 * Tests scanning a parcel's QR code from the moderator's exit voucher list. An accepted parcel
 * goes onto its delivery man's voucher for the current day, which the first scan creates and the
 * second reuses, and the parcel takes that delivery man's id. Each refused scan shows its own
 * message and changes neither the vouchers nor the parcels. todays finds the day's voucher in the
 * store by a date prefix.
 */
package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

import java.time.LocalDate;

/** The moderator scans a parcel onto its delivery man's exit voucher of the day. */
public class ExitVoucherScanTest extends ExitVoucherTestBase {

    /**
     * Keeps the vouchers of delivery man dlm whose dateadd starts with today's ISO date, so the
     * time of day does not matter, and returns the first or null.
     */
    static JsonObject todays(int dlm) {
        return backend.store().where("exit_vouchers", v -> v.get("dlm_id").getAsInt() == dlm
                && v.get("dateadd").getAsString().startsWith(LocalDate.now().toString())).stream().findFirst().orElse(null);
    }

    @Test
    public void moderatorScansParcelsOntoTheDaysVoucher() {
        TabBarVoucherActivity vouchers = moderatorList();
        // The count taken before scanning lets the test check that two scans add exactly one
        // voucher.
        int before = backend.store().table("exit_vouchers").size();
        scan(vouchers, screen(vouchers).findViewById(R.id.scanColi), "CL407");
        waitUntil(() -> dialogTexts().contains("Bon de sortie modifié.") && todays(8) != null);
        // The new voucher's code is not fixed, so it is read from the store and its row is looked
        // up by it.
        String code = todays(8).get("code").getAsString();
        waitUntil(() -> row(vouchers, code) != null);
        assertEquals("CL407", colis(code));
        assertEquals(8, parcel("CL407").get("dlm_id").getAsInt());

        scan(vouchers, screen(vouchers).findViewById(R.id.scanColi), "CL410");
        waitUntil(() -> colis(code).equals("CL407,CL410"));
        assertEquals(before + 1, backend.store().table("exit_vouchers").size());
    }

    @Test
    public void scansThatCannotGoOutAreRefused() {
        TabBarVoucherActivity vouchers = moderatorList();
        int before = backend.store().table("exit_vouchers").size();
        // Each pair holds a scanned text and the message it must produce; a null scan result must
        // give the cancelled-or-invalid message.
        String[][] refusals = {
                {"CL401", "Ce colis est déjà ajouté à un bon de sortie."},
                {"CL409", "Ce colis n'est pas encore ramassé."},
                {"CL408", "Aucun livreur pour cette ville."},
                {"CL999999", "Ce colis n'existe pas."},
                {null, "Lecture du QR code annulée ou invalide."}};
        // Each message is awaited before the next scan, so every refusal is checked on its own.
        for (String[] refusal : refusals) {
            scan(vouchers, screen(vouchers).findViewById(R.id.scanColi), refusal[0]);
            waitUntil(() -> dialogTexts().contains(refusal[1]));
        }
        assertEquals(before, backend.store().table("exit_vouchers").size());
        assertEquals("CL401,CL402,CL403", colis("BS401"));
        // CL408 has no delivery man for its city, so its stored dlm_id stays 0.
        assertEquals(0, parcel("CL408").get("dlm_id").getAsInt());
    }
}
