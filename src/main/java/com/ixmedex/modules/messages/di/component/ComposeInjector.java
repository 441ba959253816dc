package com.ixmedex.modules.messages.di.component;

import com.ixmedex.modules.messages.fragment.ComposeDialogFragment;

public interface ComposeInjector {

    /**
     * Sets layout id, send presenter and theme colours on the dialog.
     */
    void inject(ComposeDialogFragment fragment);
}
