/*
 * Builds the restyled ArrayAdapter by feeding the string array from its provider to
 * SettingsAdapterModule.provideAdapter. Each get() resolves the array again and returns a new
 * adapter, so its rows follow whatever array that provider returns.
 */
package com.ixmedex.modules.settings.di.modules;

import android.widget.ArrayAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsArrayAdapterFactory implements Factory<ArrayAdapter<String>> {
  private final SettingsAdapterModule module;

  private final Provider<String[]> stringArrayProvider;

  public SettingsArrayAdapterFactory(SettingsAdapterModule module,
      Provider<String[]> stringArrayProvider) {
    this.module = module;
    this.stringArrayProvider = stringArrayProvider;
  }

  public static SettingsArrayAdapterFactory create(SettingsAdapterModule module,
      Provider<String[]> stringArrayProvider) {
    return new SettingsArrayAdapterFactory(module, stringArrayProvider);
  }

  public static ArrayAdapter<String> proxyProvideAdapter(SettingsAdapterModule instance,
      String[] appTopics) {
    // A null from the module raises NullPointerException. An empty array is allowed and gives an
    // adapter with no rows.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(appTopics));
  }

  @Override
  public ArrayAdapter<String> get() {
    return proxyProvideAdapter(module, stringArrayProvider.get());
  }
}
