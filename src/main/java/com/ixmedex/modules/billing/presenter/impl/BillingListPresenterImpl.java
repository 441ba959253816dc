/*
 * Presenter for the billing statement list and, at the same time, the callback its model reports
 * to. The constructor registers it with BillingListModel through accept, the screen then attaches
 * its view with handleItem, and from then on most user actions go to the model while model results
 * are relayed to the view. Every relay first checks that the weakly held view still exists and
 * drops the update without notice when it does not.
 */
package com.ixmedex.modules.billing.presenter.impl;

import com.ixmedex.modules.billing.model.BillingListModel;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.billing.presenter.BillingListCallback;
import com.ixmedex.modules.billing.presenter.BillingPresenter;
import com.ixmedex.modules.billing.view.BillingListView;

import java.lang.ref.WeakReference;
import java.util.List;

public class BillingListPresenterImpl implements BillingPresenter, BillingListCallback {

    /**
     * Set once in the constructor and used for every request this presenter makes.
     */
    BillingListModel model;
    /**
     * Weak, so the presenter does not keep a destroyed view alive. It is null until handleItem
     * runs, so handleItem must come before any callback.
     */
    WeakReference<BillingListView> view;

    public BillingListPresenterImpl(BillingListModel model) {
        this.model = model;
        // Hands this presenter to the model during construction, before handleItem has set the
        // view.
        this.model.accept(this);
    }

    @Override
    public void showLoading() {
        if (view.get() != null) {
            view.get().showLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (view.get() != null) {
            view.get().showMessage(message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // The view's progress is hidden before the error appears, the same order showDocument
        // uses.
        if (view.get() != null) {
            view.get().hideProgress();
            view.get().showError(message);
        }
    }

    @Override
    public void showStatements(List<BillingListResponseDao.BillingStatement> statements) {
        if (view.get() != null) {
            view.get().showStatements(statements);
        }
    }

    @Override
    public void showWarning(String message) {
        if (view.get() != null) {
            view.get().showWarning(message);
        }
    }

    @Override
    public void showInfo(String message) {
        if (view.get() != null) {
            view.get().showInfo(message);
        }
    }

    @Override
    public void showFilteredStatements(List<BillingListResponseDao.BillingStatement> filteredStatements) {
        if (view.get() != null) {
            view.get().showFilteredStatements(filteredStatements);
        }
    }

    @Override
    public void loadStatements() {
        model.cancelPendingRequests();
    }

    @Override
    public void showSuccess(String message) {
        if (view.get() != null) {
            // A success message is presented through the view's dialog rather than a toast or
            // message.
            view.get().showDialog(message);
        }
    }

    @Override
    public void showEmptyState() {
        if (view.get() != null) {
            view.get().showEmptyState();
        }
    }

    @Override
    public void downloadStatement(BillingListResponseDao.BillingStatement statement) {
        // Both the progress indicator and the request depend on the view being alive; with no view
        // nothing is requested. statement must be non-null, since its doc path is read.
        if (view.get() != null) {
            view.get().showDownloadProgress();
            model.loadStatement(statement.getDoc_path(), this);

        }
    }

    @Override
    public void hideLoading() {
        if (view.get() != null) {
            view.get().hideLoading();
        }
    }

    @Override
    public void onRetry() {
        if (view.get() != null) {
            view.get().onRetry();
        }
    }

    @Override
    public void showToast(String message) {
        if (view.get() != null) {
            view.get().showToast(message);
        }
    }

    @Override
    public void handleItem(BillingListView view) {
        // Each call replaces the held reference, so only the most recent view receives later
        // callbacks.
        this.view = new WeakReference<>(view);
    }

    @Override
    public void openStatement(int index) {
        // The index is passed to the model as is, with no bounds check here.
        model.loadPaymentDetails(index, this);
    }

    @Override
    public void onDataChanged() {
        if (view.get() != null) {
            view.get().onDataChanged();
        }
    }

    @Override
    public void searchStatements(String filter) {
        if (view.get() != null) {
            // The filter text goes to the view's showPrompt; the model is not asked to filter from
            // here.
            view.get().showPrompt(filter);
        }
    }

    @Override
    public void showDocument(String documentPath) {
        if (view.get() != null) {
            // Progress is hidden first, so the document is not shown under a running indicator.
            view.get().hideProgress();
            view.get().showDocument(documentPath);
        }
    }

    @Override
    public void showDetail(String detailPath) {
        if (view.get() != null) {
            view.get().showDetail(detailPath);
        }
    }

    @Override
    public void updateStatus(int status, boolean isChecked) {
        // Status and checked flag go straight to the model's loadBillingList, with this presenter
        // receiving the results.
        model.loadBillingList(status, isChecked, this);
    }
}
