package com.ixmedex.imscare.login.di.modules;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the map from providePhoneImageMap. LoginFragmentComponentImpl passes it to the model as the
 * string-id map. A null map throws.
 */
public final class ColorMapFactory implements Factory<Map<String, Integer>> {
	private final LoginFragmentModule module;

	public ColorMapFactory(LoginFragmentModule module) {
		this.module = module;
	}

	public static ColorMapFactory create(LoginFragmentModule module) {
		return new ColorMapFactory(module);
	}

	public static Map<String, Integer> providePhoneImageMap(LoginFragmentModule instance) {
		return Preconditions.checkNotNull(instance.providePhoneImageMap(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Map<String, Integer> get() {
		return providePhoneImageMap(module);
	}
}
