package com.ixmedex.modules.documents.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.documents.datamodels.DMDocuments;
import com.ixmedex.modules.utils.ListLoadType;

/**
 * Loads, opens and downloads documents. Results go only to the callback passed to accept.
 */
public interface DocumentsModel extends ValueConsumer<DocumentsCallback> {
    void loadDocuments(int index, ListLoadType loadType);
    void markDocumentRead(DMDocuments document);
    void openDocument(DMDocuments document);
    void downloadDocument(DMDocuments document);
}
