package com.ixmedex.modules.messages.di.component;

import com.ixmedex.modules.messages.fragment.MessageTabsFragment;

public interface TabsInjector {

    /**
     * Sets layout id, compose dialog, presenter and theme colours on the fragment.
     */
    void inject(MessageTabsFragment fragment);
}
