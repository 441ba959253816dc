/*
 * Tests the saved cards screen, reached from the dashboard's settings menu. open walks from the
 * dashboard to OESavedCardListActivity and waits until a card is listed. tapMenuItem finds a popup
 * menu in any window and clicks an item in it. addCard posts the gateway's card form over HTTP and
 * returns the page once it has handled the return URL. One test deletes a card through its row
 * menu after a relaunch and sign-in. The other checks that the card count in the store grows only
 * when the gateway record has approve set.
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
import android.widget.ListView;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.openedge.activity.OESavedCardListActivity;
import com.ixmedex.modules.openedge.activity.OEWebViewActivity;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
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

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/** Saved cards (OESavedCardListActivity), from the Settings screen's "Saved Cards" row. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class SavedCardsTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    /** The dashboard's settings (its menu), then the Saved Cards row: the cards, once listed. */
    public static OESavedCardListActivity open(Activity dash) {
        // The settings view with id textHelp is the one that starts the saved card list.
        Launch.menu(dash, R.id.action_settings, SettingsFragment.class).requireView().findViewById(R.id.textHelp).performClick();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(OESavedCardListActivity.class.getName(), next.getComponent().getClassName());
        OESavedCardListActivity cards = (OESavedCardListActivity) Launch.start(next);
        // "5454" appearing in the screen's text means the list request has returned and the rows
        // are drawn.
        Launch.settle(() -> Launch.texts(cards.getWindow().getDecorView()).toString().contains("5454"));
        return cards;
    }

    /** Taps the item with this title in the popup menu on screen (the list of its window). */
    private static void tapMenuItem(String title) {
        // A popup menu is drawn in its own window, not the activity's, so every root view that
        // WindowManagerGlobal knows is searched for a ListView.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView list = Launch.firstOf(windows.getRootView(name), ListView.class);
            // The null check sits in the loop condition because a window may hold no ListView; if
            // no window has the title, the AssertionError below ends the test.
            for (int i = 0; list != null && i < list.getCount(); i++) {
                // Items are compared by their string form, which for a popup menu's adapter is the
                // item title.
                if (String.valueOf(list.getAdapter().getItem(i)).equals(title)) {
                    list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                    Launch.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private List<Map<String, Object>> cards() {
        return store.recordsOf("saved_cards", "70001");
    }

    /** Signed in again after a restart: the new session has the clinic's device id, and the cards are listed. */
    @Test
    public void listsTheCardsAndDeletesOne() {
        Launch.dashboard();
        OESavedCardListActivity screen = open(Launch.signIn(Launch.relaunch("Sunrise Family Clinic")));
        // The theme request made after relaunch must carry the clinic's enc_client_id as its
        // device_id.
        assertEquals(store.clinic("SUNRISE").get("enc_client_id"), M.map(Launch.lastRequest("GET_THEME"), "body").get("device_id"));
        assertTrue(Launch.texts(screen.getWindow().getDecorView()).toString().contains("4242"));

        View row = Launch.withText(screen.getWindow().getDecorView(), "5454 **** **** ****");
        // The overflow icon is looked up from the row, so the walk climbs from the card number
        // text to the RecyclerView's direct child.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_card_menu).performClick();
        Launch.idle();
        tapMenuItem("Delete card");
        Dialog confirm = Launch.awaitDialog(null);
        assertTrue(Launch.texts(confirm).contains("Do you want to delete the card ending in 5454?"));
        Launch.press(confirm, 1);

        // Of the patient's two cards, deleting the one ending in 5454 leaves one, and it must be
        // the one with payer identifier PY7001.
        Wait.until(() -> cards().size() == 1);
        assertEquals("PY7001", cards().get(0).get("payer_identifier"));
    }

    /** The add item's card form on the gateway's page, filled and sent; the page as it returns. */
    private OEWebViewActivity addCard(OESavedCardListActivity screen) throws Exception {
        // The dialog showing beforehand is recorded so the wait below returns only the new
        // confirmation.
        Dialog before = Launch.dialog();
        // The action_info menu item begins adding a card; button 1 of its dialog accepts.
        shadowOf(screen).clickMenuItem(R.id.action_info);
        Launch.press(Launch.awaitDialog(before), 1);

        Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        OEWebViewActivity page = (OEWebViewActivity) Launch.start(shadowOf(screen).getNextStartedActivity());
        assertEquals("Add a card", page.getSupportActionBar().getTitle());
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url.substring(0, url.indexOf('?'))).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is the page's own query string with card fields appended, so the order
        // parameters the page was opened with reach the gateway unchanged.
        c.getOutputStream().write((url.substring(url.indexOf('?') + 1) + "&card_name=Jane+Doe&card_number=5555555555554444"
                + "&expiry=10%2F31&cvv=321").getBytes(StandardCharsets.UTF_8));
        String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The return URL is cut out between the first href=" and the closing ">Return; this relies
        // on the return link being the first href in the page.
        String back = html.substring(html.indexOf("href=\"") + 6, html.indexOf("\">Return")).replace("&amp;", "&");
        // Only the client's onPageFinished is called; the activity's title then tells whether the
        // card was added.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        Launch.idle();
        return page;
    }

    @Test
    public void addsACardThroughTheGatewayPageOnlyWhenApproved() throws Exception {
        OESavedCardListActivity screen = open(Launch.dashboard());
        // Declined (the gateway's default): no card, and the page does not say one was added.
        assertEquals("Add a card", addCard(screen).getSupportActionBar().getTitle());
        // The patient's two existing cards are unchanged.
        assertEquals(2, cards().size());

        store.collection("payment_gateway").get(0).put("approve", "Y");
        assertEquals("Card added", addCard(screen).getSupportActionBar().getTitle());
        assertEquals(3, cards().size());
        // The new card is the third record, with the last four digits of the number that was
        // posted.
        assertEquals("4444", cards().get(2).get("cc_last_four_digits"));
    }
}
