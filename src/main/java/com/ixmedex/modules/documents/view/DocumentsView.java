/*
 * Declares the callbacks a documents screen implements on top of those in ScreenActions. Other
 * code can then push document lists, single documents, messages, errors, the title and progress
 * state to the screen without knowing which class renders it.
 */
package com.ixmedex.modules.documents.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.documents.datamodels.DMDocuments;

import java.util.List;

public interface DocumentsView extends ScreenActions {
    void showDocuments(List<DMDocuments> arrDocs);
    void showDocument(DMDocuments document);
    void showDownloadError(String filePath);
    void showErrorMessage(String message);
    void showToast(String message);
    void appendDocuments(List<DMDocuments> arrDocs);
    void refreshDocuments();
    void showEmptyState();
    void openDocument(DMDocuments doc);
    void showStatusMessage(String msg);

    void setTitle(String title);

    void showDocumentError(String message);

    void showProgress();

    void hideProgress();
}
