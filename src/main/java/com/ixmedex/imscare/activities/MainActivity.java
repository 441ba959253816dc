/*
 * Permission test screen with one button per permission (contacts, phone state, storage) and one
 * button that requests all three at once. Each button asks NotificationPermissionChecker for its
 * permissions. In the result callback it rewrites its label from the reported state through the
 * matching update method. The callbacks fire only because onRequestPermissionsResult forwards
 * Android's results to the checker, which must already exist from onCreate.
 */
package com.ixmedex.imscare.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.NotificationPermissionChecker;
import com.ixmedex.imscare.R;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements DialogHelper2.DialogCallback {
    /**
     * Created in onCreate and shared by all four click handlers and by the permission-result
     * forwarding.
     */
    NotificationPermissionChecker permissionManager;

    /**
     * The map must hold an entry for storage. A missing key gives null, and the toString() and
     * switch below then throw.
     */
    final void updateStorageButton(HashMap<String, NotificationPermissionChecker.PermissionState> permissionsMap, Button button){
        NotificationPermissionChecker.PermissionState permState = permissionsMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The enum name is written first as a fallback label. GRANTED and DENIED overwrite it,
        // while NEVERSHOW and any other state keep it.
        button.setText(permState.toString());
        switch (permState){
            case GRANTED:
                // Passing the resource id lets the button resolve the string itself. The other two
                // methods resolve it with getString first, which shows the same text.
                button.setText(R.string.txt_granted);
                break;
            case DENIED:
                button.setText(R.string.txt_never);
                break;
            case NEVERSHOW:
                handleNeverShow();
                break;
        }
    }
    /**
     * Same mapping as updateStorageButton, for phone state; a missing entry throws the same way.
     */
    final void updatePhoneStateButton(HashMap<String, NotificationPermissionChecker.PermissionState> permissionsMap, Button button){
        NotificationPermissionChecker.PermissionState permState = permissionsMap.get(Manifest.permission.READ_PHONE_STATE);
        button.setText(permState.toString());
        switch (permState){
            case GRANTED:
                button.setText(getString(R.string.txt_granted));
                break;
            case DENIED:
                button.setText(getString(R.string.txt_never));
                break;
            case NEVERSHOW:
                handleNeverShow();
                break;
        }
    }
    /**
     * Same mapping again, for contacts on the accounts button.
     */
    final void updateContactsButton(HashMap<String, NotificationPermissionChecker.PermissionState> permissionsMap, Button button){
        NotificationPermissionChecker.PermissionState permState = permissionsMap.get(Manifest.permission.READ_CONTACTS);
        button.setText(permState.toString());
        switch (permState){
            case GRANTED:
                button.setText(getString(R.string.txt_granted));
                break;
            case DENIED:
                button.setText(getString(R.string.txt_never));
                break;
            case NEVERSHOW:
                handleNeverShow();
                break;
        }
    }

    private void handleNeverShow(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Button accountsButton = (Button)findViewById(R.id.swAccounts);
        final Button phoneButton = (Button)findViewById(R.id.swPhone);
        final Button storageButton = (Button)findViewById(R.id.swStorage);

        Button allButton = (Button)findViewById(R.id.btnAll);
        // Built after setContentView and before any listener can run, so every click finds it set.
        permissionManager = new NotificationPermissionChecker(this);

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One request covers all three permissions, so a single callback receives states
                // for all of them.
                permissionManager.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new NotificationPermissionChecker.PermissionResultCallback() {
                    @Override
                    public void onPermissionResult(HashMap<String, NotificationPermissionChecker.PermissionState> permissionsMap) {
                        // Each key in the result selects its own button. For example, a map with
                        // phone state and contacts updates phoneButton and accountsButton and
                        // leaves storageButton as it was. Keys other than the three are ignored.
                        for (Map.Entry<String, NotificationPermissionChecker.PermissionState> entry : permissionsMap.entrySet()
                             ) {
                            String permission = entry.getKey();
                            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                updateStorageButton(permissionsMap, storageButton);
                            } else if (permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                                updatePhoneStateButton(permissionsMap, phoneButton);
                            } else if(permission.equalsIgnoreCase(Manifest.permission.READ_CONTACTS)){
                                updateContactsButton(permissionsMap, accountsButton);
                            }

                        }
                    }
                });
            }
        });

        storageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request lists only storage, so the callback updates just this button.
                permissionManager.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new NotificationPermissionChecker.PermissionResultCallback() {
                    @Override
                    public void onPermissionResult(HashMap<String, NotificationPermissionChecker.PermissionState> permissionsMap) {
                        updateStorageButton(permissionsMap, storageButton);
                    }
                });
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionManager.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, new NotificationPermissionChecker.PermissionResultCallback() {
                    @Override
                    public void onPermissionResult(HashMap<String, NotificationPermissionChecker.PermissionState> permissionsMap) {
                        updatePhoneStateButton(permissionsMap, phoneButton);
                    }
                });
            }
        });

        accountsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionManager.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, new NotificationPermissionChecker.PermissionResultCallback() {
                    @Override
                    public void onPermissionResult(HashMap<String, NotificationPermissionChecker.PermissionState> permissionsMap) {
                        updateContactsButton(permissionsMap, accountsButton);
                    }
                });
            }
        });

    }


    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without any action; every other item goes to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionName, @NonNull int[] grantResult) {
        // Forwarding lets the checker match the results to the pending request's callback; without
        // it the update methods would never run.
        super.onRequestPermissionsResult(requestCode, permissionName, grantResult);
        permissionManager.onRequestPermissionsResult(permissionName, grantResult);
    }

    /**
     * Dialog callback that ignores every click, as does the activity's own onClick below.
     */
    DialogHelper2.DialogCallback noOpListener = new DialogHelper2.DialogCallback() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
