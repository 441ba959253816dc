/*
 * Exposes an AppComponent, the dependency CcdaComponentFactory's builder requires.
 */
package com.ixmedex.modules.callbacks;

import com.ixmedex.modules.dagger.components.AppComponent;

public interface ComponentProvider {
    AppComponent getComponent();
}
