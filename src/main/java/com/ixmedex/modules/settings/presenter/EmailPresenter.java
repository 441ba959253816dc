package com.ixmedex.modules.settings.presenter;

import android.os.Bundle;

/**
 * Implementations pass the bundle to the model along with themselves as the result callback.
 */
public interface EmailPresenter {

    /**
     * Load email settings
     * @param bundle bundle handed to the model
     */
    void loadEmailSettings(Bundle bundle);

}
