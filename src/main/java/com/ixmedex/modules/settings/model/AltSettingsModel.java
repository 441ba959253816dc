/*
 * Changes the username from Bundle input and reports the outcome through a callback.
 */
package com.ixmedex.modules.settings.model;

import android.os.Bundle;

public interface AltSettingsModel {
    void changeUsername(Bundle data, ChangeUsernameCallback callback);
}
