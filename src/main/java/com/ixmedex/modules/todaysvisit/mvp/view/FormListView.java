/*
 * Contract for a forms screen: it receives a FormListResponse to display or an error message, plus
 * shared loading and screen actions.
 */
package com.ixmedex.modules.todaysvisit.mvp.view;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListResponse;

public interface FormListView extends ScreenActions, LoadingView {
    public void showForms(FormListResponse docs);
    public void showError(String message);
}
