/*
 * Builds the object graph for SavedCardListFragment. A builder collects an OESavedCardListModule
 * and an AppComponent, and the injector it returns wires providers for page size, view, model and
 * presenter. The module supplies the view and page size, AppComponent supplies Retrofit, the model
 * is built from that Retrofit, and the presenter from the view and the model. Every provider
 * except the Retrofit one is wrapped in DoubleCheck, so each injector builds those objects once
 * and gives the same instances to every fragment it injects.
 */
package com.ixmedex.modules.openedge.di.components;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.openedge.di.modules.FragmentModelFactory;
import com.ixmedex.modules.openedge.di.modules.FragmentPageSizeFactory;
import com.ixmedex.modules.openedge.di.modules.FragmentPresenterFactory;
import com.ixmedex.modules.openedge.di.modules.FragmentViewFactory;
import com.ixmedex.modules.openedge.di.modules.OESavedCardListModule;
import com.ixmedex.modules.openedge.fragments.OpenedgeSecondFragmentMembersInjector;
import com.ixmedex.modules.openedge.fragments.SavedCardListFragment;
import com.ixmedex.modules.openedge.model.SavedCardsPresenter;
import com.ixmedex.modules.openedge.presenter.SavedCardPresenter;
import com.ixmedex.modules.openedge.view.OESavedCardListView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent {
  public static DaggerFragmentComponentBuilder builder() {
    return new DaggerFragmentComponentBuilder();
  }

  public static final class DaggerFragmentComponentBuilder {
    private OESavedCardListModule fragmentModule;

    private AppComponent appComponent;

    private DaggerFragmentComponentBuilder() {}

    public DaggerFragmentComponentBuilder fragmentModule(OESavedCardListModule fragmentModule) {
      // A null module is rejected here with a NullPointerException, so the error appears at the
      // setter call rather than later in build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public DaggerFragmentComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ScreenInjector build() {
      // Both setters must have been called before build(); if one is missing, build() throws
      // IllegalStateException naming the class that is absent.
      Preconditions.checkBuilderRequirement(fragmentModule, OESavedCardListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponentImpl(fragmentModule, appComponent);
    }
  }

  private static final class DaggerFragmentComponentImpl implements ScreenInjector {
    private Provider<Integer> pageSizeProvider;

    private Provider<OESavedCardListView> viewProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SavedCardsPresenter> modelProvider;

    private Provider<SavedCardPresenter> presenterProvider;

    private final DaggerFragmentComponentImpl fragmentComponentImpl = this;

    private DaggerFragmentComponentImpl(
        OESavedCardListModule fragmentModule, AppComponent appComponent) {

      initialize(fragmentModule, appComponent);
    }

    private void initialize(OESavedCardListModule fragmentModule, AppComponent appComponent) {
      // Order matters here. Each factory keeps the Provider objects passed to create(), so a
      // provider must be assigned before any factory that takes it, otherwise that factory would
      // hold null.
      this.pageSizeProvider = DoubleCheck.provider(FragmentPageSizeFactory.create(fragmentModule));
      this.viewProvider = DoubleCheck.provider(FragmentViewFactory.create(fragmentModule));
      // This model is given getRetrofitSecondary(), not getRetrofitThird(). See FragmentRetrofitProvider.
      this.retrofitProvider = new FragmentRetrofitProvider(appComponent);
      this.modelProvider =
          DoubleCheck.provider(FragmentModelFactory.create(fragmentModule, retrofitProvider));
      this.presenterProvider =
          DoubleCheck.provider(FragmentPresenterFactory.create(fragmentModule, viewProvider, modelProvider));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(SavedCardListFragment fragment) {
      injectSavedCardListFragment(fragment);
    }

    private SavedCardListFragment injectSavedCardListFragment(SavedCardListFragment instance) {
      // The injected value is OESavedCardListModule.getModuleId(), read once per injector. The
      // first presenterProvider.get() builds the view and the model, then the presenter from them.
      OpenedgeSecondFragmentMembersInjector.injectSelectedIndex(instance, pageSizeProvider.get());
      OpenedgeSecondFragmentMembersInjector.injectSecondPresenter(instance, presenterProvider.get());

      return instance;
    }

    /**
     * Asks AppComponent for getRetrofitSecondary() on every get(). Nothing is held here but the component.
     */
    private static final class FragmentRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      FragmentRetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Throws NullPointerException if AppComponent returns null. The model provider is
        // DoubleCheck-wrapped, so this is reached only when the model is first built.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitSecondary());
      }
    }
  }
}
