/*
 * Declares what the billing list screen can ask of its presenter: load, download or open a
 * statement, search by text, and update a status with a checked flag. In BillingListPresenterImpl
 * most of these go on to BillingListModel.
 */
package com.ixmedex.modules.billing.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.billing.view.BillingListView;

/**
 * List presenter contract. The view is supplied through ItemHandler's handleItem.
 */
public interface BillingPresenter extends ItemHandler<BillingListView> {
    void loadStatements();

    void downloadStatement(BillingListResponseDao.BillingStatement statement);

    void openStatement(int index);

    void searchStatements(String filter);

    void updateStatus(int status, boolean isChecked);
}
