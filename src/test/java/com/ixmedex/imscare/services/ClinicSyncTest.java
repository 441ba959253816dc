/*
 * Tests the background work that signing in again with a saved session starts. Each test registers
 * the SUNRISE clinic, logs in with keep-signed-in checked, restarts the process and relaunches, so
 * post-login queues ClinicJobService in the DeviceJobs shadow. The tests run that queue with
 * DeviceJobs.runAll, then check the clinic stored on the device, the server's request log, or the
 * login log read back from Firebase's realtime database. ClinicServer's store and the static
 * DeviceJobs queue are shared state, so setUp resets both before each test.
 */
package com.ixmedex.imscare.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixmedex.imscare.jobservices.ClinicJobService;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * What the post-login sign-in of a saved session starts in the background:
 * the clinic sync (ClinicJobService) and the login log in the realtime database.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = DeviceJobs.class)
public class ClinicSyncTest {

    @Before
    public void setUp() {
        // The server is reset before the device, so that each test's clinic and account data start
        // from the store's initial values.
        ClinicServer.reset();
        Launch.device();
        // The DeviceJobs queue is a static list that lives as long as the class loader, so work an
        // earlier test queued would otherwise run here.
        DeviceJobs.clear();
    }

    /** A saved session signs in again through post-login, which queues the clinic sync. */
    private static void relaunchSignedIn() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        // Keep-signed-in is true, so the session is saved on the device and the relaunch signs in
        // from it without the login screen.
        Launch.logIn(login, "jdoe", "Sunrise#2024", true);
        Launch.next(login);
        // The first login's own jobs are dropped, so the check at the end sees only what the
        // relaunch queued.
        DeviceJobs.clear();
        Launch.restart();
        // From the launcher, it follows the two screens started after it, which are reached once
        // post-login has run.
        Launch.next(Launch.next(Launch.launcher()));
        // Checks only the first queued job, and get(0) fails if the relaunch queued nothing.
        assertEquals(ClinicJobService.class.getName(), DeviceJobs.queued().get(0));
    }

    private static long careInfoRequests() {
        // String.valueOf turns a missing path into "null", which never matches, so those entries
        // are not counted.
        return ClinicServer.store().requestLog().stream().filter(r -> String.valueOf(r.get("path")).contains("api/care-portal/info")).count();
    }

    @Test
    public void syncStoresTheClinicsNewCareInfo() {
        relaunchSignedIn();
        // The server's clinic changes after the job is queued but before it runs, so the new
        // values can reach the device only through the sync.
        ClinicServer.store().clinic("SUNRISE").put("client_name", "Sunrise Family Health");
        ClinicServer.store().clinic("SUNRISE").put("url", "https://portal.sunrise-clinic.example/mservices/apps2.php");
        DeviceJobs.runAll();
        Application app = RuntimeEnvironment.getApplication();
        // Waits for the name because the job may store its result off the main thread; once the
        // name has changed, the URL is checked too.
        Wait.until(() -> "Sunrise Family Health".equals(ClientDataModel.getSharedPrefObj(app).getClient_name()));
        assertEquals("https://portal.sunrise-clinic.example/mservices/apps2.php", ClientDataModel.getSharedPrefObj(app).getUrl());
    }

    /** A clinic the server no longer knows: the device keeps the clinic it stored. */
    @Test
    public void unknownClinicKeepsStoredClinic() {
        relaunchSignedIn();
        // Takes the SUNRISE record out of the clinics collection, so the care-info request finds
        // no clinic.
        ClinicServer.store().collection("clinics").remove(ClinicServer.store().clinic("SUNRISE"));
        // The count before the run lets the wait below detect the job's new care-info request.
        long before = careInfoRequests();
        DeviceJobs.runAll();
        Wait.until(() -> careInfoRequests() > before);
        // Runs the main-looper work that follows the answer before the stored name is read.
        Launch.idle();
        // This is the name register stored from the server before the record was removed.
        assertEquals("Sunrise Family Clinic", ClientDataModel.getSharedPrefObj(RuntimeEnvironment.getApplication()).getClient_name());
    }

    /** Post-login writes the login log (user id, time) to the realtime database. */
    @Test
    @SuppressWarnings("unchecked")
    public void postLoginWritesLoginLog() {
        // Taken before the relaunch, so a login time written during it is at least this value.
        long start = System.currentTimeMillis();
        relaunchSignedIn();
        AtomicReference<Map<String, Object>> log = new AtomicReference<>();
        // Reads this user's login-log node once. The listener sets the AtomicReference, and the
        // test thread polls it.
        FirebaseDatabase.getInstance().getReference("imsPatientApp/userLogin/99999999").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                log.set(snapshot.getValue(Map.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Wait.until(() -> log.get() != null);
        assertEquals("99999999", M.str(log.get(), "id"));
        // Cast through Number, so the check works whatever numeric type the map holds for time.
        assertTrue(((Number) log.get().get("time")).longValue() >= start);
    }
}
