/*
 * Fetches a paged document list, marks documents read, checks connectivity before opening, and
 * downloads document files into app storage, reporting results only through the DocumentsCallback
 * set by accept. Each request is built from Session values and sent through one ApiRequestHandler,
 * whose ResponseCallback routes success, client error and server error to the matching callback
 * methods. Downloads arrive as Base64 text, are compared with any stored copy, and are written
 * under the app files directory under a name built from the transaction id and a mapped extension.
 * Downloading and opening reach callback directly in places, so accept needs to run first.
 */
package com.ixmedex.modules.documents.model.impl;

import android.content.Context;
import android.util.Base64;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.documents.api.DocumentsApi;
import com.ixmedex.modules.documents.datamodels.DMDocuments;
import com.ixmedex.modules.documents.datamodels.dao.DocumentFileRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentReadRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentRequestDao;
import com.ixmedex.modules.documents.datamodels.dao.DocumentsResponseDao;
import com.ixmedex.modules.documents.model.DocumentsCallback;
import com.ixmedex.modules.documents.model.DocumentsModel;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.modules.utils.ListLoadType;
import com.ixmedex.modules.utils.NetworkType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DocumentsModelImpl implements DocumentsModel {

    private Context context;
    private DocumentsApi documentsApi;
    /**
     * Receiver of all reported results; it is set only by accept and stays null until then, which
     * is why most response handlers check it.
     */
    private DocumentsCallback callback;
    private ApiRequestHandler<DocumentsResponseDao> documentsListCallback;
    private ApiRequestHandler<String> stringCallback;

    public DocumentsModelImpl(Context context, DocumentsApi documentsApi, ApiRequestHandler apiRequestHandler) {
        this.context = context;
        this.documentsApi = documentsApi;
        // The same raw handler is stored under both typed fields, so list requests and string
        // requests share one handler instance; the raw parameter type lets both assignments
        // compile as unchecked conversions.
        this.documentsListCallback = apiRequestHandler;
        this.stringCallback = apiRequestHandler;
        ////fireBase Event
        logFirebaseEvent(AnalyticsEvent.VIEW_DOCUMENT_LISTING);
    }

    /**
     * Shows the download message through showError, then builds the file request from the
     * document's path and transaction id, the session's patient, log, token and login ids, and the
     * device's Android id; the response carries the file content as Base64 text.
     */
    private void fetchDocumentFile(final DMDocuments document) {
        callback.showError(context.getString(ResourceIds.documentDownloadMessage));
        DeviceInfo deviceInfo = new DeviceInfo(context);
        DocumentFileRequestDao requestDao = new DocumentFileRequestDao();
        requestDao.setPatient_id(Session.getInstance().getPatientId());
        requestDao.setDoc_path(document.getDoc_path());
        requestDao.setTran_id(document.getTran_id());
        requestDao.setDevice_id(deviceInfo.getAndroidId());
        requestDao.setLog_id(Session.getInstance().getLogId());
        requestDao.setToken(Session.getInstance().getToken());
        requestDao.setPatient_portal_login_id(Session.getInstance().getLoginId());

        stringCallback.executeWrapped(
                documentsApi.getDocumentFile(requestDao),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        callback.hideLoader();
                        String extension = getDocumentExtension(document);
                        File parentDir = context.getFilesDir();
                        // The local name is the transaction id plus the mapped extension, so
                        // transaction id 123 with doc path report.TIF gives 123.pdf inside the
                        // files directory, and a later download of the same document targets the
                        // same file.
                        File docFile = new File(parentDir.getAbsolutePath() + File.separator + document.getTran_id() + "." + extension);
                        // Reuse the stored file only when its content matches the downloaded data
                        if (!docFile.exists() || !isFileUpToDate(docFile, data)) {
                            // The path is shown only when decoding and writing succeeded;
                            // otherwise the save-failed message is reported instead.
                            if (saveBase64File(docFile, data)) {
                                callback.showDocumentFile(docFile.getAbsolutePath());
                            } else {
                                callback.showDocumentError(context.getString(ResourceIds.documentSaveFailedMessage));
                            }
                        } else {
                            // Identical content is already on disk, so it is shown without being
                            // rewritten.
                            callback.showDocumentFile(docFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Both failure paths hide the loader and report the server's message as a
                        // document error.
                        if (callback != null) {
                            callback.hideLoader();
                            callback.showDocumentError(message);
                        }
                    }

                    @Override
                    public void onServerError(int errorCode, String message, String errorData) {
                        if (callback != null) {
                            callback.hideLoader();
                            callback.showDocumentError(message);
                        }
                    }

                });
    }

    private String getFileExtension(String filePath) {
        String extension;
        // Takes everything after the last dot anywhere in the path, so "a/report.pdf" gives "pdf",
        // while a path with no dot gives an empty string; the search is not limited to the last
        // path segment.
        int idx = filePath.lastIndexOf('.');
        if(idx!=-1){
            extension = filePath.substring(idx+1);
        } else {
            extension = "";
        }

        return extension;
    }

    // XML documents are stored as HTML; TIFF and RTF documents are stored as PDF
    private String getDocumentExtension(DMDocuments document) {
        // The extension is lower-cased first so the later checks see one case: "scan.TIF" gives
        // "tif", which the list turns into "pdf", "notes.xml" becomes "html", and any other
        // extension passes through unchanged.
        String docExtension = getFileExtension(document.getDoc_path()).toLowerCase();
        ArrayList<String> imagesExtensions = new ArrayList<>();
        imagesExtensions.add("tiff");
        imagesExtensions.add("tif");
        imagesExtensions.add("rtf");
        if(docExtension.equalsIgnoreCase("xml")){
            docExtension = "html";
        }
        if(imagesExtensions.contains(docExtension)){
            docExtension = "pdf";
        }
        return docExtension;
    }

    /**
     * Re-encodes the stored bytes with Base64.DEFAULT, which wraps lines with newlines, and
     * compares the result to data exactly, so the file counts as current only if the server text
     * uses the same encoding and wrapping. If reading throws, the exception is printed and an
     * empty byte array is encoded instead.
     */
    private boolean isFileUpToDate(File file, String data) {
        byte[] fileStringBytes = new byte[0];
        try {
            fileStringBytes = AppUtils.readFileBytes(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encodedResult = Base64.encodeToString(fileStringBytes, Base64.DEFAULT);
        if (data != null && encodedResult != null && encodedResult.equals(data)) {
            return true;
        }
        return false;
    }

    /**
     * Sends an event named by the enum constant's toString through the AnalyticsManager instance
     * obtained for this context.
     */
    private void logFirebaseEvent(AnalyticsEvent event) {
        FireBaseEvents fbEvents = new FireBaseEvents();
        fbEvents.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fbEvents);
    }

    /**
     * Returns false when decoding or the write fails.
     */
    private boolean saveBase64File(File file, String data) {
        boolean result = false;
        // Parent directories are created only when the target is missing; an existing file is
        // truncated and overwritten when the FileOutputStream opens it.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // Decoding runs before the stream is opened, so malformed Base64 throws before
            // anything is written and leaves an existing file untouched.
            byte[] fileDataBytes = Base64.decode(data, Base64.DEFAULT);
            fos = new FileOutputStream(file);
            fos.write(fileDataBytes);
            fos.flush();
            fos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream may already have been closed in the try block; this close also covers the
            // cases where write or flush threw first.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public void downloadDocument(DMDocuments document) {
        fetchDocumentFile(document);
    }

    @Override
    public void loadDocuments(final int index, final ListLoadType loadType) {
        DocumentRequestDao requestDao = new DocumentRequestDao();
        // Converts a 1-based page index into a 1-based start record with 20 records per page:
        // index 1 gives start 1, and index 3 gives (2 * 20) + 1 = 41.
        requestDao.setStart(String.valueOf(((index - 1) * 20) + 1));
        requestDao.setRecordPerPage(String.valueOf(20));

        documentsListCallback.executeWrapped(documentsApi.getDocumentList(requestDao),
                new ResponseCallback<DocumentsResponseDao>() {
            @Override
            public void onSuccess(DocumentsResponseDao data, String message) {
                // The session's unread count is updated from every successful response, whether or
                // not a callback is attached.
                Session.getInstance().getCounts()
                        .setUnreadDocumentCount(data.getUnreadDocCount());
                // The load type picks the callback pair: LOAD_MORE appends a page or signals the
                // end of the list, and REFRESH shows the refreshed documents or signals an empty
                // result. A null or zero-size list counts as empty.
                switch (loadType) {
                    case LOAD_MORE:
                        if (callback != null) {
                            if (data.getDocumentsList() != null && data.getDocumentsList().size() > 0) {
                                callback.appendDocuments(data.getDocumentsList());
                            } else {
                                callback.showLoadMoreEmpty(message);
                            }
                        }
                        break;
                    case REFRESH:
                        if (callback != null) {
                            if (data.getDocumentsList() != null && data.getDocumentsList().size() > 0) {
                                callback.showRefreshedDocuments(data.getDocumentsList());
                            } else {
                                callback.showRefreshEmpty(message);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onError(int code, String message) {
                // Client-side failures only report the message, and the unread count is left as it
                // was.
                switch (loadType) {
                    case LOAD_MORE:
                        if (callback != null) {
                            callback.showLoadMoreError(message);
                        }
                        break;
                    case REFRESH:
                        if (callback != null) {
                            callback.showRefreshError(message);
                        }
                        break;
                }
            }

            @Override
            public void onServerError(int code, String message, DocumentsResponseDao data) {
                // Server errors still carry a response body, and the unread count is taken from it
                // before the outcome is reported.
                Session.getInstance().getCounts().setUnreadDocumentCount(data.getUnreadDocCount());
                if (callback != null) {
                    // Code 0 means no documents were found
                    if (code == 0 && loadType == ListLoadType.LOAD_MORE) {
                        callback.showLoadMoreEmpty(message);
                    } else if (code == 0 && loadType == ListLoadType.REFRESH) {
                        callback.showRefreshEmpty(message);
                    } else if (loadType == ListLoadType.LOAD_MORE) {
                        callback.showLoadMoreError(message);
                    } else if (loadType == ListLoadType.REFRESH) {
                        callback.showRefreshError(message);
                    }
                }
            }


        });
    }

    @Override
    public void markDocumentRead(final DMDocuments document) {
        // Sends the same identity fields as the file request, without the doc path. Success only
        // logs the view-document analytics event, and both failure paths do nothing, so the
        // callback never hears about this request.
        DeviceInfo deviceInfo = new DeviceInfo(context);
        DocumentReadRequestDao requestDao = new DocumentReadRequestDao();
        requestDao.setPatient_id(Session.getInstance().getPatientId());
        requestDao.setTran_id(document.getTran_id());
        requestDao.setDevice_id(deviceInfo.getAndroidId());
        requestDao.setLog_id(Session.getInstance().getLogId());
        requestDao.setToken(Session.getInstance().getToken());
        requestDao.setPatient_portal_login_id(Session.getInstance().getLoginId());
        stringCallback.executeWrapped(documentsApi.setDocumentRead(requestDao),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String message, String data) {
                        ////fireBase Event
                            logFirebaseEvent(AnalyticsEvent.VIEW_DOCUMENT);
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }

                    @Override
                    public void onServerError(int errorCode, String message, String error) {

                    }
                });
    }

    @Override
    public void openDocument(final DMDocuments document) {
        // The checks run in order: a connection over mobile data gives a warning carrying the
        // document, no connection gives the no-internet message, and any other connection shows
        // the document directly.
        if (MiscUtils.isNetworkConnected(context)
                && AppUtils.getNetworkType(context) == NetworkType.MOBILE_DATA) {
            if (callback != null) {
                callback.showMobileDataWarning(document);
            }
        } else if (!MiscUtils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.showNoInternet();
            }
        } else {
            callback.showDocument(document);
        }
    }

    @Override
    public void accept(DocumentsCallback callback) {
        // Replaces any earlier callback; DocumentsPresenterImpl passes itself here from its
        // constructor.
        this.callback = callback;
    }
}
