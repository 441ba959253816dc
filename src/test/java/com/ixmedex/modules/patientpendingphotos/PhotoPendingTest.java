/*
 * Tests the photo album's Pending tab, hosted in PhotoHostActivity. Before each test the server is
 * reset, the user signs in, the album opens and the second tab is selected, waiting until two
 * pending photos show. select long-presses or taps a row's cell, tapDelete fires the action mode's
 * delete, and pendingIds reads the pending ids back from the store. The tests check three flows.
 * Multi-select and delete with Yes empties the tab. No keeps both photos, and then a tap opens the
 * photo details. A photo accepted on the server between selection and delete is refused with an
 * error.
 */
package com.ixmedex.modules.patientpendingphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixmedex.modules.R;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment;
import com.ixmedex.modules.patientphotos.PhotoGridTest;
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment;
import com.ixmedex.modules.patientphotospager.PhotoHostActivity;
import com.ixmedex.modules.patientphotospager.PhotoLogin;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * The album's Pending tab: grid, multi-select and delete with confirmation, tap to edit; the
 * album, which nothing in the program opens, in PhotoHostActivity.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhotoPendingTest {

    private PhotoHostActivity host;
    private PatientPendingPhotosFragment pending;
    private RecyclerView list;

    @Before
    public void openPendingTab() {
        ClinicServer.reset();
        // Signs in with the app version string "28.0.0".
        PhotoLogin.signIn("28.0.0");
        host = PhotoLogin.openAlbum();
        TabLayout tabs = host.current().requireView().findViewById(ViewIds.tl_tabs);
        // Tab index 1 is Pending; idling the main looper lets the tab's fragment attach before it
        // is looked up.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        pending = PhotoLogin.tab(host, PatientPendingPhotosFragment.class);
        list = pending.requireView().findViewById(R.id.list_recycler_view);
        // Two rows means both pending photos were loaded and bound.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
    }

    /**
     * Returns ids in store order, keeping only records whose status is still "pending", so
     * deletions and server-side status changes both show up here.
     */
    static List<String> pendingIds() {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> p : ClinicServer.store().recordsOf("photos", "70001")) {
            if ("pending".equals(M.str(p, "status"))) {
                ids.add(M.str(p, "tran_id"));
            }
        }
        return ids;
    }

    /**
     * A long press starts the selection action mode. A plain click toggles selection while that
     * mode is active and opens the photo otherwise.
     */
    private void select(int row, boolean longPress) {
        View cell = list.getChildAt(row).findViewById(ViewIds.rlMain);
        if (longPress) {
            cell.performLongClick();
        } else {
            cell.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapDelete() {
        // Deletes through the action mode's menu, so a selection must be active; getActionMode
        // returns null otherwise and this call would throw.
        pending.getActionMode().getMenu().performIdentifierAction(ViewIds.actionDelete, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectingBothPendingPhotosAndConfirmingDeletesThem() {
        // Row 0 has no note, so only the second row contributes a note text next to the two dates.
        assertEquals(List.of(PhotoGridTest.shortDate(1), PhotoGridTest.shortDate(2), "Mole on my back that changed colour"),
                PhotoLogin.texts(list));
        assertEquals("No note", ((android.widget.TextView) list.getChildAt(0).findViewById(ViewIds.tvNote)).getHint().toString());

        select(0, true);
        // The action mode title is the count of selected photos.
        assertEquals("1", pending.getActionMode().getTitle().toString());
        assertTrue(list.getChildAt(0).isSelected());
        select(1, false);
        assertEquals("2", pending.getActionMode().getTitle().toString());

        tapDelete();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(PhotoLogin.texts(dialog).contains("Delete the selected photos?"));
        PhotoLogin.click(dialog, "Yes");
        // Confirming ends the action mode.
        assertNull(pending.getActionMode());

        View empty = pending.requireView().findViewById(R.id.list_error_layout);
        Wait.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(List.of("You have no pending photos."), PhotoLogin.texts(empty));
        assertEquals(List.of(), pendingIds());
    }

    @Test
    public void answeringNoKeepsThePhotosAndATapOpensThePhotoToEditItsNote() {
        select(1, true);
        tapDelete();
        PhotoLogin.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No");
        // After "No" both photos are still pending and the one selection remains.
        assertEquals(List.of("9804", "9805"), pendingIds());
        assertEquals("1", pending.getActionMode().getTitle().toString());
        // Ending selection mode first makes the next plain click open the photo instead of
        // selecting it.
        pending.getActionMode().finish();
        shadowOf(Looper.getMainLooper()).idle();

        select(1, false);
        assertTrue(host.current() instanceof PhotosDetailsPagerFragment);
    }

    @Test
    public void aPhotoTheClinicAcceptedMeanwhileIsNotDeleted() {
        select(1, true);
        Map<String, Object> mole = ClinicServer.store().find("photos", "tran_id", "9804");
        // Photo 9804, the one in row 1, is accepted on the server after it was selected, so the
        // delete request no longer finds it pending.
        mole.put("status", "accepted");
        tapDelete();
        PhotoLogin.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");

        View error = pending.requireView().findViewById(R.id.list_error_layout);
        Wait.until(() -> error.getVisibility() == View.VISIBLE);
        // The refusal names the photo; 9804 stays accepted, and 9805, which was never selected,
        // stays pending.
        assertEquals(List.of("Photo 9804 was not found among your pending photos."), PhotoLogin.texts(error));
        assertEquals("accepted", M.str(ClinicServer.store().find("photos", "tran_id", "9804"), "status"));
        assertEquals(List.of("9805"), pendingIds());
    }
}
