/*
 * Builds a HealthRecPresenter by calling HealthRecModule.providePresenter with a weak reference to
 * the HealthRecView and a HealthRecordPresenter model, both taken from providers. No presenter is
 * made until get() runs. Each get() resolves the view reference first and the model second, then
 * hands both to the static providePresenter. That method makes the module call and turns a null
 * result into a NullPointerException.
 */
package com.ixmedex.modules.healthrec.di.modules;

import com.ixmedex.modules.healthrec.model.HealthRecordPresenter;
import com.ixmedex.modules.healthrec.presenter.HealthRecPresenter;
import com.ixmedex.modules.healthrec.view.HealthRecView;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 *  HealthRecord Presenter
 */
public final class HealthRecPresenterFactory implements Factory<HealthRecPresenter> {

    private final HealthRecModule module;
    /**
     * A WeakReference does not keep the view alive. Its referent can be cleared once nothing else
     * holds the view, so code that reads it must allow for null.
     */
    private final Provider<WeakReference<HealthRecView>> healthRecRefProvider;
    private final Provider<HealthRecordPresenter> modelProvider;

    public HealthRecPresenterFactory(HealthRecModule module,
                                     Provider<WeakReference<HealthRecView>> healthRecRefProvider,
                                     Provider<HealthRecordPresenter> modelProvider) {
        this.module = module;
        this.healthRecRefProvider = healthRecRefProvider;
        this.modelProvider = modelProvider;
    }

    public static HealthRecPresenterFactory create(HealthRecModule module,
                                                   Provider<WeakReference<HealthRecView>> healthRecRefProvider,
                                                   Provider<HealthRecordPresenter> modelProvider) {
        return new HealthRecPresenterFactory(module,
                healthRecRefProvider,
                modelProvider);
    }

    /**
     * Static path that makes the module call and null check without providers, for callers that
     * already hold both values.
     */
    public static HealthRecPresenter providePresenter(HealthRecModule module,
                                                      WeakReference<HealthRecView> healthRecRef,
                                                      HealthRecordPresenter model) {
        return Preconditions.checkNotNullFromProvides(module.providePresenter(healthRecRef, model));
    }

    @Override
    public HealthRecPresenter get() {
        return providePresenter(module, healthRecRefProvider.get(), modelProvider.get());
    }
}
