/*
 * Opens the second entry under the Pending tab and exercises its details screen. Editing the note
 * and saving it must bring back the album with a confirmation dialog and write the new text to the
 * server record. A blank note must be refused with a toast, and leaving afterwards must ask to
 * discard the change. The setup leaves host and the note field for each test, and save and mole
 * are the shared steps for tapping save and reading the record back.
 */
package com.ixmedex.modules.patientphotosdetailspager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixmedex.modules.R;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment;
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment;
import com.ixmedex.modules.patientphotospager.PhotoHostActivity;
import com.ixmedex.modules.patientphotospager.PhotoLogin;
import com.ixmedex.modules.patientphotospager.fragments.PatientPhotosPagerFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * A pending photo's details (GET_PHOTO) and its note (UPDATE_NOTE); the upload from the
 * details screen is in PhotoAlbumTest, where the album opens it. Nothing in the program opens the
 * album or this screen: PhotoHostActivity hosts them.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhotoDetailsTest {

    private PhotoHostActivity host;
    private EditText note;

    @Before
    public void openTheMolePhoto() {
        ClinicServer.reset();
        PhotoLogin.signIn("28.0.0");
        host = PhotoLogin.openAlbum();
        TabLayout tabs = host.current().requireView().findViewById(ViewIds.tl_tabs);
        // Tab index 1 is the second tab, Pending Photos; the looper is idled so the selection
        // takes effect before the tab's list is looked up.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = PhotoLogin.tab(host, PatientPendingPhotosFragment.class).requireView()
                .findViewById(R.id.list_recycler_view);
        // Two pending entries are expected, and the tests open the second one, at child index 1.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        list.getChildAt(1).findViewById(ViewIds.rlMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.current() instanceof PhotosDetailsPagerFragment);
        ViewPager pager = host.current().requireView().findViewById(R.id.vp_details);
        // A pending photo opens as a single page, so child 0 of the pager holds the note field.
        Wait.until(() -> pager.getAdapter() != null && pager.getChildCount() == 1);
        note = pager.getChildAt(0).findViewById(ViewIds.et_note);
    }

    private void save() {
        host.current().requireView().findViewById(R.id.fab_save_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the stored record back by tran_id 9804; the tests tie it to the opened entry through
     * its note text.
     */
    private static Map<String, Object> mole() {
        return ClinicServer.store().find("photos", "tran_id", "9804");
    }

    @Test
    public void anEditedNoteIsSavedAndTheAlbumComesBack() {
        assertEquals("Mole on my back that changed colour", note.getText().toString());
        assertTrue(note.isEnabled());
        assertEquals(View.VISIBLE, host.current().requireView().findViewById(R.id.fab_save_data).getVisibility());

        note.setText("Mole on my back, darker than last month");
        save();
        Wait.until(() -> host.current() instanceof PatientPhotosPagerFragment);
        // Both the dialog text and the stored note are checked, so a save that only showed the
        // message would fail.
        assertTrue(PhotoLogin.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Note updated."));
        assertEquals("Mole on my back, darker than last month", M.str(mole(), "note"));
    }

    @Test
    public void anEmptyNoteIsRefusedAndLeavingAsksToDiscardTheChange() {
        // Three spaces count as empty: the refusal toast appears, the details screen stays and the
        // stored note keeps its old text.
        note.setText("   ");
        save();
        Wait.until(() -> "The note can't be empty.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.current() instanceof PhotosDetailsPagerFragment);
        assertEquals("Mole on my back that changed colour", M.str(mole(), "note"));

        // A back press after an unsaved edit keeps the details screen on top and raises a discard
        // dialog; only choosing Discard brings the album back.
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.current() instanceof PhotosDetailsPagerFragment);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(PhotoLogin.texts(dialog).contains("Your changes on this screen are not saved. Discard them?"));
        PhotoLogin.click(dialog, "Discard");
        assertTrue(host.current() instanceof PatientPhotosPagerFragment);
    }
}
