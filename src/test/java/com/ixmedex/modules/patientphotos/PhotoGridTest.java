/*
 * Checks the Photos tab of the album against the records ClinicServer holds after a reset. The
 * accepted photos must come out as three list entries with the newest date first, tapping one must
 * open a read-only details pager, and an album without accepted photos must show an error layout
 * with its message. Each test signs in, opens the album in PhotoHostActivity through PhotoLogin,
 * and waits with Wait.until for the views that load asynchronously before reading them.
 */
package com.ixmedex.modules.patientphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmedex.modules.R;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.patientphotos.fragments.PatientPhotosFragment;
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment;
import com.ixmedex.modules.patientphotospager.PhotoHostActivity;
import com.ixmedex.modules.patientphotospager.PhotoLogin;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * The album's Photos tab (GET_PATIENT_PHOTOS) and a tap that opens the photo's details; the
 * album, which nothing in the program opens, in PhotoHostActivity.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhotoGridTest {

    @Before
    public void signIn() {
        // The store is reset before signing in, because signIn writes the server version into the
        // clinic record and opens a session in that store; resetting afterwards would drop both.
        ClinicServer.reset();
        PhotoLogin.signIn("28.0.0");
    }

    /**
     * Formats the day daysAgo before today as abbreviated month, two-digit day and four-digit year
     * in the default locale, so the expected dates are computed from the day the test runs;
     * shortDate(12) is the date twelve days back.
     */
    public static String shortDate(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()));
    }

    @Test
    public void photosTabListsTheAcceptedPhotosNewestFirstAndOpensOne() {
        PhotoHostActivity host = PhotoLogin.openAlbum();
        PatientPhotosFragment grid = PhotoLogin.tab(host, PatientPhotosFragment.class);
        RecyclerView list = grid.requireView().findViewById(R.id.list_recycler_view);
        // Waits for the visible list and all three rows, since rows read before loading finishes
        // would be missing.
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 3);

        // PhotoLogin.texts returns the visible non-empty texts in layout order, so each row reads
        // date then note; child 0 dated twelve days back and child 2 dated forty days back means
        // newest first.
        assertEquals(java.util.List.of(shortDate(12), "Swollen right knee in the morning"), PhotoLogin.texts(list.getChildAt(0)));
        assertEquals(java.util.List.of(shortDate(40), "Rash on my left arm before the cream"), PhotoLogin.texts(list.getChildAt(2)));

        // The click's fragment transaction runs on the main looper, so it is idled before the
        // current screen is checked.
        list.getChildAt(1).findViewById(ViewIds.photoContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.current() instanceof PhotosDetailsPagerFragment);
        View details = host.current().requireView();
        ViewPager pager = details.findViewById(R.id.vp_details);
        // An accepted photo opens alone, with exactly one page in the adapter; the disabled note
        // and the hidden save button below make that page read-only.
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1);
        EditText note = pager.getChildAt(0).findViewById(ViewIds.et_note);
        assertEquals("Same rash one week after starting the cream", note.getText().toString());
        assertFalse(note.isEnabled());
        assertEquals(View.GONE, details.findViewById(R.id.fab_save_data).getVisibility());
    }

    @Test
    public void anAlbumWithNoAcceptedPhotosSaysSo() {
        // Removes every accepted record before the album opens, leaving the Photos tab nothing to
        // list.
        ClinicServer.store().collection("photos").removeIf(p -> "accepted".equals(M.str(p, "status")));
        PhotoHostActivity host = PhotoLogin.openAlbum();
        PatientPhotosFragment grid = PhotoLogin.tab(host, PatientPhotosFragment.class);
        View error = grid.requireView().findViewById(R.id.list_error_layout);
        Wait.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(java.util.List.of("You have no photos yet."), PhotoLogin.texts(error));
    }
}
