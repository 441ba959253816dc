package com.ixmedex.testing;

import clinicserver.ClinicServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric with the device's Android keystore (SecurePreferences, EncryptedSharedPreferences,
 * keeps its master key there, and App.onCreate reads it before any test code runs), and with the
 * clinic's backend replacement running on this machine (stubs/server).
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        DeviceKeyStore.install();
        ClinicServer.start();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
