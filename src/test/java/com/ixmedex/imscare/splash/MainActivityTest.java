/*
 * Checks the permissions screen, started by explicit class name. Each button click requests its
 * runtime permission, and the result is fed back through onRequestPermissionsResult before the
 * button's label is read. Robolectric shadows record the request and grant permissions, because no
 * system dialog runs.
 */
package com.ixmedex.imscare.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.activities.MainActivity;
import com.ixmedex.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/** The permissions screen, as the manifest declares it; each button asks for its permission. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {

    @org.junit.Before
    public void setUp() {
        Launch.device();
    }

    /**
     * An explicit component opens the screen directly, without the splash routing.
     */
    private static Activity screen() {
        return Launch.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
    }

    /** The phone button asks for READ_PHONE_STATE; once granted, it says so. */
    @Test
    public void phoneButtonAsksForThePhonePermission() {
        Activity main = screen();
        Button phone = main.findViewById(R.id.swPhone);
        phone.performClick();
        // The shadow keeps the last request's code and permission array, and both are passed back
        // unchanged to the callback.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // The permission is granted on the shadow as well, so the device state agrees with the
        // result array passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(main.getString(R.string.txt_granted), phone.getText().toString());
    }

    /** "All" asks for the three together; a refused storage permission shows on the storage button. */
    @Test
    public void allButtonAsksForAllThreeAndShowsARefusal() {
        Activity main = screen();
        // Storage is marked as wanting a rationale before the click. With its result denied below,
        // the storage button must then show txt_never.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        main.findViewById(R.id.btnAll).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Results line up by index with the requested array: phone is denied, contacts is granted
        // and storage is denied.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.txt_never), ((Button) main.findViewById(R.id.swStorage)).getText().toString());
        // The contacts result is shown on the swAccounts button.
        assertEquals(main.getString(R.string.txt_granted), ((Button) main.findViewById(R.id.swAccounts)).getText().toString());
    }
}
