/*
 * Checks, under the project's Robolectric runner, that starting the application from its manifest
 * leaves the process ready. It expects the App singleton published, the API base URL set, a Dagger
 * component whose network client is shared, and the preferences migration flagged done.
 */
package com.ixmedex.imscare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.modules.ApiEndpoints;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.dagger.components.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixmedex.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AppTest {

    /** The manifest's Application runs its onCreate: base URL, Dagger graph, preferences migration. */
    @Test
    public void appStartsFromTheManifest() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertEquals("https://secure-api.patientportal.example/", ApiEndpoints.baseUrl);

        AppComponent component = PatientAppApplication.getAppComponent(app);
        // Two calls returning the same object shows the network client is held by the component,
        // not built on each request.
        assertSame(component.getNetworkClient(), component.getNetworkClient());
        // The third Retrofit instance's base URL must equal the server URL held in Session.
        assertEquals(Session.getInstance().getServerUrl(), component.getRetrofitThird().baseUrl().toString());

        assertTrue(SecurePreferences.Companion.getOrCreate(app).getPrefBoolean("is_migrated", false));
    }
}
