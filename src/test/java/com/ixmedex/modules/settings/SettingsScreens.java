package com.ixmedex.modules.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** What a settings test reads off the screen and the server. */
final class SettingsScreens {
    private SettingsScreens() {
    }

    /** Lets one frame pass, so the screen lays out what has changed (a list's new rows). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The dialog shown last, if it is still showing. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static List<String> dialogTexts() {
        Dialog d = dialog();
        return d == null ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /** Taps the positive button of the dialog shown last. */
    static void tapPositive() {
        DialogActionExtKt.getActionButton((MaterialDialog) dialog(), WhichButton.POSITIVE).performClick();
    }

    /** Taps the negative button of the dialog shown last. */
    static void tapNegative() {
        DialogActionExtKt.getActionButton((MaterialDialog) dialog(), WhichButton.NEGATIVE).performClick();
    }

    /** How many requests with this COMMAND the server has answered since its reset. */
    static long requests(String command) {
        long n = 0;
        for (Map<String, Object> r : ClinicServer.store().requestLog()) {
            if (command.equals(M.str(r, "command"))) {
                n++;
            }
        }
        return n;
    }
}
