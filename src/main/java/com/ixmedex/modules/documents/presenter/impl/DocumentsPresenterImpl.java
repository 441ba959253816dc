/*
 * Sits between a documents view and DocumentsModel: view actions are forwarded to the model, and
 * the model's results come back through the DocumentsCallback methods this class implements, each
 * turned into a view call. The constructor registers this object with the model through accept,
 * and handleItem holds the view in a WeakReference so the presenter does not keep it alive. Each
 * callback drops its result once the view has been collected. handleItem must run before the other
 * callbacks and the load actions, since they call viewReference.get() directly.
 */
package com.ixmedex.modules.documents.presenter.impl;

import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.documents.datamodels.DMDocuments;
import com.ixmedex.modules.documents.model.DocumentsCallback;
import com.ixmedex.modules.documents.model.DocumentsModel;
import com.ixmedex.modules.documents.presenter.DocumentsPresenter;
import com.ixmedex.modules.documents.view.DocumentsView;
import com.ixmedex.modules.utils.ListLoadType;

import java.lang.ref.WeakReference;
import java.util.List;

public class DocumentsPresenterImpl implements DocumentsPresenter<DocumentsView>, DocumentsCallback {

    /**
     * Null until handleItem runs; being weak, it does not stop a destroyed view from being
     * collected.
     */
    WeakReference<DocumentsView> viewReference;
    DocumentsModel model;

    public DocumentsPresenterImpl(DocumentsModel model) {
        this.model = model;
        // From here on the model's results arrive at this object, which also keeps a strong
        // reference to the model.
        this.model.accept(this);
    }

    @Override
    public void showLoadMoreError(String message) {
        if (viewReference.get() != null) {
            viewReference.get().showErrorMessage(message);
        }
    }

    @Override
    public void showLoadMoreEmpty(String message) {
        if (viewReference.get() != null) {
            viewReference.get().setTitle(message);
        }
    }

    @Override
    public void showRefreshError(String message) {
        if (viewReference.get() != null) {
            viewReference.get().showToast(message);
        }
    }

    @Override
    public void showRefreshEmpty(String message) {
        // This is the only method that also tolerates a missing reference, so an empty refresh
        // reported before handleItem is silently dropped.
        if (viewReference != null && viewReference.get() != null) {
            viewReference.get().showDocumentError(message);
        }
    }

    @Override
    public void handleItem(DocumentsView documentsView) {
        this.viewReference = new WeakReference<>(documentsView);
    }

    @Override
    public void showLoader() {
        if (viewReference.get() != null) {
            viewReference.get().showProgress();
        }
    }

    @Override
    public void hideLoader() {
        if (viewReference.get() != null) {
            // The model's hideLoader reaches the view as onRetry.
            viewReference.get().onRetry();
        }
    }

    @Override
    public void showError(String message) {
        if (viewReference.get() != null) {
            viewReference.get().showMessage(message);
        }
    }

    @Override
    public void showDocumentError(String message) {
        if (viewReference.get() != null) {
            viewReference.get().showDownloadError(message);
        }
    }

    @Override
    public void showRefreshedDocuments(List<DMDocuments> documents) {
        if (viewReference.get() != null) {
            // Refresh results go to the view's appendDocuments, while load-more pages go to
            // showDocuments.
            viewReference.get().appendDocuments(documents);
        }
    }

    @Override
    public void loadDocuments(int index) {
        if (viewReference.get() != null) {
            viewReference.get().hideProgress();
        }
        // The view's progress is hidden before the given page is requested as LOAD_MORE, so its
        // result arrives through appendDocuments or the load-more empty and error callbacks.
        model.loadDocuments(index, ListLoadType.LOAD_MORE);
    }

    @Override
    public void appendDocuments(List<DMDocuments> documents) {
        if (viewReference.get() != null) {
            viewReference.get().showDocuments(documents);
        }
    }

    @Override
    public void refreshDocuments() {
        if (viewReference.get() != null) {
            viewReference.get().refreshDocuments();
        }
        // Refresh and retry both request page 1 as REFRESH; they differ only in the view call made
        // first, refreshDocuments here and showEmptyState on retry.
        model.loadDocuments(1, ListLoadType.REFRESH);
    }

    @Override
    public void retryLoad() {
        if (viewReference.get() != null) {
            viewReference.get().showEmptyState();
        }
        model.loadDocuments(1, ListLoadType.REFRESH);
    }

    @Override
    public void showMobileDataWarning(DMDocuments document) {
        if (viewReference.get() != null) {
            // The mobile-data case reaches the view as openDocument with the same document, while
            // a plain open reaches showDocument.
            viewReference.get().openDocument(document);
        }
    }

    @Override
    public void showDocument(DMDocuments document) {
        if (viewReference.get() != null) {
            viewReference.get().showDocument(document);
        }
    }

    @Override
    public void showNoInternet() {
        if (viewReference.get() != null) {
            // The message text is looked up through the application-wide context rather than
            // through the view.
            viewReference.get().showErrorMessage(PatientAppApplication.getAppContext().getString(StringIds.no_internet_connection));
        }
    }

    @Override
    public void markDocumentRead(DMDocuments document) {
        model.markDocumentRead(document);
    }

    @Override
    public void openDocument(DMDocuments document) {
        model.openDocument(document);
    }

    @Override
    public void downloadDocument(DMDocuments document) {
        model.downloadDocument(document);
    }

    @Override
    public void showDocumentFile(String url) {
        if (viewReference.get() != null) {
            // The absolute path of the saved file is passed to showStatusMessage.
            viewReference.get().showStatusMessage(url);
        }
    }
}
