/*
 * Drives a full app launch inside Robolectric and prints what ends up on screen. After the
 * Application is created, it resolves the package's LAUNCHER activity through the package manager
 * and builds it through its full startup. It then keeps building whatever activity the current one
 * started, until a screen starts none. The final activity's view tree is printed depth first, one
 * line per visible non-empty text.
 */
package com.ixmedex.imscare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ixmedex.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The README's start command (not part of the test run): Robolectric starts the program the way
 * Android does, App.onCreate from the manifest, then the manifest's LAUNCHER activity
 * (SplashActivity), follows the screens it opens, and prints the one the patient sees.
 */
@RunWith(AppTestRunner.class)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (onCreate done)");
        com.ixmedex.imscare.splash.Launch.device();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if the manifest declares no launcher activity; if several match, the first
        // one resolved is taken.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String name = launchers.get(0).activityInfo.name;
        System.out.println("Launcher: " + name);
        Activity shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main.setClassName(app, name)).setup().get();
        // Running the main looper's pending tasks lets work posted during startup record its
        // startActivity before the check.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        // An implicit intent has no component and also ends the walk, since there is no class to
        // build.
        while (next != null && next.getComponent() != null) {
            System.out.println(shown.getClass().getName() + " started " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("Screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
