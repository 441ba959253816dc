package com.ixmedex.commonutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runtime-permission checks and requests for one screen.
 *
 * requestPermissions asks only for the permissions not yet granted. If all are granted, the
 * listener is called at once; otherwise the system dialog is shown (through the Activity the
 * context wraps) and the listener is called when the screen forwards the result to
 * handlePermissionResult / onRequestPermissionsResult. The result map holds every requested
 * permission: GRANTED, DENIED, or NEVERSHOW when it was denied and the system will no longer
 * show the dialog for it ("don't ask again").
 *
 * Only one request is pending at a time; a new request replaces the listener of the previous
 * one.
 */
public class NotificationPermissionChecker {

    /** Request code passed to ActivityCompat.requestPermissions. */
    public static final int REQUEST_CODE = 7301;

    /** Outcome of one permission, as PermissionResultCallback and plain listeners receive it. */
    public enum PermissionState {
        GRANTED,
        DENIED,
        NEVERSHOW
    }

    /** Outcome of one permission, as PermissionCallback receives it. */
    public enum PermissionResult {
        GRANTED,
        DENIED,
        NEVERSHOW
    }

    /**
     * Result listener. Lambdas and PermissionResultCallback receive PermissionState values;
     * PermissionCallback receives PermissionResult values.
     */
    public interface ResultListener<T> {
        void onPermissionResult(HashMap<String, T> results);
    }

    /** Listener receiving PermissionState values. */
    public interface PermissionResultCallback extends ResultListener<PermissionState> {
    }

    /** Listener receiving PermissionResult values. */
    public interface PermissionCallback extends ResultListener<PermissionResult> {
    }

    private final Context context;
    private ResultListener<?> pendingListener;
    private String[] pendingPermissions;

    public NotificationPermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * True when runtime Bluetooth permissions (BLUETOOTH_SCAN, BLUETOOTH_CONNECT) exist, that is
     * from Android 12 (S) on.
     */
    public static boolean requiresBluetoothPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** True when the permission is granted to this app. */
    public boolean isGranted(String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Same as isGranted. */
    public boolean hasPermission(String permission) {
        return isGranted(permission);
    }

    /** Same as isGranted. */
    public boolean checkPermission(String permission) {
        return isGranted(permission);
    }

    /**
     * Requests the permissions not yet granted and reports every one of them to the listener (see
     * the class comment). With no Activity behind the context, the missing permissions cannot be
     * requested and are reported at once as DENIED.
     */
    public <T> void requestPermissions(String[] permissions, ResultListener<T> listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        Activity activity = findActivity(context);
        if (missing.isEmpty() || activity == null) {
            int[] grants = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grants[i] = isGranted(permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            deliver(listener, permissions, grants, activity);
            return;
        }
        pendingListener = listener;
        pendingPermissions = permissions;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Takes the result the screen received in onRequestPermissionsResult and calls the pending
     * listener. Permissions of the pending request that are not in the result (because they were
     * already granted) are reported from their current state. Does nothing when no request is
     * pending.
     */
    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        ResultListener<?> listener = pendingListener;
        String[] requested = pendingPermissions;
        if (listener == null) {
            return;
        }
        pendingListener = null;
        pendingPermissions = null;

        HashMap<String, Integer> received = new HashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            received.put(permissions[i], grantResults[i]);
        }
        String[] all = requested != null ? requested : permissions;
        int[] grants = new int[all.length];
        for (int i = 0; i < all.length; i++) {
            Integer grant = received.get(all[i]);
            if (grant != null) {
                grants[i] = grant;
            } else {
                grants[i] = isGranted(all[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
        deliver(listener, all, grants, findActivity(context));
    }

    /** Same as handlePermissionResult. */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        handlePermissionResult(permissions, grantResults);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(ResultListener<?> listener, String[] permissions, int[] grants, Activity activity) {
        if (listener == null) {
            return;
        }
        boolean asResult = listener instanceof PermissionCallback;
        HashMap results = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionState state;
            if (grants[i] == PackageManager.PERMISSION_GRANTED) {
                state = PermissionState.GRANTED;
            } else if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                // Denied and the system no longer offers the dialog: "don't ask again" was chosen,
                // or policy blocks the permission.
                state = PermissionState.NEVERSHOW;
            } else {
                state = PermissionState.DENIED;
            }
            results.put(permissions[i], asResult ? PermissionResult.valueOf(state.name()) : state);
        }
        ((ResultListener) listener).onPermissionResult(results);
    }

    /** The Activity the context is or wraps, or null. */
    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
