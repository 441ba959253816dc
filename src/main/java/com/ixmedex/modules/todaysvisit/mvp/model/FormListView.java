/*
 * Callbacks for a form-list request: either the full response or an error message, with loading
 * handled by LoadingView.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListResponse;

public interface FormListView extends LoadingView {
    void showFormListError(String message);

    void showFormList(FormListResponse formListResponse);
}
