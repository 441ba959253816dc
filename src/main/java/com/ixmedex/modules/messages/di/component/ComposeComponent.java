/*
 * Wires the compose dialog fragment from a MessagesModule and the app component. The builder
 * collects both parts, and build checks that they are present and hands them to the private
 * implementation. Inject then fills the fragment with a layout id, a send presenter and the theme
 * colours. The presenter is assembled from a view made by the module and an interactor made from
 * the module plus the app component's Retrofit, network client and preferences.
 */
package com.ixmedex.modules.messages.di.component;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.messages.di.module.ComposePresenterFactory;
import com.ixmedex.modules.messages.di.module.ComposeViewFactory;
import com.ixmedex.modules.messages.di.module.LayoutIdFactory;
import com.ixmedex.modules.messages.di.module.MessageModelFactory;
import com.ixmedex.modules.messages.di.module.MessagesModule;
import com.ixmedex.modules.messages.fragment.ComposeDialogFragment;
import com.ixmedex.modules.messages.fragment.ComposeDialogInjector;
import com.ixmedex.modules.messages.model.MessageSendInteractor;
import com.ixmedex.modules.messages.presenter.SendMessagePresenter;

import dagger.internal.Preconditions;

/**
 * Builds the injector for the compose dialog; its bindings are created anew on each injection.
 */
public final class ComposeComponent {
    /**
     * Returns a fresh builder on each call, so two builders never share their module or app
     * component.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private MessagesModule module;
        private AppComponent appComponent;

        /**
         * Both setters must run before this; a part left unset makes checkBuilderRequirement throw
         * instead of producing an injector with a null field.
         */
        public ComposeInjector build() {
            Preconditions.checkBuilderRequirement(module, MessagesModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComposeComponentImpl(module, appComponent);
        }

        /**
         * Rejects a null component at once through checkNotNull, so the failure shows at the
         * caller rather than at the first injection.
         */
        public Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public Builder module(MessagesModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {}
    }

    /**
     * Holds no provider fields. Each inject builds a new view, interactor and presenter, and reads
     * the Retrofit, request handler, device info and theme colours from the app component again.
     */
    private static final class ComposeComponentImpl implements ComposeInjector {
        private final ComposeComponentImpl composeComponentImpl = this;
        private final MessagesModule module;
        private final AppComponent appComponent;

        /**
         * Runs in the order layout id, presenter, theme colours; a null from getAppInfo makes
         * checkNotNullFromComponent throw only after the first two injections have already run.
         */
        private ComposeDialogFragment injectComposeDialogFragment(ComposeDialogFragment fragment) {
            ComposeDialogInjector.injectLayoutId(fragment, LayoutIdFactory.provideLayoutId(module));
            ComposeDialogInjector.injectPresenter(fragment, sendMessagePresenter());
            ComposeDialogInjector.injectThemeColors(fragment, Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
            return fragment;
        }

        /**
         * Reads getRetrofitThird, getNetworkClient and getPreferences in that order and
         * null-checks each one before passing them with the module to the factory.
         */
        private MessageSendInteractor messageSendInteractor() {
            return MessageModelFactory.provideMessageModel(module, Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird()),
                    Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient()), Preconditions.checkNotNullFromComponent(appComponent.getPreferences()));
        }

        private SendMessagePresenter sendMessagePresenter() {
            return ComposePresenterFactory.provideComposePresenter(module, ComposeViewFactory.provideComposeView(module),
                    messageSendInteractor());
        }

        @Override
        public void inject(ComposeDialogFragment fragment) {
            injectComposeDialogFragment(fragment);
        }

        private ComposeComponentImpl(MessagesModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }
    }
}
