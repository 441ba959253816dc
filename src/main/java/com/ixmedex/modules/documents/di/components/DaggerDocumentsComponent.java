/*
 * Builds the documents feature's object graph from a DocumentsModule and the app-wide
 * AppComponent, then fills a DocumentsFragment with its layout id, app info host and
 * DocumentsPresenter. The Builder needs both parts before build. ComponentImpl wires providers in
 * dependency order: the module's Context, a DocumentsApi built from the app's Retrofit, and the
 * app's network client all feed DocumentsModel, which feeds the presenter. Module-made objects are
 * created once per component, while the two AppComponent adapters ask AppComponent again on every
 * get.
 */
package com.ixmedex.modules.documents.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.documents.api.DocumentsApi;
import com.ixmedex.modules.documents.di.modules.ContextFactory;
import com.ixmedex.modules.documents.di.modules.DocumentsApiFactory;
import com.ixmedex.modules.documents.di.modules.DocumentsModelFactory;
import com.ixmedex.modules.documents.di.modules.DocumentsModule;
import com.ixmedex.modules.documents.di.modules.DocumentsPresenterFactory;
import com.ixmedex.modules.documents.di.modules.LayoutIdFactory;
import com.ixmedex.modules.documents.fragments.DocumentsFragment;
import com.ixmedex.modules.documents.fragments.DocumentsFragment_MembersInjector;
import com.ixmedex.modules.documents.model.DocumentsModel;
import com.ixmedex.modules.documents.presenter.DocumentsPresenter;

import retrofit2.Retrofit;

public final class DaggerDocumentsComponent {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private DocumentsModule documentsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * build throws IllegalStateException if either the module or the app component was never
     * supplied.
     */
    public DocumentsComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(documentsModule, DocumentsModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(documentsModule, appComponent);
    }

    /**
     * A null argument fails here at once with NullPointerException instead of later at build.
     */
    public Builder documentsModule(DocumentsModule documentsModule) {
      this.documentsModule = dagger.internal.Preconditions.checkNotNull(documentsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class ComponentImpl implements DocumentsComponent {
    private final AppComponent appComponent;

    private final ComponentImpl componentImpl = this;

    private javax.inject.Provider<Integer> integerProvider;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<DocumentsApi> apiProvider;

    private javax.inject.Provider<ApiRequestHandler> networkClientProvider;

    private javax.inject.Provider<DocumentsModel> documentModel;

    private javax.inject.Provider<DocumentsPresenter> presenterProvider;

    private ComponentImpl(DocumentsModule documentsModule, AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(documentsModule, appComponent);
    }

    /**
     * Each provider is created after the providers it depends on, because the factories receive
     * those provider references when they are created. For example, apiProvider needs
     * retrofitProvider, and documentModel needs the context, api and network client providers.
     */
    private void initialize(final DocumentsModule documentsModule,
        final AppComponent appComponent) {
      // DoubleCheck makes the first get create the value and later gets return that same instance,
      // even with concurrent callers.
      this.integerProvider = dagger.internal.DoubleCheck.provider(LayoutIdFactory.create(documentsModule));
      this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(documentsModule));
      // This provider is not cached, so each get asks AppComponent again. In practice it is read
      // only when the cached apiProvider first builds the API.
      this.retrofitProvider = new RetrofitProvider(appComponent);
      this.apiProvider = dagger.internal.DoubleCheck.provider(DocumentsApiFactory.create(documentsModule, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponent);
      this.documentModel = dagger.internal.DoubleCheck.provider(DocumentsModelFactory.create(documentsModule, contextProvider, apiProvider, networkClientProvider));
      this.presenterProvider = dagger.internal.DoubleCheck.provider(DocumentsPresenterFactory.create(documentsModule, documentModel));
    }

    @Override
    public void inject(DocumentsFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * The Integer layout id is unboxed, so a null from the module throws here. The host must be
     * non-null or checkNotNullFromComponent throws.
     */
    private DocumentsFragment injectFragment(DocumentsFragment instance) {
      DocumentsFragment_MembersInjector.injectLayoutId(instance, integerProvider.get().intValue());
      DocumentsFragment_MembersInjector.injectHost(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
      DocumentsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts AppComponent.getRetrofitThird to a Provider and throws NullPointerException if that
     * method returns null.
     */
    private static final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Adapts AppComponent.getNetworkClient to a Provider, with the same null check.
     */
    private static final class NetworkClientProvider implements javax.inject.Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      NetworkClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }
  }
}
