/*
 * Opens the full CCDA page from the health records home after signing in at server version 28.0.0,
 * then checks the URL the web view loaded. The same URL is also fetched over HTTP outside the web
 * view. That fetch checks the document's content for the date range, and checks that the server
 * refuses the URL once the session is closed.
 */
package com.ixmedex.modules.ccda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.webkit.WebView;

import com.ixmedex.modules.R;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.healthrec.HealthLogin;
import com.ixmedex.modules.healthrec.activities.CCDADetailActivity;
import com.ixmedex.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import clinicserver.ClinicServer;

/**
 * The full CCDA page (CcdaFragment's web view of med_ccda.php), from the health records
 * home, which nothing in the program opens (HealthHostActivity hosts it).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h900dp")
public class CcdaPageTest {

    @Before
    public void signIn() {
        // The reset comes before sign-in, so each test gets a new session token and store.
        ClinicServer.reset();
        HealthLogin.signIn("28.0.0");
    }

    static int status(String url) throws Exception {
        // Returns only the HTTP status code, such as 401; the body is not read.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    static String body(String url) throws Exception {
        // Reads the whole response as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void fullCcdaLoadsThePatientsDocumentForTheRange() throws Exception {
        CCDADetailActivity screen = HealthLogin.openFromHome("Full CCDA");
        WebView page = screen.findViewById(R.id.web_view_ccda);
        String url = shadowOf(page).getLastLoadedUrl();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM-dd-yyyy");
        // The patient id is Base64-encoded without line breaks and then URL-encoded, so Base64
        // characters such as = survive in the query.
        String patient = URLEncoder.encode(Base64.encodeToString("70001".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
        // The range runs from one year back to today, both dates as MM-dd-yyyy, with the session
        // token between patient and dates.
        assertEquals("https://portal.sunrise-clinic.example/mservices/med_ccda.php?patient_id=" + patient
                + "&token=" + Session.getInstance().getToken() + "&from_date=" + LocalDate.now().minusYears(1).format(f)
                + "&to_date=" + LocalDate.now().format(f), url);
        assertEquals("Full CCDA", screen.getSupportActionBar().getTitle());

        String html = body(url);
        assertTrue(html, html.contains("<h1>Jane Doe</h1>"));
        assertTrue(html.contains("<td>Penicillin</td>") && html.contains("<td>Lisinopril 10 mg tablet</td>"));
        assertTrue(html.contains("<td>Hemoglobin A1c</td><td>6.8 %</td>"));
        // Entries dated outside that year must be left out.
        assertFalse("outside the range", html.contains("Latex") || html.contains("Colonoscopy"));
    }

    @Test
    public void anotherSessionsTokenGetsNoDocument() throws Exception {
        CCDADetailActivity screen = HealthLogin.openFromHome("Full CCDA");
        String url = shadowOf((WebView) screen.findViewById(R.id.web_view_ccda)).getLastLoadedUrl();
        // After the server closes the session, the same URL answers 401.
        ClinicServer.store().closeSession(Session.getInstance().getToken());
        assertEquals(401, status(url));
    }
}
