/*
 * Declares the callbacks through which billing list results reach the presenter: loading on and
 * off, messages of several kinds, full or filtered statements, an empty state, a retry, data
 * changes, and a document or detail path. BillingListPresenterImpl relays each one to its view
 * while that view is still alive.
 */
package com.ixmedex.modules.billing.presenter;

import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;

import java.util.List;

public interface BillingListCallback {

    void showLoading();

    void showMessage(String message);

    void showErrorMessage(String message);

    void showStatements(List<BillingListResponseDao.BillingStatement> statements);

    void showWarning(String message);

    void showInfo(String message);

    void showFilteredStatements(List<BillingListResponseDao.BillingStatement> filteredStatements);

    void showSuccess(String message);

    void showEmptyState();

    void hideLoading();

    void onRetry();

    void showToast(String message);

    void onDataChanged();

    void showDocument(String documentPath);

    void showDetail(String detailPath);
}
