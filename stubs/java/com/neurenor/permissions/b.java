// Stand-in for the permission manager of the neurenor "permissions" library, which no registry
// here serves and whose real names are unknown: the class and member names are the ones this
// app's code uses (com.neurenor.permissions.b, enum b.a). Written from those calls only:
//   a(String)            is the permission granted?
//   c(String[], a)       ask for the permissions (ActivityCompat.requestPermissions), report later
//   b(String[], int[])   hand over Activity.onRequestPermissionsResult; reports to the listener
package com.neurenor.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class b {

    /** The state of one permission after a request. */
    public enum a {
        GRANTED,
        /** Denied, but the system will ask again. */
        DENIED,
        /** Denied with "don't ask again" (or by policy): only the settings screen can grant it. */
        NEVERSHOW
    }

    private static final int REQUEST_CODE = 0x4e52;

    private final Activity activity;
    private com.neurenor.permissions.a pendingListener;
    private String[] pendingPermissions;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** True if the permission is granted now. */
    public boolean a(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions not yet granted. If all are granted already, the listener hears at
     * once; otherwise it hears when the result is handed to b(String[], int[]).
     */
    public void c(String[] permissions, com.neurenor.permissions.a listener) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!a(permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            HashMap<String, a> results = new HashMap<>();
            for (String permission : permissions) {
                results.put(permission, a.GRANTED);
            }
            if (listener != null) {
                listener.a(results);
            }
            return;
        }
        pendingListener = listener;
        pendingPermissions = permissions.clone();
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Takes the arrays from Activity.onRequestPermissionsResult and reports each requested
     * permission to the waiting listener. An interrupted request (empty arrays) reports every
     * requested permission as DENIED. Does nothing when no request is waiting.
     */
    public void b(String[] permissions, int[] grantResults) {
        com.neurenor.permissions.a listener = pendingListener;
        String[] requested = pendingPermissions;
        if (listener == null) {
            return;
        }
        pendingListener = null;
        pendingPermissions = null;
        HashMap<String, a> results = new HashMap<>();
        if (requested != null) {
            for (String permission : requested) {
                results.put(permission, a(permission) ? a.GRANTED : a.DENIED);
            }
        }
        int count = Math.min(permissions.length, grantResults.length);
        for (int i = 0; i < count; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                results.put(permission, a.GRANTED);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                results.put(permission, a.DENIED);
            } else {
                results.put(permission, a.NEVERSHOW);
            }
        }
        listener.a(results);
    }
}
