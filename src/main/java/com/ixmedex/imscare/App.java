/*
 * Application entry point that configures the shared networking base before the superclass starts.
 * It then registers the activity tracker, runs a one-time migration of stored preferences and asks
 * Play services to update the security provider. It also acts as the session-expiry listener,
 * turning an expired session into a local broadcast that screens in this process can react to.
 */
package com.ixmedex.imscare;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.ixmedex.commonutils.network.SessionExpiredListener;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.ApiEndpoints;

public class App extends PatientAppApplication implements SessionExpiredListener {

    public static App instance;
    private boolean appFlag = false;

    @Override
    public void onSessionExpired() {
        // Receivers must listen for this exact action string through LocalBroadcastManager; the
        // broadcast never leaves the app process.
        Intent intent = new Intent("TOKEN_EXPIRED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public boolean getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }

    @Override
    public void onCreate() {
        // These assignments and setNetworkClient run before super.onCreate(), so they are already
        // in place when the superclass's onCreate runs.
        ApiEndpoints.baseUrl = getBaseUrl();
        instance = this;
        flavorName = "IMS_PATIENT_APP";
        buildTypeName = "https://secure-api.patientportal.example/";
        setNetworkClient(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());

        // Migrate stored preferences once
        SecurePreferences securePreferences = SecurePreferences.Companion.getOrCreate(this);
        // If migrateAll throws, the flag is not written, and the migration is tried again on the
        // next launch.
        if(!securePreferences.getPrefBoolean("is_migrated", false)){
            securePreferences.migrateAll(this);
            securePreferences.putPrefBoolean("is_migrated", true);
        }

        installSecurityProvider();
    }


    /**
     * Returns a fixed address that does not depend on build or runtime state.
     */
    private String getBaseUrl() {
        String baseUrl = "https://secure-api.patientportal.example/";
        return baseUrl;
    }

    // Updates the security provider asynchronously; on failure the error code is passed to Play services
    private void installSecurityProvider() {
        ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
            @Override
            public void onProviderInstalled() {

            }

            @Override
            public void onProviderInstallFailed(int i, Intent intent) {
                GoogleApiAvailability.getInstance().showErrorNotification(getApplicationContext(), i);
            }
        });

    }
}
