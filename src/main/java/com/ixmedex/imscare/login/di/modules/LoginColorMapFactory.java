package com.ixmedex.imscare.login.di.modules;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the map from provideImageMap. LoginFragmentComponentImpl passes it to the model as the
 * drawable-id map. A null map throws.
 */
public final class LoginColorMapFactory implements Factory<Map<String, Integer>> {
	private final LoginFragmentModule module;

	public LoginColorMapFactory(LoginFragmentModule module) {
		this.module = module;
	}

	public static LoginColorMapFactory create(LoginFragmentModule module) {
		return new LoginColorMapFactory(module);
	}

	public static Map<String, Integer> provideImageMap(LoginFragmentModule instance) {
		return Preconditions.checkNotNull(instance.provideImageMap(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Map<String, Integer> get() {
		return provideImageMap(module);
	}
}
