package com.qualevo.delivery.bills;

import android.view.View;

import androidx.navigation.Navigation;

import com.qualevo.delivery.AppTestBase;
import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;

import org.robolectric.annotation.Config;

/** Steps the bills tests share: a tall screen so a page of rows is shown whole, the moderator's bills. */
@Config(qualifiers = "w400dp-h2400dp")
abstract class BillsTestBase extends AppTestBase {
    /**
     * These are the seeded moderator account's credentials, shared by the bills tests.
     */
    static final String MODERATOR = "moderateur@qualevo.ma", MODERATOR_PW = "moderateur123";

    /** The moderator's drawer "Factures" group opened and its bills item taken (once); returns the tab's list screen. */
    static View moderatorBills(MainActivity main, int tab) {
        // When the bills destination is already shown, the drawer is skipped, so a second call in
        // one test only switches tab.
        if (Navigation.findNavController(main, R.id.nav_host_fragment_content_main).getCurrentDestination().getId() != R.id.nav_bills) {
            drawer(main, R.id.nav_bills_sup_menu);
            drawer(main, R.id.nav_bills);
        }
        return tab(main, tab);
    }
}
