/*
 * Drives the messages screens from the dashboard tile against the fake clinic server. It covers
 * the tab strip with its unread count, the inbox and sent lists, opening a message and marking it
 * read, loading the next page on scroll, and composing. Each test resets the server and sets up
 * the device through Launch, then openTabs opens the tabs screen and waits for the inbox rows. tab
 * finds a box's list fragment among the tabs' child fragments, and list and rows read its
 * RecyclerView; results are checked on screen, in Session and in the server's store and request
 * log.
 */
package com.ixmedex.modules.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.R;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.messages.fragment.MessageListFragment;
import com.ixmedex.modules.messages.fragment.MessageTabsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** The inbox and sent tabs, one tab's list (paging, open and mark read), compose. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessagesTest {

    @Before
    public void setUp() {
        // Reset comes before Launch.device so that the device setup and the later dashboard see
        // the server's starting data.
        ClinicServer.reset();
        Launch.device();
    }

    /** The dashboard showing the tabs screen (from its tile), once its tabs are built. */
    static Activity openTabs() {
        Activity dash = Launch.dashboard();
        MessageTabsFragment tabs = Launch.tile(dash, "Messages", MessageTabsFragment.class);
        // The wait covers both the tabs building their child fragments and the inbox loading its
        // first rows; tab returns null until the fragment exists.
        Wait.until(() -> tab(tabs, 1) != null && rows(tab(tabs, 1)).size() > 0);
        return dash;
    }

    /** The list fragment of one box (1 inbox, 2 sent) inside the tabs, or null. */
    static MessageListFragment tab(MessageTabsFragment tabs, int type) {
        // Only fragments whose view exists count, so a tab not yet created gives null; the box is
        // told by the "type messages" argument.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && f.getView() != null
                    && f.getArguments().getInt("type messages") == type) {
                return (MessageListFragment) f;
            }
        }
        return null;
    }

    static RecyclerView list(MessageListFragment f) {
        // EasyRecyclerView wraps the RecyclerView that holds the rows.
        return ((EasyRecyclerView<?>) f.getView().findViewById(R.id.recyclerView)).getCu_id_rv_list();
    }

    /** The message texts of the rows shown. */
    static List<String> rows(MessageListFragment f) {
        RecyclerView list = list(f);
        List<String> out = new ArrayList<>();
        // Only rows laid out as children are read, not every adapter item, so a long list yields
        // just its laid-out part.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.message_text)).getText().toString());
        }
        return out;
    }

    static List<String> dialogTexts() {
        // The texts of the dialog shown last, read through Launch.
        return Launch.texts(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsShowTheInboxAndTheSentBox() {
        Activity host = openTabs();
        MessageTabsFragment tabs = (MessageTabsFragment) Launch.shown(host);

        // The inbox label carries the unread count, one here, matching the session's count below.
        assertEquals(List.of("Inbox (1)", "Sent"), Launch.texts(host.findViewById(R.id.tabStrip)));
        assertEquals(View.VISIBLE, host.findViewById(R.id.composeButton).getVisibility());
        assertEquals(List.of("Hello Jane, your CBC results are normal. See the Documents section for the full report.",
                "Your follow-up visit is confirmed."), rows(tab(tabs, 1)));
        assertEquals("1", Session.getInstance().getCounts().getUnreadMessageCount());

        // Position 1 of the strip is Sent; its fragment is created on the tap, hence the wait.
        clickTab(host, 1);
        Wait.until(() -> tab(tabs, 2) != null && rows(tab(tabs, 2)).size() > 0);
        assertEquals(List.of("Can I take it in the evening instead of the morning?"), rows(tab(tabs, 2)));
        // the screen reported itself: the dashboard shows its title
        assertEquals(tabs.getDefaultTitle(), ((AppCompatActivity) host).getSupportActionBar().getTitle());
    }

    /** Taps a tab of the strip. */
    static void clickTab(Activity host, int position) {
        // The strip's first child is the group holding the tab views, so position counts tabs in
        // order, 0 inbox and 1 sent.
        ViewGroup strip = host.findViewById(R.id.tabStrip);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(position).performClick();
    }

    @Test
    public void openingAnUnreadMessageShowsItAndMarksItRead() {
        Activity host = openTabs();
        MessageTabsFragment tabs = (MessageTabsFragment) Launch.shown(host);
        // Message 5101 is the inbox's unread one; this same map is watched below for the server's
        // change.
        Map<String, Object> unread = ClinicServer.store().find("messages", "id", "5101");
        assertEquals("N", unread.get("is_read"));

        // Opening it shows sender, message and OK in a dialog; the server then sets is_read to Y,
        // and the inbox label and session count drop to zero.
        list(tab(tabs, 1)).getChildAt(0).performClick();
        assertEquals(List.of("From: Dr. Alan Grant",
                "Message: Hello Jane, your CBC results are normal. See the Documents section for the full report.", "OK"),
                dialogTexts());
        Wait.until(() -> "Y".equals(unread.get("is_read")));
        Wait.until(() -> "Inbox (0)".equals(Launch.texts(host.findViewById(R.id.tabStrip)).get(0)));
        assertEquals("0", Session.getInstance().getCounts().getUnreadMessageCount());

        // A message already read is shown again but not sent to the server a second time.
        int requests = ClinicServer.store().requestLog().size();
        // The second inbox row is already read; only requests logged after the first open are
        // checked, and none of them may be SET_MESSAGE_READ.
        Wait.until(() -> tab(tabs, 1) != null && rows(tab(tabs, 1)).size() == 2);
        list(tab(tabs, 1)).getChildAt(1).performClick();
        assertEquals("From: Front Desk", dialogTexts().get(0));
        for (Map<String, Object> r : ClinicServer.store().requestLog().subList(requests, ClinicServer.store().requestLog().size())) {
            assertFalse("SET_MESSAGE_READ".equals(r.get("command")));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // 23 read messages join the two seeded inbox ones, 25 in all, with ids 5501 to 5523 and
        // one day apart.
        for (int i = 1; i <= 23; i++) {
            ClinicServer.store().add("messages", M.of("id", String.valueOf(5500 + i), "patient_id", "70001",
                    "folder", "received", "list_subject", "Reminder " + i, "msg", "Reminder number " + i,
                    "cdate", String.format("2020-01-%02d 09:00:00", i), "from_name", "Front Desk", "is_read", "Y"));
        }
        Activity host = openTabs();
        MessageTabsFragment tabs = (MessageTabsFragment) Launch.shown(host);
        MessageListFragment inbox = tab(tabs, 1);
        RecyclerView list = list(inbox);
        // The first page holds 20; scrolling to its last row asks for the rest, and 20 plus 5
        // makes 25.
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        Wait.until(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        Wait.until(() -> list.findViewHolderForAdapterPosition(24) != null);
        // The last row is Reminder number 1, the added message with the earliest cdate.
        assertEquals("Reminder number 1",
                ((TextView) list.findViewHolderForAdapterPosition(24).itemView.findViewById(R.id.message_text)).getText().toString());
        Map<String, Object> pageTwo = null;
        for (Map<String, Object> r : ClinicServer.store().requestLog()) {
            // The second page request starts at 21, one past the 20 of the first page; the loop
            // keeps the last such request.
            if ("GET_MESSAGE_LIST".equals(r.get("command")) && "21".equals(M.str(M.map(r, "body"), "start"))) {
                pageTwo = r;
            }
        }
        assertTrue(pageTwo != null);
    }

    @Test
    public void composeSendsTheMessageAndItShowsInTheSentBox() {
        // servers from version 30 take the private flag, which the clinic allows (allow_private_message)
        ClinicServer.store().clinic("SUNRISE").put("version", "30.0.0");
        Activity host = openTabs();
        MessageTabsFragment tabs = (MessageTabsFragment) Launch.shown(host);

        // The send button stays disabled until a subject and a message that is not only spaces are
        // both typed.
        host.findViewById(R.id.composeButton).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog compose = (AlertDialog) ShadowDialog.getLatestDialog();
        Button send = compose.getButton(Dialog.BUTTON_POSITIVE);
        assertFalse(send.isEnabled());

        ((EditText) compose.findViewById(R.id.subjectInput)).setText("Refill question");
        EditText message = compose.findViewById(R.id.messageInput);
        // Spaces alone leave it disabled.
        message.setText("   ");
        assertFalse(send.isEnabled());
        message.setText("May I get a refill of Lisinopril?");
        assertTrue(send.isEnabled());
        CheckBox flag = compose.findViewById(R.id.flagCheckBox);
        assertEquals(View.VISIBLE, flag.getVisibility());
        // Checking the flag makes the saved message carry is_private Y.
        flag.setChecked(true);
        send.performClick();

        // The server saves the message in the sent folder with its subject; the compose dialog
        // then closes and a confirmation titled Messages appears.
        Wait.until(() -> ClinicServer.store().find("messages", "msg", "May I get a refill of Lisinopril?") != null);
        Map<String, Object> saved = ClinicServer.store().find("messages", "msg", "May I get a refill of Lisinopril?");
        assertEquals("sent", saved.get("folder"));
        assertEquals("Refill question", saved.get("list_subject"));
        assertEquals("Y", saved.get("is_private"));
        Wait.until(() -> !compose.isShowing());
        Wait.until(() -> dialogTexts().contains("Your message has been sent."));
        assertEquals("Messages", dialogTexts().get(0));

        clickTab(host, 1);
        // The sent box then lists the new message above the earlier one.
        Wait.until(() -> tab(tabs, 2) != null && rows(tab(tabs, 2)).size() == 2);
        assertEquals(List.of("May I get a refill of Lisinopril?", "Can I take it in the evening instead of the morning?"),
                rows(tab(tabs, 2)));
    }
}
