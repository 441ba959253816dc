/*
 * Callbacks through which the documents model reports the outcomes of list loading, load-more and
 * refresh requests, connectivity checks made before opening a document, and document downloads,
 * alongside what LoadingView declares.
 */
package com.ixmedex.modules.documents.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.modules.documents.datamodels.DMDocuments;

import java.util.List;

public interface DocumentsCallback extends LoadingView {
    void showLoadMoreError(String message);
    void showLoadMoreEmpty(String message);
    void showRefreshError(String message);
    void showRefreshEmpty(String message);
    void showRefreshedDocuments(List<DMDocuments> documents);
    void appendDocuments(List<DMDocuments> documents);
    void showNoInternet();
    void showMobileDataWarning(DMDocuments document);
    void showDocument(DMDocuments documents);
    void showDocumentFile(String url);
    void showDocumentError(String message);
}
