/*
 * Component interface with no accessors, so ModuleComponentBuilder's implementation exposes none
 * of its providers.
 */
package com.ixmedex.modules.dagger.components;

public interface ModuleComponent {}
