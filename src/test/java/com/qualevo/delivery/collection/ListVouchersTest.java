/*
 * Exercises the pickup-voucher list for a client and a moderator: paging, the keyword, status and
 * date filters of the filter popup, pull-to-refresh and lookup by QR scan. Rows are found by
 * voucher code, so the expectations rest on the fixed vouchers in the test store and on five rows
 * per page. Within a test each filter step starts from the state the previous step left.
 */
package com.qualevo.delivery.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;

public class ListVouchersTest extends CollectionSteps {

    @Test
    public void clientListsHisVouchersPageByPage() {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");

        // Newest first, five to a page: the client's six vouchers make two pages.
        assertShows(tabs, "BR306", "BR301", "BR305", "BR300", "BR303", "Boutique Atlas");
        assertHides(tabs, "BR302", "BR304");
        // A row's status text depends on the voucher: the waiting label, the validated label, or
        // the missing label followed by the missing count, which is 1 for BR303.
        assertEquals(str(R.string.waiting), ((TextView) row(tabs, "BR301").findViewById(R.id.status)).getText().toString());
        assertEquals(str(R.string.already_validate), ((TextView) row(tabs, "BR306").findViewById(R.id.status)).getText().toString());
        assertEquals(str(R.string.missing_coli) + " 1", ((TextView) row(tabs, "BR303").findViewById(R.id.status)).getText().toString());

        // Page 2 holds the client's sixth voucher, BR302, and no longer shows BR306 from page 1.
        page(tabs.findViewById(R.id.paginationView), "2");
        waitLoaded(tabs);
        assertShows(tabs, "BR302");
        assertHides(tabs, "BR306");
    }

    @Test
    public void filtersKeywordStatusDatesAndRefresh() throws Exception {
        TabBarVoucherActivity tabs = vouchers("client@qualevo.ma", "client123");

        // The lower-case keyword still finds BR303, so the keyword match ignores case.
        type(tabs, R.id.keywordFilter, "br303");
        tabs.findViewById(R.id.launchFilter).performClick();
        waitLoaded(tabs);
        assertShows(tabs, "BR303");
        assertHides(tabs, "BR306", "BR300");

        // The keyword is cleared first so that only the status filter applies. Status option 1
        // keeps BR301 and BR300 and drops BR306 and BR303.
        type(tabs, R.id.keywordFilter, "");
        tabs.findViewById(R.id.filterBtn).performClick();
        select(tabs.findViewById(R.id.filter_popup_container).findViewById(R.id.status), 1);
        tabs.findViewById(R.id.validateFilter).performClick();
        waitLoaded(tabs);
        assertShows(tabs, "BR301", "BR300");
        assertHides(tabs, "BR306", "BR303");

        // An end date before the start date is refused and leaves the end date empty.
        select(tabs.findViewById(R.id.filter_popup_container).findViewById(R.id.status), 0);
        pickDate(tabs.findViewById(R.id.date_start), 2026, 12, 5);
        pickDate(tabs.findViewById(R.id.date_end), 2026, 12, 1);
        assertTrue(dialogTexts().contains(str(R.string.filter_date_invalidate)));
        assertEquals("", ((TextView) tabs.findViewById(R.id.date_end)).getText().toString());
        // With a valid end date, the range keeps BR301 and BR305 and drops the other three
        // vouchers checked.
        pickDate(tabs.findViewById(R.id.date_end), 2026, 12, 6);
        tabs.findViewById(R.id.validateFilter).performClick();
        waitLoaded(tabs);
        assertShows(tabs, "BR301", "BR305");
        assertHides(tabs, "BR306", "BR300", "BR303");

        // A change on the server shows once the list is pulled down.
        voucher("BR300").addProperty("dateadd", "2026-12-05 08:00:00");
        pullDown(tabs.findViewById(R.id.swipeRefresh));
        waitLoaded(tabs);
        assertShows(tabs, "BR301", "BR305", "BR300");
    }

    @Test
    public void moderatorFindsVoucherByScanningItsQr() {
        // The moderator's list includes vouchers of other clients, such as BR304, which the
        // client's list never showed.
        TabBarVoucherActivity tabs = vouchers("moderateur@qualevo.ma", "moderateur123");
        assertShows(tabs, "BR306", "BR304", "Maison Zellige");
        // The scanned text is written into the keyword filter and narrows the list to BR300.
        scan(tabs, tabs.findViewById(R.id.scanBon), "BR300");
        waitLoaded(tabs);
        assertEquals("BR300", ((EditText) tabs.findViewById(R.id.keywordFilter)).getText().toString());
        assertShows(tabs, "BR300");
        assertHides(tabs, "BR306", "BR304");

        // A code without "BR" is not a voucher's: refused, the list stays.
        scan(tabs, tabs.findViewById(R.id.scanBon), "CL1001");
        waitLoaded(tabs);
        assertTrue(dialogTexts().contains(str(R.string.qr_code_invalidate)));
        assertShows(tabs, "BR300");
    }
}
