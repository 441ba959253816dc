/*
 * Tests the documents module: the list from the dashboard tile, a tapped row downloaded and
 * offered to another app through a chooser, and the read flag set on the server with the unread
 * count lowered. It also covers a document with no file and a tap while offline. The @Before
 * method resets the server, adds the txt MIME mapping, opens the list, and waits for four rows and
 * for the answer to the second-page request. It leaves rows for rowOf and download; download
 * clicks a row and answers the confirmation, after which tests poll the store and the started
 * activities.
 */
package com.ixmedex.modules.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.documents.fragments.DocumentsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Documents (dashboard module 90): the list, a document downloaded and opened in another app, and
 * marked read (GET_DOCUMENT_LIST, GET_FILE, SET_DOC_READ).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class DocumentsTest {

    private Store store;
    private Activity dash;
    private RecyclerView rows;

    @Before
    public void openDocuments() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
        // The device's MIME table (Robolectric's starts empty).
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        dash = Launch.dashboard();
        EasyRecyclerView<?> list = Launch.tile(dash, "Documents", DocumentsFragment.class).requireView().findViewById(ViewIds.documentsList);
        rows = list.getCu_id_rv_list();
        // Four bound rows mean the first page is shown.
        Wait.until(() -> rows.getChildCount() == 4);
        // The list asks for a second page once its last row shows; the answer (none) must be in.
        long[] answered = {0};
        // Because of the &&, answered is counted only once there are two requests, so the check
        // must then pass on more than ten further polls before the second reply is taken as in.
        Wait.until(() -> store.requestLog().stream().filter(r -> "GET_DOCUMENT_LIST".equals(r.get("command"))).count() == 2
                && ++answered[0] > 10);
    }

    private View rowOf(String description) {
        // Only rows with an attached view are searched, in layout order, and the first whose texts
        // include the description is returned; if none does, an AssertionError is thrown.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Launch.texts(rows.getChildAt(i)).contains(description)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + description);
    }

    /** A tap on a row, then Yes on the download question the app asks over mobile data. */
    private void download(String description) {
        rowOf(description).performClick();
        // Idling the main looper lets the click's dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(Launch.texts(ask.getView()).contains("Do you want to download this file?"));
        Launch.press(ask, 1);
    }

    @Test
    public void documentIsDownloadedOpenedAndMarkedRead() {
        List<String> first = Launch.texts(rows.getChildAt(0));
        assertEquals("Referral Letter", first.get(0));
        assertTrue(first.get(1).startsWith("Date: "));
        assertTrue(Launch.texts(rows.getChildAt(3)).contains("Insurance Card Scan"));
        // Two documents are unread before the download, and one is after it.
        assertEquals("2", Session.getInstance().getCounts().getUnreadDocumentCount());

        download("Referral Letter");
        Map<String, Object> letter = store.find("documents", "tran_id", "7103");
        // The map fetched once is polled, so this waits for the server to change is_read on that
        // same record to Y.
        Wait.until(() -> "Y".equals(M.str(letter, "is_read")));
        Intent chooser = null;
        // Polls for up to ten seconds, idling the main looper on each turn so posted work can
        // start the chooser; chooser stays null if nothing starts.
        for (long end = System.currentTimeMillis() + 10000; chooser == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(dash).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        // The file is named by the document's tran_id with the txt extension, which the mapping
        // added in setup turns into text/plain.
        assertTrue(open.getData().toString().endsWith("/7103.txt"));
        assertEquals("1", Session.getInstance().getCounts().getUnreadDocumentCount());
    }

    @Test
    public void documentWithoutAFileShowsTheServersMessage() {
        download("Insurance Card Scan");
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && Launch.texts(((MaterialDialog) ShadowDialog.getLatestDialog()).getView())
                .contains("This document has no file to download."));
        // The document is marked read even though it has no file.
        assertEquals("Y", M.str(store.find("documents", "tran_id", "7104"), "is_read"));
    }

    @Test
    public void offlineATappedDocumentSaysThereIsNoConnection() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap shows the no-connection message instead of the download
        // question.
        shadowOf(cm).setActiveNetworkInfo(null);
        rowOf("Referral Letter").performClick();
        Launch.settle(() -> Launch.texts(dash.getWindow().getDecorView()).contains("No internet connection. Please try again."));
    }
}
