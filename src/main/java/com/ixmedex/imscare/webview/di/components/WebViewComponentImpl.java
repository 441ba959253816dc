/*
 * Wires the web view screen. The module supplies the context, layout id, view, model and
 * presenter, while the app component supplies Retrofit and the network handler. initialize builds
 * the providers once, feeding context, Retrofit and network into the model, and view plus model
 * into the presenter. inject then writes the layout id and presenter into the fragment. The
 * builder needs both the module and the app component before build.
 */
package com.ixmedex.imscare.webview.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.webview.di.modules.ContextFactory;
import com.ixmedex.imscare.webview.di.modules.LayoutIdFactory;
import com.ixmedex.imscare.webview.di.modules.PresenterFactory;
import com.ixmedex.imscare.webview.di.modules.ViewFactory;
import com.ixmedex.imscare.webview.di.modules.WebViewModelFactory;
import com.ixmedex.imscare.webview.di.modules.WebViewModule;
import com.ixmedex.imscare.webview.fragments.WebViewFragment;
import com.ixmedex.imscare.webview.fragments.WebViewFragmentMembers;
import com.ixmedex.imscare.webview.model.WebViewModel;
import com.ixmedex.imscare.webview.presenter.WebViewPresenter;
import com.ixmedex.imscare.webview.view.WebViewView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class WebViewComponentImpl implements WebViewComponent {

    /**
     * Module-backed providers are wrapped in DoubleCheck, so each value is created on the first
     * get and reused for the life of this component.
     */
    private Provider<Integer> layoutId;
    private Provider<WebViewView> view;
    private Provider<Context> context;
    /**
     * These two are not cached: each get asks the app component again and throws if it returns
     * null.
     */
    private Provider<Retrofit> retrofit;
    private Provider<ApiRequestHandler> network;
    private Provider<WebViewModel> model;
    private Provider<WebViewPresenter> presenter;

    private WebViewComponentImpl(WebViewModule module, AppComponent appComponent) {

        initialize(module, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(WebViewModule module, final AppComponent appComponent) {
        this.layoutId = DoubleCheck.provider(LayoutIdFactory.create(module));
        this.view = DoubleCheck.provider(ViewFactory.create(module));
        this.context = DoubleCheck.provider(ContextFactory.create(module));
        // Anonymous providers defer the app component calls until the model is first built, and
        // apply the non-null rule at that moment.
        this.retrofit = new Provider<Retrofit>() {
            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.network = new Provider<ApiRequestHandler>() {
            @Override
            public ApiRequestHandler get() {
                return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters here: context, retrofit and network must already be assigned, because the
        // factory stores the provider objects held in these fields at this point.
        this.model = DoubleCheck.provider(WebViewModelFactory.create(module, context, retrofit, network));
        // The presenter factory reuses the cached view and model, and the DoubleCheck wrapper
        // makes repeated get calls return one presenter.
        this.presenter = DoubleCheck.provider(PresenterFactory.create(module, view, model));
    }

    /**
     * The first get here runs the whole chain: model creation, then presenter creation, which also
     * passes the view to the presenter.
     */
    private WebViewFragment injectFragment(WebViewFragment instance) {
        WebViewFragmentMembers.injectLayoutId(instance, layoutId.get());
        WebViewFragmentMembers.injectPresenter(instance, presenter.get());
        return instance;
    }

    @Override
    public void inject(WebViewFragment fragment) {
        injectFragment(fragment);
    }

    public static final class Builder {
        private WebViewModule module;

        private AppComponent componentDependency;

        private Builder() {

        }

        public WebViewComponent build() {
            // Each check throws if the matching setter was never called, so a half-configured
            // component cannot be built.
            Preconditions.checkBuilderRequirement(module, WebViewModule.class);
            Preconditions.checkBuilderRequirement(componentDependency, AppComponent.class);
            return new WebViewComponentImpl(module, componentDependency);
        }

        public Builder setComponentDependency(AppComponent component) {
            // A null argument is rejected here, at set time, not later at build.
            this.componentDependency = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder setModule(WebViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
