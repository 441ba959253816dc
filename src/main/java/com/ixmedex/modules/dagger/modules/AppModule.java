/*
 * Keeps the Application it is constructed with and hands out app-wide objects from it. Some are
 * shared objects obtained through static accessors, some are helpers constructed on each call, and
 * it also hands out the app Resources and a Room database. Each method is called by a matching
 * factory in this package, so the constructor must receive a non-null Application before any
 * method that uses it runs.
 */
package com.ixmedex.modules.dagger.modules;

import android.app.Application;
import android.content.res.Resources;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DateUtils2;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.room.AppDatabase;

public class AppModule {

    private Application application;

    Session provideSession() {
        return Session.getInstance();
    }

    SecurePreferences provideStorage() {
        return SecurePreferences.Companion.getOrCreate(application);
    }

    ThemeColors provideModule() {
        return ThemeColors.getInstance();
    }

    DeviceInfo provideHelper() {
        // DeviceInfo, DateFormatUtils, DateUtils2 and SnackbarHelper are constructed anew on every
        // call to their methods.
        return new DeviceInfo(application);
    }

    DateFormatUtils provideFileHelper() {
        return new DateFormatUtils();
    }

    DateUtils2 provideHelperE() {
        return new DateUtils2();
    }

    SnackbarHelper provideClock() {
        return new SnackbarHelper();
    }

    Resources getResources() {
        return application.getResources();
    }

    PatientProfile providePatientProfile(){
        return PatientProfile.get();
    }

    AppDatabase provideAppDatabase(Application application) {
        // Builds a new database named imscare.sqlite on every call. allowMainThreadQueries lifts
        // Room's check that rejects queries on the main thread. TRUNCATE uses a rollback journal
        // instead of write-ahead logging. AppDatabase.migration is registered for the schema
        // upgrades it covers.
        return Room.databaseBuilder(application, AppDatabase.class, "imscare.sqlite")
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .addMigrations(AppDatabase.migration)
                .build();
    }



    public AppModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return this.application;
    }
}
