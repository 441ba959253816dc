/*
 * Declares what the billing list screen must show when BillingListPresenterImpl relays results or
 * user actions: loading and progress states, messages, errors, warnings, dialogs, toasts, full or
 * filtered statements, documents, details, an empty state and a retry. Each presenter relay
 * reaches it only while the view is alive.
 */
package com.ixmedex.modules.billing.view;

import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;

import java.util.List;

public interface BillingListView {
    void showLoading();

    void showMessage(String message);

    void showError(String message);

    void hideFooter();

    void showWarning(String message);

    void showPrompt(String filter);

    void hideLoading();

    void showInfo(String filterMessage);

    void showStatements(List<BillingListResponseDao.BillingStatement> statements);

    void showToast(String message);

    void showDialog(String documentPath);

    void showDownloadProgress();

    void onDataChanged();

    void hideProgress();

    void showDocument(String documentPath);

    void showFilteredStatements(List<BillingListResponseDao.BillingStatement> filteredStatements);

    void showDetail(String successMessage);

    void showEmptyState();

    void onRetry();

}
