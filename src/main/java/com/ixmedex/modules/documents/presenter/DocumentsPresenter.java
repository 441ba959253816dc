/*
 * Actions a documents screen invokes: paged loading, refresh and retry, and opening, marking read
 * or downloading a document, with the view supplied through ItemHandler.
 */
package com.ixmedex.modules.documents.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.documents.datamodels.DMDocuments;

public interface DocumentsPresenter<T> extends ItemHandler<T> {
    void loadDocuments(int index);
    void retryLoad();
    void refreshDocuments();
    void openDocument(DMDocuments document);
    void markDocumentRead(DMDocuments document);
    void downloadDocument(DMDocuments document);
}
