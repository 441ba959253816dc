/*
 * Tests copay payment through the card gateway, starting where the app starts it: tapping the
 * copay of a checked-in visit on Today's visit. setUp checks in appointment 3001 and sets the
 * clinic's H77 parameter. Tests then flip flags on the first payment_gateway record before
 * opening. openCopay goes from the dashboard to OEPaymentActivity and waits for saved cards to
 * load. newCardPage picks a new card and starts OEWebViewActivity. submitCard posts the hosted
 * form over real HTTP and hands the return URL back to the web view client. Assertions read the
 * store's appointment, payment, order and request-log records.
 */
package com.ixmedex.modules.openedge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.openedge.activity.OEPaymentActivity;
import com.ixmedex.modules.openedge.activity.OEWebViewActivity;
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Paying a copay through the card gateway (OEPaymentActivity, OEWebViewActivity), opened where the
 * program opens it: the copay of a checked-in visit on Today's visit, at a clinic whose gateway
 * page is on (H77 -5). The gateway stand-in declines unless the test approves.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class PaymentTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        // H77 is set to -5 before the device launches, so the app reads this value from its first
        // configuration load.
        M.map(store.clinic("SUNRISE"), "parameters").put("H77", "-5");
        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        // The copay link is looked for on a checked-in visit; checkin_id gives that visit its
        // check-in record id.
        appt.put("status", "checked_in");
        appt.put("checkin_id", "1001");
        Launch.device();
    }

    /**
     * The first gateway record holds flags such as approve and password_required; tests set them
     * before openCopay so the payment flow sees them.
     */
    private Map<String, Object> gateway() {
        return store.collection("payment_gateway").get(0);
    }

    /**
     * Depth-first search for the first TextView whose text starts with "Copay:"; it returns null
     * when none is found, which is why tapCopay waits with settle before clicking.
     */
    private static View copayText(View root) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith("Copay:")) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = copayText(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Today's visit (opened from its notification), with the copay of its checked-in visit tapped. */
    public static void tapCopay(Activity dash) {
        // Today's visit is reached through the notification with id "338", and the visit screen is
        // the TodaysVisitFragment2 that it shows.
        View screen = Launch.notified(dash, "338", TodaysVisitFragment2.class).requireView();
        Launch.settle(() -> copayText(screen) != null);
        copayText(screen).performClick();
        Launch.idle();
    }

    /** Today's visit, the copay tapped: the payment screen with its options loaded. */
    private OEPaymentActivity openCopay() {
        Activity dash = Launch.dashboard();
        tapCopay(dash);
        // getNextStartedActivity consumes the intent, so this check sees the activity the copay
        // tap started and nothing earlier.
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(OEPaymentActivity.class.getName(), next.getComponent().getClassName());
        OEPaymentActivity pay = (OEPaymentActivity) Launch.start(next);
        // The masked saved card appearing means the payment options request has finished and been
        // drawn.
        Launch.settle(() -> Launch.withText(pay.getWindow().getDecorView(), "4242 **** **** ****") != null);
        return pay;
    }

    private static Intent awaitStarted(Activity from) {
        // peek leaves the intent queued so the wait can poll; get then removes it so a later call
        // sees only newer starts.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The gateway page opened for a new card: its activity, with the page loaded in the web view. */
    private OEWebViewActivity newCardPage(OEPaymentActivity pay) {
        // Choosing the CREDIT_CARD row, rather than the preselected saved card, makes Pay open the
        // hosted gateway page.
        Launch.tapRow(pay.getWindow().getDecorView(), "CREDIT_CARD");
        pay.findViewById(R.id.pay_button).performClick();
        Intent next = awaitStarted(pay);
        assertEquals(OEWebViewActivity.class.getName(), next.getComponent().getClassName());
        return (OEWebViewActivity) Launch.start(next);
    }

    /** What the web view's browser does: fills the hosted page's form and follows it to the return URL. */
    private static String submitCard(WebView web) throws Exception {
        String pageUrl = shadowOf(web).getLastLoadedUrl();
        // Everything after "order_id=" is taken (9 characters skipped), so order_id must be the
        // last query parameter; "…?amount=25&order_id=77" gives "77".
        String orderId = pageUrl.substring(pageUrl.indexOf("order_id=") + 9);
        // The form is posted to the page URL without its query; the order id travels in the body
        // instead.
        HttpURLConnection c = (HttpURLConnection) new URL(pageUrl.substring(0, pageUrl.indexOf('?'))).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("order_id=" + orderId + "&card_name=Jane+Doe&card_number=4111111111111111"
                + "&expiry=12%2F30&cvv=123").getBytes(StandardCharsets.UTF_8));
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The first href in the gateway's response is the return link; its &amp; entities are
        // turned back into & before loading.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        String back = m.group(1).replace("&amp;", "&");
        web.loadUrl(back);
        // A shadow WebView does not run its client on loadUrl, so onPageFinished is called by hand
        // to let the activity react to the return URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        Launch.idle();
        return back;
    }

    private long requests(String path) {
        // String.valueOf turns a missing path into "null" instead of throwing, and the match is by
        // suffix so the host and prefix do not matter.
        return store.requestLog().stream().filter(r -> String.valueOf(r.get("path")).endsWith(path)).count();
    }

    @Test
    public void savedCardPaysTheCopayOfTodaysVisit() {
        gateway().put("approve", "Y");
        OEPaymentActivity pay = openCopay();
        // The amount field is prefilled from the visit's copay.
        assertEquals("25.0", ((EditText) pay.findViewById(R.id.amount_input)).getText().toString());
        pay.findViewById(R.id.pay_button).performClick();

        Intent result = awaitStarted(pay);
        assertEquals(OEWebViewActivity.class.getName(), result.getComponent().getClassName());
        // With approval on, paying by the saved card skips the gateway form and goes straight to
        // the result page as a PAYMENT_RESPONSE.
        assertEquals(OEWebViewFragment.TransactionType.PAYMENT_RESPONSE, result.getSerializableExtra("transaction_type"));
        // response_code=1 marks an approved charge.
        assertTrue(result.getStringExtra("oehp_url").endsWith("response_code=1"));
        assertTrue(pay.isFinishing());
        // The appointment's paid amount is stored with two decimals.
        assertEquals("25.00", M.str(store.find("appointments", "tran_id", "3001"), "paid_amt"));
        // The payment is looked up by the id of the first payment order, which ties it to the
        // order this payment created.
        Map<String, Object> paid = store.find("payments", "order_id", M.str(store.collection("payment_orders").get(0), "order_id"));
        assertEquals("copay", M.str(paid, "applied_to"));
    }

    @Test
    public void wrongPasswordForASavedCardChargesNothing() {
        gateway().put("approve", "Y");
        gateway().put("password_required", "1");
        OEPaymentActivity pay = openCopay();
        pay.findViewById(R.id.pay_button).performClick();

        Dialog ask = Launch.awaitDialog(null);
        ((EditText) ask.findViewById(R.id.password_input)).setText("Sunrise#2023");
        // Button 1 submits the typed password.
        Launch.press(ask, 1);
        Dialog refused = Launch.awaitDialog(ask);
        assertTrue(Launch.texts(refused).toString(), Launch.texts(refused).contains("The password is incorrect."));
        // Exactly one password check was made and no saved-card charge followed it, so a rejected
        // password stops before the charge request.
        assertEquals(1, requests("verify_password"));
        assertEquals(0, requests("saved_card_transaction"));
        assertEquals("0.00", M.str(store.find("appointments", "tran_id", "3001"), "paid_amt"));
    }

    @Test
    public void gatewayPageDeclinesByDefaultAndTheCopayStaysDue() throws Exception {
        OEPaymentActivity pay = openCopay();
        OEWebViewActivity page = newCardPage(pay);
        WebView web = page.findViewById(R.id.web_view);
        String back = submitCard(web);

        // Without approve set, the gateway returns response_code=0.
        assertTrue(back.endsWith("response_code=0"));
        assertEquals("Payment status", page.getSupportActionBar().getTitle());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // The static checkPaymentCompleted must report no completed payment after a declined one.
        assertTrue(!OEWebViewFragment.checkPaymentCompleted());
        assertEquals("declined", M.str(store.collection("payment_orders").get(0), "status"));
        assertEquals("0.00", M.str(store.find("appointments", "tran_id", "3001"), "paid_amt"));
    }

    @Test
    public void leavingTheGatewayPageVoidsTheOrder() {
        OEPaymentActivity pay = openCopay();
        OEWebViewActivity page = newCardPage(pay);
        // Leaving before the card form is submitted asks for confirmation first.
        page.onBackPressed();
        Dialog confirm = Launch.awaitDialog(null);
        assertTrue(Launch.texts(confirm).contains("Do you want to cancel this payment?"));
        // Confirming cancels the payment; the order is then voided asynchronously, hence the wait.
        Launch.press(confirm, 1);
        Wait.until(() -> "voided".equals(M.str(store.collection("payment_orders").get(0), "status")));
        List<Map<String, Object>> payments = store.recordsOf("payments", "70001");
        // After the void there is exactly one payment record for the patient.
        assertEquals(1, payments.size());
    }
}
