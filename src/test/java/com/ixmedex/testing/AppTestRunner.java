package com.ixmedex.testing;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric with the device's Android keystore: SecurePreferences (EncryptedSharedPreferences)
 * keeps its master key there, and App.onCreate reads it before any test code runs.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        DeviceKeyStore.install();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
