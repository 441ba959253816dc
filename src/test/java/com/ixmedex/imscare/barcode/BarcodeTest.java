/*
 * Tests the barcode screen reached from the dashboard against the in-process ClinicServer fixture.
 * setUp resets that fixture, adds module 200 to the clinic's top module list and turns the barcode
 * parameter on. barcodeScreen then opens the dashboard, clicks the barcode tile and returns the
 * started activity. Each test changes the fixture before calling it.
 */
package com.ixmedex.imscare.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.ResourceIds;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import clinicserver.ClinicServer;
import clinicserver.M;

/** The patient barcode, opened from the dashboard's barcode tile (module 200). */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BarcodeTest {

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        java.util.Map<String, Object> clinic = ClinicServer.store().clinic("SUNRISE");
        // The module entry and enableBarcode=Y must both be in the fixture before Launch.dashboard
        // opens the dashboard.
        M.list(M.map(clinic, "modules"), "top").add(M.of("moduleid", "200", "title", "Barcode", "seq_no", "7",
                "submodule_id", "0", "url", ""));
        M.map(clinic, "parameters").put("enableBarcode", "Y");
    }

    /** The barcode screen from the dashboard's tile: its toolbar at the pinned id, and the patient's barcode drawn. */
    private static Activity barcodeScreen() {
        Activity dashboard = Launch.dashboard();
        androidx.recyclerview.widget.RecyclerView grid = Launch.firstOf(dashboard.findViewById(R.id.ervDashboard),
                androidx.recyclerview.widget.RecyclerView.class);
        // Scrolling to the last item and idling 200 ms lets the grid lay out its final rows, so
        // the tile's view exists to be found.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        View tile = Launch.withText(grid, dashboard.getString(R.string.menu_barcode));
        // withText yields the label view, but the click goes to the row itself, the ancestor whose
        // parent is the RecyclerView.
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Activity barcode = Launch.next(dashboard);
        assertTrue(barcode instanceof BarcodeActivity);
        return barcode;
    }

    @Test
    public void dashboardTileShowsThePatientsBarcode() {
        Activity barcode = barcodeScreen();
        // Pins ResourceIds.VIEW_ID to a fixed value, so a change in generated ids fails here
        // rather than in a later lookup.
        assertEquals(0x7f0a03d5, ResourceIds.VIEW_ID);
        assertNotNull((Toolbar) barcode.findViewById(ResourceIds.VIEW_ID));
        TextView number = barcode.findViewById(R.id.txtBarcodeNumber);
        // The number is shown only after loading, so the test waits for it instead of reading it
        // at once.
        Wait.until(() -> "P70001".contentEquals(number.getText()));
        ImageView image = barcode.findViewById(R.id.imgBarcode);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
    }

    /** A patient with no barcode on file: the screen says so and draws nothing. */
    @Test
    public void patientWithoutBarcodeIsTold() {
        // Blanking the profile's barcode field is what routes the screen to its no-barcode
        // message.
        ClinicServer.store().profile(ClinicServer.store().account("jdoe")).put("barcode", "");
        Activity barcode = barcodeScreen();
        TextView number = barcode.findViewById(R.id.txtBarcodeNumber);
        Wait.until(() -> barcode.getString(R.string.alert_no_barcode).contentEquals(number.getText()));
        assertEquals(View.GONE, barcode.findViewById(R.id.imgBarcode).getVisibility());
        shadowOf(barcode).clickMenuItem(android.R.id.home);
        assertTrue(barcode.isFinishing());
    }
}
