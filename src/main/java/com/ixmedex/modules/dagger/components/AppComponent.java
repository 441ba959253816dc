/*
 * Application-wide object graph that exposes the network handler, seven differently configured
 * Retrofit instances, secure storage, the Room database, resources and several helpers.
 * AppComponentBuilder's implementation backs each accessor with a DoubleCheck provider, so
 * repeated calls return the same instance.
 */
package com.ixmedex.modules.dagger.components;

import android.content.res.Resources;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.room.AppDatabase;

import retrofit2.Retrofit;

public interface AppComponent {

  ApiRequestHandler getNetworkClient();
  Retrofit getRetrofitMain();
  Retrofit getRetrofitSecondary();
  Retrofit getRetrofitAuth();
  Retrofit getRetrofitThird();
  Retrofit getRetrofitFourth();
  Retrofit getRetrofitFifth();
  Retrofit getRetrofitSixth();


  SecurePreferences getDataStore();
  ThemeColors getAppInfo();
  DeviceInfo getPreferences();
  AppDatabase getAppDatabase();

  Resources getResources();
  SnackbarHelper getAppUtils();
  PatientProfile getPatientProfile();
  /**
   * Returns the BaseUrlInterceptor, the same memoized instance that AppComponentBuilder wires into
   * the client behind getRetrofitThird.
   */
  BaseUrlInterceptor getSessionManager();
}
