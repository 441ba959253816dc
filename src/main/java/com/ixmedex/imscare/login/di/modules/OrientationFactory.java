package com.ixmedex.imscare.login.di.modules;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The orientation depends on a context taken from the module. In LoginFragmentComponentImpl both are
 * cached, so the orientation is computed once from the first context obtained.
 */
public final class OrientationFactory implements Factory<GradientDrawable.Orientation> {
	private final LoginFragmentModule module;

	private final Provider<Context> contextProvider;

	public OrientationFactory(LoginFragmentModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public static OrientationFactory create(LoginFragmentModule module, Provider<Context> contextProvider) {
		return new OrientationFactory(module, contextProvider);
	}

	public static GradientDrawable.Orientation provideOrientation(LoginFragmentModule instance, Context context) {
		return Preconditions.checkNotNull(instance.provideOrientation(context), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public GradientDrawable.Orientation get() {
		// The context is fetched on each call, so without outside caching every get() recomputes
		// the orientation.
		return provideOrientation(module, contextProvider.get());
	}
}
