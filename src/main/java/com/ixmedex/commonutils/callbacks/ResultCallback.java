package com.ixmedex.commonutils.callbacks;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;

/**
 * Reports a dialog result or a fragment failure, and also exposes isEnabled.
 */
public interface ResultCallback extends EnabledCheck {

    void onResult(BaseDialogFragment importFileDialogFragment);

    void onFailure(BaseFragment fragment);
}
