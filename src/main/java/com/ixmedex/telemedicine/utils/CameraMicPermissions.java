/*
 * Drives the camera and microphone permission flow for a visit screen. It reads current state
 * through the injected b object, hands permission names to its c method together with
 * permissionListener, and turns the status map that listener receives into PermissionCallback
 * calls or alert dialogs. On Android 12 (API S) and later, the set also includes BLUETOOTH_CONNECT
 * and READ_PHONE_STATE. The awaitingCameraResult flag is shared by requestCameraPermission, the
 * listener, requestPermissions and the dialog buttons, and tells the listener whether a result
 * answers a camera-only request or the full set.
 */
package com.ixmedex.telemedicine.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.telemedicine.StringRes;
import com.neurenor.permissions.a;
import com.neurenor.permissions.b;

import java.util.ArrayList;
import java.util.HashMap;

//Helper class to handle common permission related tasks
//To request both camera and audio permissions, use ensurePermissions()
//To request only camera, use requestCameraPermission()
public class CameraMicPermissions {

    Context context;
    b permissions;
    PermissionCallback callback;
    /**
     * True while a camera-only result is expected. It is set by requestCameraPermission and by the
     * camera-request dialog's continue button, and cleared when the listener handles a result,
     * when requestPermissions reports success, or when a dialog's dismiss button is pressed.
     */
    boolean awaitingCameraResult=false;

    //Callback to receive the result
    public interface PermissionCallback {
        void onPermissionsReady();
        void onCameraDenied();
        void onCameraGranted();
        void onPermissionDenied();
        /**
         * Called with true just before the settings page opens from a dialog; nothing here calls
         * it with false.
         */
        void setReconnectPending(boolean pending);
        /**
         * Called from a dialog's exit button on the context cast to this interface, not on
         * callback.
         */
        void exitActivity();
    }

    /**
     * Listener handed to permissions.c. A permission missing from the map counts as GRANTED, so a
     * camera-only result leaves micPermission GRANTED.
     */
    a permissionListener = new a() {
        @Override
        public void a(HashMap<String, b.a> map) {

            b.a cameraPermission;
            b.a micPermission;
            if (map.containsKey(PERMISSION_CAMERA))
                cameraPermission = map.get(PERMISSION_CAMERA);
            else
                cameraPermission = b.a.GRANTED;

            if (map.containsKey(PERMISSION_MIC))
                micPermission = map.get(PERMISSION_MIC);
            else
                micPermission = b.a.GRANTED;

            //Call originated from requestCameraPermission
            if(awaitingCameraResult) {
                // Cleared before branching so that a later full-set result is not taken as
                // camera-only.
                awaitingCameraResult = false;
                //Never ask again clicked.
                if (cameraPermission == b.a.NEVERSHOW) {
                    // Shows the camera-only message with a settings button. Passing
                    // cameraRequested=true makes continue set awaitingCameraResult again before
                    // the settings page opens.
                    showPermissionDialog(true, false, true, true);
                } else if (cameraPermission == b.a.GRANTED) {
                    if (callback != null)
                        callback.onCameraGranted();

                } else {
                    // Any other status, such as DENIED, reports onPermissionDenied rather than
                    // onCameraDenied.
                    if (callback != null)
                        callback.onPermissionDenied();
                }
            }
            //Call originated from requestPermissions
            else {

                // Re-checks current state through hasAllPermissions instead of relying on the map,
                // so on API S and later the two extra permissions count too.
                if (hasAllPermissions()) {
                    if (callback != null)
                        callback.onPermissionsReady();
                } else if (isAndroidS()) {
                    // On API S and later any missing permission leads to the rationale dialog, so
                    // the pairwise cases below run only on older versions.
                    showRationaleDialog(context);
                }
                //Camera accepted, audio denied
                else if (cameraPermission == b.a.GRANTED && micPermission == b.a.DENIED) {
                    showPermissionDeniedDialog(false, true, false);
                }
                //Camera denied, audio accepted
                else if (cameraPermission == b.a.DENIED && micPermission == b.a.GRANTED) {
                    // No dialog appears here; the screen only gets onCameraDenied.
                    if (callback != null)
                        callback.onCameraDenied();
                }
                //User denied both camera and audio
                else if (cameraPermission == b.a.DENIED && micPermission == b.a.DENIED) {
                    showPermissionDeniedDialog(true, true, false);
                }
                //Camera accepted, audio - never ask again
                else if (cameraPermission == b.a.GRANTED && micPermission == b.a.NEVERSHOW) {
                    // Same microphone message as the DENIED case, but the button opens app
                    // settings instead of asking again.
                    showPermissionDeniedDialog(false, true, true);
                }
                //Audio accepted, camera - never ask again
                else if (micPermission == b.a.GRANTED && cameraPermission == b.a.NEVERSHOW) {
                    if (callback != null)
                        callback.onCameraDenied();
                } else//No permission granted
                {
                    // Catch-all for the remaining combinations, for example both NEVERSHOW, or
                    // camera NEVERSHOW with mic DENIED: it shows the combined message with a
                    // settings button.
                    showPermissionDeniedDialog(true, true, true);
                }
            }
        }
    };

    /**
     * context must be the visit screen itself (a PermissionCallback), because the dialog buttons
     * cast it to one to flag a reconnect or exit.
     */
    public CameraMicPermissions(Context ctx, b permissions, PermissionCallback callback){
        this.context=ctx;
        this.permissions = permissions;
        this.callback = callback;
    }

    private static final String PERMISSION_CAMERA="android.permission.CAMERA";
    private static final String PERMISSION_MIC="android.permission.RECORD_AUDIO";

    private static final String PERMISSION_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    private static final String PERMISSION_READ_PHONE = "android.permission.READ_PHONE_STATE";

    private boolean isAndroidS(){
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S);
    }

    private void openSettingsFromDialog(Context context, DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        ((PermissionCallback) context).setReconnectPending(true);
        openAppSettings();
    }
    private static void dismissAndFinish(Context context, DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        ((PermissionCallback) context).exitActivity();
    }
    private void showRationaleDialog(Context context) {
        // Starts "<app name> needs access to " and appends ", <label>" for each listed permission
        // that ContextCompat reports as not granted, in list order.
        StringBuilder builder = new StringBuilder(context.getString(StringRes.appName)+" needs access to ");
        ArrayList<String> permissionsList = new ArrayList<String>() {
            {
                add(PERMISSION_CAMERA);
                add(PERMISSION_MIC);
                add(PERMISSION_CONNECT);
                add(PERMISSION_READ_PHONE);
            }
        };
        for(int perm = 0; perm<permissionsList.size();perm++) {
            int status = ContextCompat.checkSelfPermission(context, permissionsList.get(perm));
            if(status != PackageManager.PERMISSION_GRANTED) {
                builder.append(", " + getPermissionLabel(permissionsList.get(perm)));
            }
        }
        // Removes the stray comma: "needs access to , Camera, Microphone" becomes "needs access to
        // Camera, Microphone", because the five replaced characters are "to , ". At least one
        // permission must be missing, or indexOf returns -1 and replace throws
        // StringIndexOutOfBoundsException.
        builder = builder.replace(builder.indexOf("to ,"), builder.indexOf("to ,")+5, "to ");
        // Continue always flags a reconnect and opens the settings page rather than asking in-app;
        // exit ends the screen.
        DialogUtils.showAlertDialog(context,context.getString(StringRes.permissionTitle),builder+".",false,context.getString(StringRes.continueButton),context.getString(StringRes.exitButton).toUpperCase(),(dialog, whichButton) ->{
            openSettingsFromDialog(context,dialog,whichButton);
        },(dialog,which)->{ dismissAndFinish(context,dialog,which);});
    }
    /**
     * The negative button always exits the screen. The positive button either opens settings
     * (goToSettings) or calls requestPermissions again, which reports success at once or passes
     * the set to permissions.c anew.
     */
    private void showPermissionDeniedDialog(boolean showCamera, boolean showMic, boolean goToSettings){

        final String nextActionButton;
        final String message;
        String actionButtonTitle = context.getString(StringRes.continueButton);
        if(goToSettings) {
            actionButtonTitle = context.getString(StringRes.settingsButton).toUpperCase();
        }

        // With neither flag set the message would be empty; every call in this class passes
        // showMic as true.
        if(showCamera && showMic)
            message = context.getString(StringRes.cameraMicPermissionMessage,context.getString(StringRes.appName));
        else if(showCamera)


            message = context.getString(StringRes.cameraPermissionMessage,context.getString(StringRes.appName));
        else if(showMic)
            message = context.getString(StringRes.micPermissionMessage,context.getString(StringRes.appName));
        else
            message = "";

        nextActionButton = actionButtonTitle;
       DialogUtils.showAlertDialog(context,context.getString(StringRes.permissionTitle),message,false,nextActionButton,context.getString(StringRes.exitButton).toUpperCase(),new DialogUtils.DialogClickListener()   {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               if(goToSettings) {
                   ((PermissionCallback)context).setReconnectPending(true);
                   openAppSettings();
               }else{
                    requestPermissions();
               }
           }
       },new DialogUtils.DialogClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((PermissionCallback)context).exitActivity();

            }
        });
    }

    /**
     * Matches case-insensitively and returns "" for any other string; the labels are fixed English
     * text, not string resources.
     */
    public static String getPermissionLabel(String permission) {
        if(permission.equalsIgnoreCase(PERMISSION_MIC)){
            return "Microphone";
        } else if(permission.equalsIgnoreCase(PERMISSION_CAMERA)){
            return "Camera";
        } else if(permission.equalsIgnoreCase(PERMISSION_CONNECT)){
            return "Nearby devices";
        } else if(permission.equalsIgnoreCase(PERMISSION_READ_PHONE)){
            return "Manage Phone Calls";
        }else return "";
    }

    /**
     * Requires permissions.a to return true for each name; && stops at the first false. Four names
     * are checked on API S and later, two before.
     */
    private boolean hasAllPermissions(){

        if(isAndroidS()){
            return permissions.a(PERMISSION_MIC) && permissions.a(PERMISSION_CAMERA) && permissions.a(PERMISSION_CONNECT) && permissions.a(PERMISSION_READ_PHONE);
        }else{
            return permissions.a(PERMISSION_MIC) && permissions.a(PERMISSION_CAMERA);
        }
    }

    //Request only the camera permission
    public boolean requestCameraPermission(){

        // When permissions.a returns true for the camera, this returns true at once and the
        // listener is not involved. Otherwise it sets awaitingCameraResult before calling
        // permissions.c, so the listener takes the camera-only branch, and returns false.
        if(!permissions.a(PERMISSION_CAMERA)) {
            awaitingCameraResult = true;
            permissions.c(new String[]{PERMISSION_CAMERA},
                    permissionListener);
            return false;
        }
        else{
            awaitingCameraResult=false;
            return true;
        }
    }

    /**
     * Opens this app's details page in system settings. NEW_TASK allows starting from a
     * non-activity context, and NO_HISTORY with EXCLUDE_FROM_RECENTS keep that page off the back
     * stack and the recents list.
     */
    public void openAppSettings(){
        Intent start = new Intent();
        start.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        start.addCategory(Intent.CATEGORY_DEFAULT);
        start.setData(Uri.parse("package:" + context.getPackageName()));

        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        start.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(start);
    }

    //Reports the permissions as ready if all are granted, otherwise requests the missing ones.
    public void requestPermissions(){
        // With everything granted, no request is made. A pending camera-only request finishes with
        // onCameraGranted and the flag is cleared; otherwise onPermissionsReady fires.
        if(hasAllPermissions()){
            if (awaitingCameraResult) {
                if (callback != null)
                    callback.onCameraGranted();
                awaitingCameraResult = false;
            } else if (callback != null)
                callback.onPermissionsReady();
        }else {
            // The whole set is passed (four names on API S and later, else two), not only the ones
            // still missing.
            if (isAndroidS()) {
                permissions.c(new String[]{PERMISSION_MIC, PERMISSION_CAMERA, PERMISSION_CONNECT, PERMISSION_READ_PHONE}, permissionListener);
            }
            else
                permissions.c(new String[]{PERMISSION_MIC, PERMISSION_CAMERA}, permissionListener);
        }
    }

    //CAMERA AND MIC PERMISSIONS REQUEST
    public void ensurePermissions(){

        // Before API S, each missing case first shows an explanatory dialog whose continue button
        // calls requestPermissions; on API S and later it calls requestPermissions directly.
        if(hasAllPermissions()) {
            if(callback!=null)
                callback.onPermissionsReady();
        }

        else if(isAndroidS()){
            requestPermissions();
        }
        else if(!permissions.a(PERMISSION_MIC) &&
                !permissions.a(PERMISSION_CAMERA)){
            showPermissionDeniedDialog(true,true,false);
        }

        else if(!permissions.a(PERMISSION_MIC)){
            showPermissionDeniedDialog(false,true,false);
        }
        else if(!permissions.a(PERMISSION_CAMERA)){
            // Mic granted but camera missing: this dialog's dismiss button reports onCameraDenied
            // instead of exiting.
            showPermissionDialog(true,false,false,false);
        }
        else{
            showPermissionDeniedDialog(permissions.a(PERMISSION_MIC),true,false);
        }


    }

    /**
     * Unlike showPermissionDeniedDialog, the negative button here only dismisses. It clears
     * awaitingCameraResult and, when cameraRequested is false, reports onCameraDenied through
     * callback.
     */
    public void showPermissionDialog(boolean showCamera, boolean showMic, boolean goToSettings, boolean cameraRequested){

        String message;
        String actionButtonTitle = context.getString(StringRes.continueButton);
        if(goToSettings) {
            actionButtonTitle = context.getString(StringRes.settingsButton).toUpperCase();
        }
        if(showCamera && showMic)
            message=context.getString(StringRes.cameraMicPermissionMessage,context.getString(StringRes.appName));
        else if(showCamera)
            message = context.getString(StringRes.cameraPermissionMessage,context.getString(StringRes.appName));
        else if(showMic)
            message = context.getString(StringRes.micPermissionMessage,context.getString(StringRes.appName));
        else
            message = "";

       DialogUtils.showAlertDialog(context,context.getString(StringRes.permissionTitle),message,false,actionButtonTitle,context.getString(StringRes.dismissButton).toUpperCase(),new DialogUtils.DialogClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               // Set again because the listener cleared it before showing this dialog, so the next
               // requestPermissions call or listener result takes the camera-only path.
               if(cameraRequested)
                   awaitingCameraResult = true;

               if(goToSettings) {
                   ((PermissionCallback)context).setReconnectPending(true);
                   openAppSettings();
               }
               else {
                   requestPermissions();
               }
           }
       },new DialogUtils.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                awaitingCameraResult = false;
                if(!cameraRequested)
                    callback.onCameraDenied();
            }
        });
    }
}
