package com.qualevo.delivery.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.qualevo.delivery.R;
import com.qualevo.delivery.models.User;
import com.qualevo.delivery.ui.bonSortie.createBonSortie.CreateBonSortieActivity;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.TabBarEditBonSortieActivity;
import com.qualevo.delivery.ui.bonSortie.editBonSortie.noAssignedColiBonSortie.NoAssignedColiBonSortieFragment;
import com.qualevo.delivery.ui.tabbarVouchers.TabBarVoucherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 3 and 4: the moderator creates an exit voucher, then edits one's parcels. */
public class ExitVoucherEditTest extends ExitVoucherTestBase {

    @Test
    public void moderatorCreatesAnExitVoucher() {
        TabBarVoucherActivity vouchers = moderatorList();
        int before = backend.store().table("exit_vouchers").size();
        screen(vouchers).findViewById(R.id.addBonSortie).performClick();
        ShadowActivity.IntentForResult started = startedForResult(vouchers);
        CreateBonSortieActivity create = build(started, CreateBonSortieActivity.class);
        waitUntil(() -> parcelRow(root(create), "CL408") != null);
        create.findViewById(R.id.validate).performClick();
        assertTrue(shows("Veuillez sélectionner un livreur."));

        create.findViewById(R.id.delivrerView).performClick();
        ShadowActivity.IntentForResult filter = startedForResult(create);
        shadowOf(create).receiveResult(filter.intent, Activity.RESULT_OK,
                new Intent().putExtra("filterdelivery_return_val", new User(8, "Rachid Amrani", "")));
        waitUntil(() -> parcelRow(root(create), "CL407") != null && parcelRow(root(create), "CL408") == null);
        assertNotNull(parcelRow(root(create), "CL410"));
        create.findViewById(R.id.validate).performClick();
        assertTrue(shows("Veuillez sélectionner au moins un colis."));

        click(parcelRow(root(create), "CL407"), R.id.selectPackage);
        create.findViewById(R.id.validate).performClick();
        waitUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(before + 1, backend.store().table("exit_vouchers").size());
        JsonObject created = backend.store().table("exit_vouchers").get(before);
        assertEquals(8, created.get("dlm_id").getAsInt());
        String code = created.get("code").getAsString();
        assertEquals("CL407", colis(code));

        shadowOf(vouchers).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil(() -> row(vouchers, code) != null);
        assertEquals("1", ((TextView) row(vouchers, code).findViewById(R.id.nbColis)).getText().toString());
    }

    @Test
    public void moderatorRemovesAndAddsParcelsOfAVoucher() {
        TabBarVoucherActivity vouchers = moderatorList();
        click(row(vouchers, "BS401"), R.id.edit);
        TabBarEditBonSortieActivity edit = next(vouchers, TabBarEditBonSortieActivity.class);
        waitUntil(() -> parcelRow(root(edit), "CL403") != null);
        click(parcelRow(root(edit), "CL403"), R.id.unassignPackage);
        confirm();
        waitUntil(() -> shows("Colis désaffectés.") && parcelRow(root(edit), "CL403") == null);
        assertEquals("CL401,CL402", colis("BS401"));

        ((ViewPager2) edit.findViewById(R.id.bonPager)).setCurrentItem(1, false);
        waitUntil(() -> noAssigned(edit) != null && parcelRow(noAssigned(edit), "CL407") != null);
        assertNotNull(parcelRow(noAssigned(edit), "CL403"));
        click(parcelRow(noAssigned(edit), "CL407"), R.id.selectPackage);
        noAssigned(edit).findViewById(R.id.validate).performClick();
        waitUntil(() -> shows("Colis affectés.") && parcelRow(noAssigned(edit), "CL407") == null);
        assertEquals("CL401,CL402,CL407", colis("BS401"));
        assertEquals(8, parcel("CL407").get("dlm_id").getAsInt());
    }

    static View noAssigned(TabBarEditBonSortieActivity edit) {
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoAssignedColiBonSortieFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }
}
