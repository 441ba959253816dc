/*
 * Builds the object graph for the clinic list screen and fills a ClinicListFragment from it. The
 * builder must get both a ClinicListModule and an AppComponent before build. initialize then wires
 * the providers in dependency order: the database from the AppComponent feeds the client DAO, the
 * DAO and the context feed the model, and the model and the view feed the presenter. Every
 * module-backed provider is wrapped in DoubleCheck, so one component hands out a single instance
 * of each, made on the first get. inject reads the layout id, the presenter and the client list
 * and sets them on the fragment.
 */
package com.ixmedex.imscare.login.di.components;

import android.content.Context;

import com.ixmedex.imscare.login.di.modules.ClinicContextFactory;
import com.ixmedex.imscare.login.di.modules.ClinicLayoutIdFactory;
import com.ixmedex.imscare.login.di.modules.ClinicListDaoFactory;
import com.ixmedex.imscare.login.di.modules.ClinicListModule;
import com.ixmedex.imscare.login.di.modules.ClinicModelFactory;
import com.ixmedex.imscare.login.di.modules.ClinicPresenterFactory;
import com.ixmedex.imscare.login.di.modules.ClinicViewFactory;
import com.ixmedex.imscare.login.di.modules.ClientListFactory;
import com.ixmedex.imscare.login.fragment.ClinicListFragment;
import com.ixmedex.imscare.login.fragment.ClinicListFragment_MembersInjector;
import com.ixmedex.imscare.login.model.LoginModelCallback;
import com.ixmedex.imscare.login.presenter.ClientListPresenter;
import com.ixmedex.imscare.login.view.ClientListView;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;

import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class ClinicListComponentImpl implements ClinicListComponent {
  private Provider<Integer> layoutIdProvider;

  private Provider<ClientListView> clinicListViewProvider;

  private Provider<Context> contextProvider;

  private Provider<AppDatabase> getDatabaseProvider;

  private Provider<ClientDao> provideClinicDaoProvider;

  private Provider<LoginModelCallback> clinicListModelProvider;

  private Provider<ClientListPresenter> clinicListPresenterProvider;

  private Provider<ArrayList<ClientDataModel>> clientListProvider;

  /**
   * Private so that instances come only through the builder, which has already checked both
   * inputs.
   */
  private ClinicListComponentImpl(ClinicListModule clinicListModuleParam, AppComponent appComponentParam) {
    initialize(clinicListModuleParam, appComponentParam);
  }

  public static ClinicListComponentBuilder builder() {
    return new ClinicListComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ClinicListModule clinicListModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck keeps the first value the factory returns, and later gets on this component
    // reuse it.
    this.layoutIdProvider = dagger.internal.DoubleCheck.provider(ClinicLayoutIdFactory.create(clinicListModuleParam));
    this.clinicListViewProvider = dagger.internal.DoubleCheck.provider(ClinicViewFactory.create(clinicListModuleParam));
    this.contextProvider = dagger.internal.DoubleCheck.provider(ClinicContextFactory.create(clinicListModuleParam));
    // Not wrapped in DoubleCheck, so each get on this provider calls the AppComponent again.
    this.getDatabaseProvider = new AppDatabaseProvider(appComponentParam);
    // Order matters: getDatabaseProvider must already be assigned, because the factory receives
    // the provider object at this point, and a field still unset would be passed as null.
    this.provideClinicDaoProvider = dagger.internal.DoubleCheck.provider(ClinicListDaoFactory.create(clinicListModuleParam, getDatabaseProvider));
    // Receives the context and DAO providers assigned above, so those two lines must come first.
    this.clinicListModelProvider = dagger.internal.DoubleCheck.provider(ClinicModelFactory.create(clinicListModuleParam, contextProvider, provideClinicDaoProvider));
    this.clinicListPresenterProvider = dagger.internal.DoubleCheck.provider(ClinicPresenterFactory.create(clinicListModuleParam, clinicListViewProvider, clinicListModelProvider));
    // The client list comes from the module alone and does not depend on the DAO or the presenter
    // chain.
    this.clientListProvider = dagger.internal.DoubleCheck.provider(ClientListFactory.create(clinicListModuleParam));
  }

  @Override
  public void inject(ClinicListFragment clinicListFragment) {
    injectClinicListFragment(clinicListFragment);
  }

  private ClinicListFragment injectClinicListFragment(ClinicListFragment instance) {
    // Every value here comes from a cached provider, so injecting a second fragment with the same
    // component gives it the same layout id, presenter and list.
    ClinicListFragment_MembersInjector.injectIndex(instance, layoutIdProvider.get());
    ClinicListFragment_MembersInjector.injectPresenter(instance, clinicListPresenterProvider.get());
    ClinicListFragment_MembersInjector.injectClientList(instance, clientListProvider.get());
    return instance;
  }

  public static final class ClinicListComponentBuilder {
    private ClinicListModule clinicListModule;

    private AppComponent appComponent;

    private ClinicListComponentBuilder() {
    }

    public ClinicListComponent build() {
      // If either input is missing, build throws IllegalStateException naming the class that was
      // not set.
      Preconditions.checkBuilderRequirement(clinicListModule, ClinicListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClinicListComponentImpl(clinicListModule, appComponent);
    }

    public ClinicListComponentBuilder setModule(ClinicListModule module) {
      // A null module throws NullPointerException here, when it is set, not later at build.
      this.clinicListModule = Preconditions.checkNotNull(module);
      return this;
    }

    public ClinicListComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent  = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's getAppDatabase method to the Provider interface that the DAO factory
   * takes.
   */
  private static class AppDatabaseProvider implements Provider<AppDatabase> {
    private final AppComponent appComponent;

    AppDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDatabase get() {
      // A null database throws NullPointerException with this message instead of reaching the DAO
      // factory.
      return Preconditions.checkNotNull(appComponent.getAppDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
