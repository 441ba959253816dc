/*
 * Dagger component that sets an AuthRefListFragment's listener from the app component. The builder
 * must receive an AppComponent before build. The built component reads getAppInfo again for each
 * fragment it injects.
 */
package com.ixmedex.modules.authreflist.di.component;

import com.ixmedex.modules.authreflist.fragment.AuthRefListFragment;
import com.ixmedex.modules.authreflist.fragment.DetailFragmentMembersInjector;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerAuthRefFragmentComponent {
    public static DaggerAuthRefFragmentBuilder newBuilder() {
        return new DaggerAuthRefFragmentBuilder();
    }

    public static final class DaggerAuthRefFragmentBuilder {
        private AppComponent appComponent;

        private DaggerAuthRefFragmentBuilder() {
        }

        public AuthRefListComponent build() {
            // Throws, naming AppComponent, if setAppComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AuthRefFragmentComponentImpl(appComponent);
        }

        public DaggerAuthRefFragmentBuilder setAppComponent(AppComponent appComponent) {
            // A null argument is rejected here, not at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static final class AuthRefFragmentComponentImpl implements AuthRefListComponent {
        private final AuthRefFragmentComponentImpl authRefFragmentComponentImpl = this;

        private final AppComponent appComponent;

        private AuthRefFragmentComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
        }

        private AuthRefListFragment injectFragment(AuthRefListFragment instance) {
            DetailFragmentMembersInjector
                    .injectListener(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
            return instance;
        }

        @Override
        public void inject(AuthRefListFragment fragment) {
            injectFragment(fragment);
        }
    }
}
