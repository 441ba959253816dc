/*
 * Wraps the HealthRecView from a view provider in a WeakReference through
 * HealthRecModule.provideViewRef, so the view can be handed on without being held strongly. get()
 * asks the view provider first and then passes the view to the static provideViewReference. That
 * method makes the module call and rejects a null reference.
 */
package com.ixmedex.modules.healthrec.di.modules;

import com.ixmedex.modules.healthrec.view.HealthRecView;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Weak Reference of HealthRecView
 */
public final class ViewReferenceFactory implements Factory<WeakReference<HealthRecView>> {

    private final HealthRecModule module;
    /**
     * Queried on every get(), so each call wraps whatever view the provider returns at that
     * moment.
     */
    private final Provider<HealthRecView> viewProvider;

    public ViewReferenceFactory(HealthRecModule module,
                                Provider<HealthRecView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static ViewReferenceFactory create(HealthRecModule module,
                                              Provider<HealthRecView> viewProvider) {
        return new ViewReferenceFactory(module,
                viewProvider);
    }

    public static WeakReference<HealthRecView> provideViewReference(HealthRecModule module,
                                                                                    HealthRecView view) {
        // Only the reference object is null-checked. A reference whose referent is null, or is
        // cleared later, still passes.
        return Preconditions.checkNotNullFromProvides(module.provideViewRef(view));
    }

    @Override
    public WeakReference<HealthRecView> get() {
        return provideViewReference(module, viewProvider.get());
    }
}
