package com.ixmedex.commonutils.callbacks;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;

/**
 * Implemented by a host activity that keeps track of the module screen on top, so its back button
 * can act on it. Screens report themselves when they start: a full screen through onFailure, a
 * dialog screen through onResult (the same shape as ResultCallback). A dialog screen that closes
 * itself asks the host to go back through onFragmentBackPressed or onBackPressed.
 */
public interface OnBackPressedFragmentListener {

    void onResult(BaseDialogFragment fragment);

    void onFailure(BaseFragment fragment);

    void onFragmentBackPressed();

    void onBackPressed();
}
