/*
 * Tests checking in by the office's QR code from Today's visit. setUp opens the visit from its
 * notification while the device is set inside the main office's fences, and leave undoes that
 * setting after each test. officeCode builds a code the way the office encodes it: JSON with
 * clinic and office ids, AES-encrypted and then in Base64. scan plays the whole path by hand: the
 * tap, ScannerActivity, the barcode scanner's result and the result handed back to the dashboard.
 * The tests then check the check-in request or the refusal toast.
 */
package com.ixmedex.modules.todaysvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.todaysvisit.activity.ScannerActivity;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Check-in by the QR code the office shows at the front desk: the row's Scan QR code opens
 * ScannerActivity, the barcode scanner hands it the code, and Today's visit checks in with it.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class ScanCheckInTest {

    private Store store;
    private Activity dash;
    private View screen;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
        // Called with the main office before the dashboard starts, so Today's visit opens with
        // that setting in place.
        TodaysVisitTest.insideFences(TodaysVisitTest.MAIN_OFFICE);
        dash = Launch.dashboard();
        screen = Launch.notified(dash, "338", TodaysVisitFragment2.class).requireView();
        Wait.until(() -> Launch.texts(screen).contains("Follow-up visit"));
    }

    @After
    public void leave() {
        // Called with no office after each test, so the next test does not inherit this class's
        // setting.
        TodaysVisitTest.insideFences();
    }

    /** The office's QR code: its clinic and office ids, encrypted and in Base64. */
    static String officeCode(String clinicId, String officeId) throws Exception {
        // AES in CBC mode with PKCS5 padding, using the fixed key and IV given as UTF-8 bytes;
        // NO_WRAP keeps the Base64 text on one line, as a scanned code would be.
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(javax.crypto.Cipher.ENCRYPT_MODE,
                new SecretKeySpec("QR_CODE_KEY_HERE".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("QR_CODE_IV__HERE".getBytes(StandardCharsets.UTF_8)));
        String json = "{\"clinic_id\":\"" + clinicId + "\",\"office_id\":\"" + officeId + "\"}";
        return Base64.encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Taps Scan QR code on today's visit (opened from its notification) and lets the camera read this code. */
    private void scan(String code) {
        Launch.tap(screen, "Scan QR code");
        // Taking the next started-for-result intent also removes it from the shadow's queue, so
        // each call to scan sees only its own launch.
        Intent open = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), open.getComponent().getClassName());

        Activity scanner = Launch.start(open);
        // ScannerActivity starts the barcode scanner for a result; the reply carries SCAN_RESULT
        // and a QR_CODE format, the extras zxing's IntentIntegrator reads.
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", IntentIntegrator.QR_CODE));
        assertTrue(scanner.isFinishing());
        // ScannerActivity finishes with a result, which is forwarded to the dashboard as the
        // result of the intent that opened the scanner.
        shadowOf(dash).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Launch.idle();
    }

    @Test
    public void scanningTheOfficeCodeChecksIn() throws Exception {
        scan(officeCode("IXM100200300", "11"));
        // A matching code leads to two dialogs in turn, and the button at index 1 is pressed on
        // each before the appointment becomes checked_in.
        Dialog confirm = Launch.awaitDialog(null);
        Launch.press(confirm, 1);
        Launch.press(Launch.awaitDialog(confirm), 1);
        Wait.until(() -> M.eq(M.str(store.find("appointments", "tran_id", "3001"), "status"), "checked_in"));
        // The office id sent with CHECKIN_PATIENT is the one decoded from the scanned code.
        assertEquals("11", M.str(M.map(Launch.lastRequest("CHECKIN_PATIENT"), "body"), "office_id"));
    }

    @Test
    public void codeOfAnotherOfficeOrClinicIsRefused() throws Exception {
        // A wrong office, a wrong clinic and unreadable text each give their own toast, and none
        // of them changes the appointment from scheduled.
        scan(officeCode("IXM100200300", "12"));
        assertEquals("This QR code is for a different office.", ShadowToast.getTextOfLatestToast());
        scan(officeCode("IXM999", "11"));
        assertEquals("This QR code belongs to another clinic.", ShadowToast.getTextOfLatestToast());
        scan("not a clinic code");
        assertEquals("This QR code could not be read.", ShadowToast.getTextOfLatestToast());
        assertEquals("scheduled", M.str(store.find("appointments", "tran_id", "3001"), "status"));
    }
}
