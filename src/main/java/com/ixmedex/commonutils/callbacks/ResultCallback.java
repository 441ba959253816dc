package com.ixmedex.commonutils.callbacks;

import android.app.Activity;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;

/**
 * Reports a dialog result or a fragment failure, and also exposes isEnabled.
 */
public interface ResultCallback extends EnabledCheck {

    void onResult(BaseDialogFragment importFileDialogFragment);

    void onFailure(BaseFragment fragment);

    /**
     * The screen's up (home) button was pressed. A host that is an Activity goes back as on a back
     * press, unless it overrides this.
     */
    default void onHomeSelected() {
        if (this instanceof Activity) {
            ((Activity) this).onBackPressed();
        }
    }

    /**
     * The screen asks to be left (after a save, or from its up button). A host that is an Activity
     * goes back as on a back press, unless it overrides this.
     */
    default void goBack() {
        if (this instanceof Activity) {
            ((Activity) this).onBackPressed();
        }
    }

    /**
     * The screen's up (home) or back menu item was pressed. A host that is an Activity goes back
     * as on a back press, unless it overrides this.
     */
    default void onNavigateBack() {
        if (this instanceof Activity) {
            ((Activity) this).onBackPressed();
        }
    }

    /**
     * The screen is done (its close or up item, e.g. the prescription list opened from a
     * notification). A host that is an Activity goes back as on a back press, unless it overrides
     * this.
     */
    default void onConfirm() {
        if (this instanceof Activity) {
            ((Activity) this).onBackPressed();
        }
    }

    /**
     * The screen finished an action and showed its outcome (a refill request sent or cancelled).
     * A host that keeps a list of what the screen changed reloads it; by default nothing happens.
     */
    default void onResult() {
    }

    /**
     * The screen's up button asks the host to go back; true when the press was handled. A host
     * that is an Activity goes back as on a back press, unless it overrides this.
     */
    default boolean handleBackPress() {
        if (this instanceof Activity) {
            ((Activity) this).onBackPressed();
            return true;
        }
        return false;
    }
}
