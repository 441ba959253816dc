/*
 * Opens the health records home in HealthHostActivity and checks the Patient Details menu. With a
 * patient record, the menu puts DemographicsFragment in the dialog container, which fills in name,
 * age, measurements, demographics and phone numbers. Without a record, the menu only shows a
 * toast. Both tests reset the clinic server and sign in at version 28.0.0 first.
 */
package com.ixmedex.modules.demographics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.modules.R;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.demographics.fragments.DemographicsFragment;
import com.ixmedex.modules.healthrec.HealthHostActivity;
import com.ixmedex.modules.healthrec.HealthLogin;
import com.ixmedex.modules.healthrec.fragments.HealthRecordsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;

import clinicserver.ClinicServer;

/**
 * The patient demographics screen, from the health records menu (GET /demographics); the
 * health records, which nothing in the program opens, in HealthHostActivity.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h900dp")
public class DemographicsDialogTest {

    @Before
    public void signIn() {
        ClinicServer.reset();
        HealthLogin.signIn("28.0.0");
    }

    @Test
    public void patientDetailsShowTheRecordTargetAndTheLoginsMeasurements() {
        HealthHostActivity host = HealthLogin.openHome();
        shadowOf(host).clickMenuItem(R.id.menuPatientDetails);
        // A fragment commit runs later, so pending transactions are executed to make the fragment
        // findable right away.
        host.getSupportFragmentManager().executePendingTransactions();
        View details = host.findViewById(R.id.dialogFragmentContainer);
        assertEquals(DemographicsFragment.class, host.getSupportFragmentManager().findFragmentById(R.id.dialogFragmentContainer).getClass());
        Wait.until(() -> ((TextView) details.findViewById(R.id.tv_name)).getText().toString().equals("Jane Doe"));
        RecyclerView phones = details.findViewById(R.id.rv_communication);
        // The two communication rows, home and mobile, must be bound before the texts are
        // compared.
        Wait.until(() -> phones.getChildCount() == 2);

        // Age is the whole years from the birth date to today, so the expected value rises by one
        // on each birthday.
        String age = String.valueOf(Period.between(LocalDate.of(1985, 4, 12), LocalDate.now()).getYears());
        List<String> expected = List.of("Jane Doe", age, "Years", "22.8", "BMI", "62", "Weight", "165", "Height",
                "Gender", "Female", "Marital status", "Married", "Race", "White", "Religious affiliation", "Not available",
                "Language", "English", "Contact", "Home phone", "5415550142", "Mobile", "5415550143");
        // The record and the measurements answer separately, in either order.
        try {
            Wait.until(() -> expected.equals(HealthLogin.texts(details)));
        } finally {
            // The comparison is repeated in finally, so a timeout reports the expected and actual
            // text lists instead of a bare wait failure.
            assertEquals(expected, HealthLogin.texts(details));
        }
        // The host's registeredDialog must be the very fragment in the container.
        assertEquals(host.registeredDialog, host.getSupportFragmentManager().findFragmentById(R.id.dialogFragmentContainer));
    }

    @Test
    public void withoutAPatientRecordTheMenuOnlySaysSo() {
        // Pointing the session at another clinic leaves no patient record, so the home shows its
        // error layout.
        Session.getInstance().setTargetClient("another-clinic");
        HealthHostActivity host = HealthHostActivity.open(HealthRecordsFragment.Companion.newInstance());
        Wait.until(() -> host.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        shadowOf(host).clickMenuItem(R.id.menuPatientDetails);
        // The toast is the no_patient_record string, and the container stays empty even after
        // pending transactions run.
        assertEquals(host.getString(R.string.no_patient_record), ShadowToast.getTextOfLatestToast());
        host.getSupportFragmentManager().executePendingTransactions();
        assertNull(host.getSupportFragmentManager().findFragmentById(R.id.dialogFragmentContainer));
    }
}
