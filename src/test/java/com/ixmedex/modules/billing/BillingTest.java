/*
 * Exercises the billing module. It covers the statement list opened from the dashboard, a
 * statement saved to the app's files and offered to a PDF viewer, and the in-app card form used
 * for the account balance and for a checked-in appointment's copay. Each test resets the clinic
 * server and keeps its store, then reads records and the request log from it to check what was
 * saved and which commands were sent. The store's payment_gateway record decides the outcome: the
 * balance test sees a decline before it puts approve=Y, and the copay test sets approval before
 * launching.
 */
package com.ixmedex.modules.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Billing (dashboard module 84): the statements, a statement's PDF, and the in-app payment form
 * (BillingPaymentFragment, PAY_BILL) for the balance and for a copay. The card gateway stand-in
 * declines unless the test approves.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class BillingTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        // Kept in a field, so that every helper and test reads the one store created by this
        // reset.
        store = ClinicServer.store();
    }

    private Activity openBilling() {
        Launch.device();
        Activity dashboard = Launch.dashboard();
        View root = dashboard.getWindow().getDecorView();
        Launch.tapRow(root, "Billing");
        // On a timeout the error is thrown again with every visible text, so a failed load shows
        // what was on screen.
        try {
            Launch.settle(() -> Launch.texts(root).contains("125.50"));
        } catch (AssertionError e) {
            throw new AssertionError("billing shows " + Launch.texts(root), e);
        }
        return dashboard;
    }

    /** Fills the card page of the form and taps Pay. */
    private static void payByCard(View form, String number) {
        ((EditText) form.findViewById(R.id.cardNumberInput)).setText(number);
        ((EditText) form.findViewById(R.id.cardNameInput)).setText("Jane Doe");
        ((Spinner) form.findViewById(R.id.monthSpinner)).setSelection(12);
        Launch.idle();
        ((Spinner) form.findViewById(R.id.yearSpinner)).setSelection(3);
        ((EditText) form.findViewById(R.id.cvvInput)).setText("123");
        ((EditText) form.findViewById(R.id.zipInput)).setText("94110");
        Launch.idle();
        // Month and year are set by spinner position (12 and 3), not by value; the idle calls run
        // posted work so every field is filled in before Pay is clicked.
        form.findViewById(R.id.payButton).performClick();
        Launch.idle();
    }

    private long payBills() {
        // Counts PAY_BILL commands in the request log; 0 means the form stopped before contacting
        // the server.
        return store.requestLog().stream().filter(r -> "PAY_BILL".equals(M.str(r, "command"))).count();
    }

    @Test
    public void statementsFromTheDashboardOpenAsPdf() throws Exception {
        Activity dashboard = openBilling();
        View root = dashboard.getWindow().getDecorView();
        // The summary shows the balance as $125.5, while the row shows 125.50.
        assertTrue(Launch.texts(root).contains("$125.5"));
        // The statement's row: month abbreviation in the month view, day of month in the date view
        View row = (View) Launch.withText(root, "125.50").getParent().getParent();
        // The expected texts come from the stored bill's upload_date, with the month abbreviated
        // in US English; an upload on the 7th of March gives Mar and 07.
        LocalDate uploaded = LocalDate.parse(M.str(store.find("bills", "statement_id", "9101"), "upload_date"));
        assertEquals(uploaded.format(DateTimeFormatter.ofPattern("MMM", Locale.US)),
                ((TextView) row.findViewById(R.id.BILLING_UPLOAD_MONTH)).getText().toString());
        assertEquals(uploaded.format(DateTimeFormatter.ofPattern("dd")),
                ((TextView) row.findViewById(R.id.BILLING_UPLOAD_DATE)).getText().toString());

        Launch.tapRow(root, "125.50");
        Wait.until(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // The app starts a chooser that wraps a view intent of type application/pdf.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // statement_9101.pdf in the app's files directory must hold exactly the bytes decoded from
        // the bill's content_base64.
        byte[] saved = Files.readAllBytes(new File(dashboard.getFilesDir(), "statement_9101.pdf").toPath());
        assertArrayEquals(Base64.decode(M.str(store.find("bills", "statement_id", "9101"), "content_base64"), Base64.DEFAULT), saved);
    }

    @Test
    public void balanceIsPaidWithTheInAppFormOnceTheGatewayApproves() {
        Activity dashboard = openBilling();
        dashboard.findViewById(R.id.payFab).performClick();
        Launch.idle();
        // The form is reached through the pay button's root view.
        View form = dashboard.findViewById(R.id.payButton).getRootView();
        assertEquals("$125.50", ((TextView) form.findViewById(R.id.balanceText)).getText().toString());
        ((EditText) form.findViewById(R.id.amountInput)).setText("50.00");

        payByCard(form, "4242424242424242");
        // While the gateway declines, a dialog says so; after press(declined, 1), no payment
        // applied to the balance is recorded.
        Dialog declined = Launch.awaitDialog(null);
        assertTrue(Launch.texts(declined).contains("The payment was declined. No money was taken."));
        Launch.press(declined, 1);
        assertEquals(0, store.recordsOf("payments", "70001").stream().filter(p -> "balance".equals(p.get("applied_to"))).count());

        // Approval is switched on and Pay is clicked again without refilling, so the fields
        // entered before the decline must still hold their values.
        store.collection("payment_gateway").get(0).put("approve", "Y");
        form.findViewById(R.id.payButton).performClick();
        Dialog paid = Launch.awaitDialog(declined);
        assertTrue(Launch.texts(paid).contains("Thank you. Your payment of $50.00 was received."));
        // The payment is found by method card_form; its amount is the typed 50.00, not the
        // balance.
        Map<String, Object> payment = store.find("payments", "method", "card_form");
        assertEquals("50.00", M.str(payment, "amount"));
        assertEquals("balance", M.str(payment, "applied_to"));
    }

    @Test
    public void copayFormRefusesAnInvalidCardBeforeAnyRequest() {
        // Appointment 3001 is made checked in, with a checkin id, and approval is set before the
        // device launches.
        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        appt.put("status", "checked_in");
        appt.put("checkin_id", "1001");
        store.collection("payment_gateway").get(0).put("approve", "Y");
        Launch.device();
        Activity dashboard = Launch.dashboard();
        com.ixmedex.modules.openedge.PaymentTest.tapCopay(dashboard);
        Launch.settle(() -> dashboard.findViewById(R.id.payButton) != null);
        View form = Launch.shown(dashboard).requireView();

        // This number differs from the accepted one only in its last digit; the field gets an
        // error and no PAY_BILL is sent.
        payByCard(form, "4242424242424241");
        assertTrue(((EditText) form.findViewById(R.id.cardNumberInput)).getError() != null);
        assertEquals(0, payBills());

        ((EditText) form.findViewById(R.id.cardNumberInput)).setText("4242424242424242");
        // Correcting only the number and clicking Pay again pays the copay of $25.00, which the
        // appointment records as paid_amt.
        form.findViewById(R.id.payButton).performClick();
        Dialog paid = Launch.awaitDialog(null);
        assertTrue(Launch.texts(paid).toString(), Launch.texts(paid).contains("Thank you. Your payment of $25.00 was received."));
        assertEquals("25.00", M.str(store.find("appointments", "tran_id", "3001"), "paid_amt"));
    }
}
