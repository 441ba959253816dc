package com.ixmedex.testing;

import clinicserver.ClinicServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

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

    /**
     * ButterKnife's click debounce is a static flag that a message on the main looper sets back: a
     * test that ends right after a click would leave every click of the next test ignored.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Field enabled = sandbox.bootstrappedClass(DebouncingOnClickListener.class).getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
