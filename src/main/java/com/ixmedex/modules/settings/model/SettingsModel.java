/*
 * Changes the password from Bundle input and reports the outcome through a callback.
 */
package com.ixmedex.modules.settings.model;

import android.os.Bundle;

public interface SettingsModel {
    void changePassword(Bundle data, ChangePasswordCallback callback);
}
