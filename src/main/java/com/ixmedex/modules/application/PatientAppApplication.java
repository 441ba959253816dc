/*
 * Sets up the process when the app starts. The constructor records the instance as the global
 * context. onCreate then sets a global flag from the device, starts Firebase services, builds the
 * module and app dependency-injection components, and sets the JVM default locale from the
 * resource configuration. The app component is built from the Session singleton's server URL and
 * whatever SessionExpiredListener was set before initComponent ran. Changing either of those takes
 * effect only when initComponent is called again. The start and stop lifecycle callbacks only flip
 * inBackground.
 */
package com.ixmedex.modules.application;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.multidex.MultiDexApplication;

import com.ixmedex.commonutils.base.GlobalFlags;
import com.ixmedex.commonutils.firebaseutils.FirebaseServiceStarter;
import com.ixmedex.commonutils.network.SessionExpiredListener;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.dagger.components.ModuleComponent;
import com.ixmedex.modules.dagger.components.AppComponentBuilder;
import com.ixmedex.modules.dagger.components.ModuleComponentBuilder;
import com.ixmedex.modules.dagger.modules.AppModule;
import com.ixmedex.modules.dagger.modules.SessionModule;

import java.util.Locale;

public class PatientAppApplication extends MultiDexApplication implements LifecycleObserver {

    protected String      versionName = "18.0.0";
    private boolean       inBackground = false;

    private ModuleComponent baseComponent;
    private static PatientAppApplication      appInstance;
    private SessionExpiredListener        networkClient;
    private  AppComponent                 appComponent;
    public static String flavorName;
    public static String buildTypeName;

    public  static Context getAppContext() {
        return appInstance;
    }

    /**
     * The cast requires this class to be the app's Application; any other application class throws
     * ClassCastException.
     */
    public static AppComponent getAppComponent(Context context) {
        return ((PatientAppApplication) context.getApplicationContext()).appComponent;
    }

    private void configureLocale() {
        Locale locale = getResources().getConfiguration().locale;
        // From Android N the configuration holds a locale list and its first entry is used. Older
        // versions expose a single locale field.
        Locale.setDefault(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getResources().getConfiguration().getLocales().get(0) : getResources().getConfiguration().locale);
    }

    public void initComponent() {
        // Session.getServerUrl adds a missing trailing slash, so the session module gets a
        // slash-terminated URL unless the stored value is null or empty.
        appComponent = AppComponentBuilder.builder().appModule(new AppModule(PatientAppApplication.this)).sessionModule(new SessionModule(Session.getInstance().getServerUrl(), networkClient)).build();
    }

    public void setNetworkClient(SessionExpiredListener onSessionExpired) {
        networkClient = onSessionExpired;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        inBackground = true;
    }

    public boolean isReady(){
        return true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        inBackground = false;
    }

    /**
     * Setting the static field in the constructor makes getAppContext usable as soon as the
     * framework creates the application, before onCreate runs.
     */
    public PatientAppApplication(){
        appInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalFlags.setEnabled(DeviceUtils.isEnabled(getAppContext()));
        FirebaseServiceStarter.FirebaseServiceStarterFactory.create(PatientAppApplication.this);

        baseComponent = ModuleComponentBuilder.builder().appModule(new AppModule(PatientAppApplication.this)).build();
        // The app component is built after the module component. networkClient is null at this
        // point unless setNetworkClient was called earlier.
        initComponent();
        configureLocale();

    }
}
