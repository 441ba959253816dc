/*
 * Gathers seven inputs from their providers on each get() and passes them to
 * DashboardFragmentModule.createModuleModel, which builds a DashboardPresenterImpl from the model
 * package. The list comes sorted and extended by provideModuleList; the two icon maps share one
 * type, so only the field and argument positions decide which one is which. Every get() builds a
 * new list, new maps and a new presenter.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.dashboard.model.DashboardPresenter;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.application.PatientProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Assembles the DashboardPresenter from the ordered module list, both icon maps, the patient profile and
 * the network helpers.
 */
public final class ModuleModelFactory implements Factory<DashboardPresenter> {
  private final DashboardFragmentModule module;

  /**
   * Normally ModuleListFactory; each fetch re-reads the login data and mutates the sequence values
   * of the modules it holds.
   */
  private final Provider<List<LoginResponseDao.Modules.Module>> listProvider;

  /**
   * Becomes the map argument, the ten-entry icon set.
   */
  private final Provider<Map<String, Integer>> iconMapProvider;

  /**
   * Becomes the map2 argument; its type matches iconMapProvider, so swapping the two at
   * construction would compile but swap the icon sets.
   */
  private final Provider<Map<String, Integer>> iconPhoneMapProvider;

  /**
   * The patient profile is provided from outside this module; nothing in this package builds it.
   */
  private final Provider<PatientProfile> patientProfileProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ApiRequestHandler> networkProvider;

  public ModuleModelFactory(DashboardFragmentModule module,
      Provider<List<LoginResponseDao.Modules.Module>> listProvider,
      Provider<Map<String, Integer>> iconMapProvider, Provider<Map<String, Integer>> iconPhoneMapProvider,
      Provider<PatientProfile> patientProfileProvider, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> networkProvider) {
    this.module = module;
    this.listProvider = listProvider;
    this.iconMapProvider = iconMapProvider;
    this.iconPhoneMapProvider = iconPhoneMapProvider;
    this.patientProfileProvider = patientProfileProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.networkProvider = networkProvider;
  }

  public static ModuleModelFactory create(DashboardFragmentModule module,
      Provider<List<LoginResponseDao.Modules.Module>> listProvider,
      Provider<Map<String, Integer>> iconMapProvider, Provider<Map<String, Integer>> iconPhoneMapProvider,
      Provider<PatientProfile> patientProfileProvider, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<ApiRequestHandler> networkProvider) {
    return new ModuleModelFactory(module, listProvider, iconMapProvider, iconPhoneMapProvider, patientProfileProvider, contextProvider, retrofitProvider, networkProvider);
  }

  /**
   * Parameter order mirrors createModuleModel, where Retrofit comes before the ApiRequestHandler.
   */
  public static DashboardPresenter proxyCreateModuleModel(DashboardFragmentModule instance,
      List<LoginResponseDao.Modules.Module> list, Map<String, Integer> map,
      Map<String, Integer> map2, PatientProfile patientProfile, Context context, Retrofit retrofit,
      ApiRequestHandler handler) {
    return Preconditions.checkNotNull(instance.createModuleModel(list, map, map2, patientProfile, context, retrofit, handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardPresenter get() {
    // Providers are called in declaration order, so the module list is built before the maps, the
    // profile and the network helpers.
    return proxyCreateModuleModel(module, listProvider.get(), iconMapProvider.get(), iconPhoneMapProvider.get(), patientProfileProvider.get(), contextProvider.get(), retrofitProvider.get(), networkProvider.get());
  }
}
