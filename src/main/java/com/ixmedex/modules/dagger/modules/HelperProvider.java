/*
 * Supplies a DeviceInfo by delegating to AppModule.provideHelper, which builds a new one around
 * the stored Application on every call.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.commonutils.utils.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperProvider implements Factory<DeviceInfo> {
  private final AppModule module;

  public HelperProvider(AppModule module) {
    this.module = module;
  }

  public static HelperProvider create(AppModule module) {
    return new HelperProvider(module);
  }

  public static DeviceInfo provideHelper(AppModule instance) {
    // Turns a null module result into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHelper());
  }

  @Override
public DeviceInfo get() {
    return provideHelper(module);
  }
}
