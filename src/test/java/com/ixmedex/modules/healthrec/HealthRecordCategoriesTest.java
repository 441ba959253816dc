/*
 * Checks the record screens that CCDADetailActivity shows for each health records category,
 * against the fake clinic server, which is reset and signed in to before every test. Most tests
 * open the home in HealthHostActivity. They then either tap a category there or call
 * CCDADetailActivity.Launcher.start with their own dates, and read the activity started last
 * through HealthLogin.rows, which returns each row's texts or the single message shown instead.
 * Expected dates are built relative to today by shown and ccda, so the expected values follow the
 * day the test runs.
 */
package com.ixmedex.modules.healthrec;

import static com.ixmedex.modules.healthrec.HealthLogin.openFromHome;
import static com.ixmedex.modules.healthrec.HealthLogin.openHome;
import static com.ixmedex.modules.healthrec.HealthLogin.rows;
import static com.ixmedex.modules.healthrec.HealthLogin.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixmedex.modules.R;
import com.ixmedex.modules.healthrec.activities.CCDADetailActivity;
import com.ixmedex.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import clinicserver.ClinicServer;

/**
 * One category's records (CCDADetailActivity and its fragments), for the home's date range;
 * the home, which nothing in the program opens, in HealthHostActivity.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h900dp")
public class HealthRecordCategoriesTest {

    /**
     * Resetting first gives each test the server's starting data; signIn then reads jdoe's account
     * from that data and opens a session on it, so the two calls cannot swap.
     */
    @Before
    public void signIn() {
        ClinicServer.reset();
        // The version string becomes the clinic's version and also the session's tenant id and
        // region; HealthRecordsHomeTest passes 27.0.0 to reach the oauth token request instead.
        HealthLogin.signIn("28.0.0");
    }

    /**
     * Today minus daysAgo in MM/dd/yyyy, the form the record rows and the home's date fields show;
     * shown(0) is today.
     */
    static String shown(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /**
     * The same day in the compact yyyyMMdd form, which the immunization rows are expected to show
     * unchanged.
     */
    static String ccda(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /**
     * Each openFromHome call opens a fresh home with its default range, taps one category and
     * builds the activity that tap started, so the categories share no screen. Every date here
     * lies 20 to 300 days back, inside the home's range of one year back to today.
     */
    @Test
    public void eachCategoryShowsItsRecordsOfTheRange() {
        // The organization and its address are one TextView text, split by a newline.
        String org = "Sunrise Family Clinic\n 100 Main St, Springfield, OR - US. 97477";
        // Each inner list is one row: the visible, non-empty TextView texts under it in layout
        // order, so an empty field simply drops out.
        assertEquals(List.of(List.of("Peanuts", "Anaphylaxis", "Severe", shown(300)),
                List.of("Penicillin", "Hives", "Moderate", shown(120))),
                rows(openFromHome("Allergies, adverse reactions, alerts")));
        assertEquals(List.of(
                List.of("Metformin 500 mg tablet", "Take 1 tablet by mouth twice daily with meals", shown(200), "Active", "Type 2 diabetes", "Refill as needed"),
                List.of("Lisinopril 10 mg tablet", "Take 1 tablet by mouth once daily", shown(90), "Active", "Hypertension", "90 day supply")),
                rows(openFromHome("Medications")));
        assertEquals(List.of(List.of("Type 2 diabetes mellitus", "active", shown(210)),
                List.of("Essential hypertension", "active", shown(100))), rows(openFromHome("Problems")));
        assertEquals(List.of(List.of("Electrocardiogram", shown(95), org, "completed"),
                List.of("Diabetic foot examination", shown(20), "Sunrise Eastside\n 2200 E 5th Ave, Springfield, OR - US. 97478", "completed")),
                rows(openFromHome("Procedures")));
        assertEquals(List.of(List.of("Tobacco smoking status", shown(100), "Never smoker"),
                List.of("Alcohol intake", shown(30), "Occasional")), rows(openFromHome("Social History")));
        assertEquals(List.of(List.of("Hemoglobin A1c", "6.8 %", shown(95), "By: Alan Grant"),
                List.of("Glucose", "128 mg/dL", shown(95), "By: Alan Grant"),
                List.of("LDL cholesterol", "110 mg/dL", shown(20), "By: Alan Grant")), rows(openFromHome("Results")));
        // Kept in a variable because, besides its rows, the header and action bar title of the
        // same screen are checked.
        CCDADetailActivity vitals = openFromHome("Vital Signs");
        // Here the row 20 days back is expected before the one 95 days back; each row holds the
        // date, then value and unit pairs.
        assertEquals(List.of(List.of(shown(20), "22.5", "kg/m2", "61.3", "kg", "165", "cm", "70", "/min", "122/79", "mm[Hg]"),
                List.of(shown(95), "22.8", "kg/m2", "62", "kg", "165", "cm", "72", "/min", "128/82", "mm[Hg]")), rows(vitals));
        assertEquals(View.VISIBLE, vitals.findViewById(R.id.vitalsHeader).getVisibility());
        assertEquals("Vital Signs", vitals.getSupportActionBar().getTitle());
    }

    /**
     * Care Team and Immunization are started directly with the home's from date and today. The
     * immunization dated 400 days back lies before that from date, yet its row is expected, so
     * these categories show records outside the range.
     */
    @Test
    public void careTeamAndImmunizationsTakeNoRange() {
        HealthHostActivity home = openHome();
        // The from date is read off the home, so the dates passed match what a tap would send.
        String from = ((TextView) home.findViewById(R.id.fromDateTV)).getText().toString();
        CCDADetailActivity.Launcher.start(home, "Care Team", from, shown(0));
        assertEquals(List.of(List.of("Alan Grant", "Sunrise Family Clinic\n 100 Main St, Springfield, OR - US. 97477", "tel:+1-541-555-0100"),
                List.of("Ellie Sattler", "Sunrise Eastside\n 2200 E 5th Ave, Springfield, OR - US. 97478", "tel:+1-541-555-0200")),
                rows(started()));
        CCDADetailActivity.Launcher.start(home, "Immunization", from, shown(0));
        assertEquals(List.of(List.of("Tetanus, diphtheria and pertussis (Tdap)", ccda(400), "completed"),
                List.of("Influenza vaccine, seasonal", ccda(60), "completed")),
                rows(started()));
    }

    /**
     * The range 3000 to 2900 days back holds none of jdoe's records, so the screen shows its
     * message, and rows returns it as one row of one text.
     */
    @Test
    public void aRangeWithoutRecordsShowsTheEmptyMessage() {
        HealthHostActivity home = openHome();
        CCDADetailActivity.Launcher.start(home, "Problems", shown(3000), shown(2900));
        assertEquals(List.of(List.of("No records found for the selected dates.")),
                rows(started()));
    }

    /**
     * The home has already fetched its token and put it in the session; clearing the server's
     * token list afterwards leaves that key unknown, so the screen shows the server's refusal
     * text.
     */
    @Test
    public void anExpiredTokenShowsTheServersRefusal() {
        HealthHostActivity home = openHome();
        ClinicServer.store().collection("health_tokens").clear();
        CCDADetailActivity.Launcher.start(home, "Allergies, adverse reactions, alerts", shown(365), shown(0));
        assertEquals(List.of(List.of("Unauthorized")), rows(started()));
    }
}
