/*
 * Callbacks for a signature upload: a success or an error message.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import com.ixmedex.commonutils.parent.LoadingView;

public interface SignFormView extends LoadingView {
    void showSignError(String message);

    void showSignSuccess(String message);
}
