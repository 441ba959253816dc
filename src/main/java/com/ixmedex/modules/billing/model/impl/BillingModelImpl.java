/*
 * Fetches pages of billing statements and single statement documents over Retrofit, sends each
 * result to presenter callbacks, and caches downloaded documents in the app's private files
 * directory. Each request is built from the Session singleton plus the device's Android id, then
 * sent through the injected ApiRequestHandler, which is stored under two generic types so list and
 * document calls share one handler. A document already on disk is reused when its bytes re-encode
 * to the same Base64 text the server sent; otherwise it is decoded and rewritten.
 * cancelPendingRequests reads the presenter saved by accept, while the load methods use the
 * presenter passed into each call.
 */
package com.ixmedex.modules.billing.model.impl;

import android.content.Context;
import android.util.Base64;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.billing.api.BillingDocApi;
import com.ixmedex.modules.billing.api.BillingListApi;
import com.ixmedex.modules.billing.model.BillingListModel;
import com.ixmedex.modules.billing.model.dao.BillingDocResponseDao;
import com.ixmedex.modules.billing.model.dao.BillingListRequestDao;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.billing.model.dao.GetBillingDocRequestDao;
import com.ixmedex.modules.billing.presenter.BillingListCallback;
import com.ixmedex.modules.billing.presenter.BillingPresenter;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Description: This is model class hold the business logic for the billing and payment module
 */

public class BillingModelImpl implements BillingListModel {

    private Retrofit retrofit;
    /**
     * listCallback and documentCallback both hold the one raw handler given to the constructor;
     * the unchecked assignment lets it serve both response types.
     */
    private ApiRequestHandler<BillingListResponseDao> listCallback;
    private ApiRequestHandler<BillingDocResponseDao> documentCallback;
    private DeviceInfo deviceHelper;
    /**
     * Set only by accept and read only by cancelPendingRequests.
     */
    private BillingListCallback presenter;
    /**
     * Used for the files directory, string resources and the analytics manager instance.
     */
    private Context context;

    public BillingModelImpl(Context context, Retrofit retrofit,
                            ApiRequestHandler billingListRequestDaoApiRequestHandler,
                            DeviceInfo deviceHelper) {

        this.retrofit = retrofit;
        this.listCallback = billingListRequestDaoApiRequestHandler;
        this.deviceHelper = deviceHelper;
        documentCallback = billingListRequestDaoApiRequestHandler;
        this.context = context;
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot: "Stmt.PDF"
     * gives "PDF", "readme" gives "".
     */
    private String getFileExtension(String fileName) {
        int dotIndex = fileName.lastIndexOf('.');
        return (dotIndex == -1) ? "" : fileName.substring(dotIndex + 1);
    }

    /**
     * Lower-cases the extension, then maps xml to html and tiff, tif, rtf and doc to pdf; any
     * other extension passes through unchanged. Example: "Bill.TIF" gives "tif", which becomes
     * "pdf".
     */
    private String getDocumentExtension(String fileName) {
        String extension = getFileExtension(fileName).toLowerCase();
        List<String> imageExtensions = new ArrayList<>();
        imageExtensions.add("tiff");
        imageExtensions.add("tif");
        imageExtensions.add("rtf");
        imageExtensions.add("doc");

        if (extension.equalsIgnoreCase("xml")) {
            extension = "html";
        }

        if (imageExtensions.contains(extension)) {
            extension = "pdf";
        }

        return extension;
    }

    /**
     * Compares by Base64-encoding the file's bytes with the same DEFAULT flags and comparing
     * strings, so the server text must match that encoding exactly, line breaks included. If
     * reading throws, an empty byte array is encoded instead, so any non-empty document compares
     * unequal and the caller rewrites the file. A null document never counts as up to date.
     */
    private boolean isFileUpToDate(File file, String base64Document) {

        byte[] fileData = new byte[0];
        try {
            fileData = AppUtils.readFileBytes(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String base64File = Base64.encodeToString(fileData, Base64.DEFAULT);

        return base64Document != null && base64File != null && base64File.equals(base64Document);
    }

    /**
     * Both paths are resolved canonically, which removes ".." segments. The directory path gets a
     * trailing separator before the prefix test, so a sibling such as "files2/x" is not taken as
     * inside "files". An IOException during resolution counts as outside.
     */
    private boolean isInsideDirectory(File directory, File file) {
        try {
            String basePath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Logs an event whose name is the enum's toString, with no parameters, through the analytics
     * manager for the stored context.
     */
    private void logAnalyticsEvent(AnalyticsEvent eventName) {

        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(eventName.toString());
        AnalyticsManager.Companion.getInstance(this.context).logEvent(events);
    }

    /**
     * Decodes the Base64 text and overwrites the whole file. Parent directories are created only
     * when the file does not exist yet. Returns false if decoding, opening or writing throws.
     */
    private boolean writeBase64File(File file, String base64Document) {

        boolean fileStored = false;

        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }

        try {
            byte[] binaryData = Base64.decode(base64Document, Base64.DEFAULT);
            // try-with-resources closes the stream even when write or flush throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(binaryData);
                fos.flush();
            }
            // Reached only when decoding, writing and closing all succeeded.
            fileStored = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileStored;
    }

    /**
     * Requests one page and, on success, calls the presenter in a fixed order: the list, the
     * balance, the balance label, the last payment date and amount, then a loading toggle.
     * isLastOne chooses how the list and errors are shown.
     */
    @Override
    public void loadBillingList(int pageIndex, final boolean isLastOne, final BillingListCallback presenter) {

        // The request is built before the call so page numbering is fixed at 20 records per page.
        final BillingListRequestDao requestDao = buildBillingListRequest(pageIndex);
        listCallback.executeWrapped(retrofit.create(BillingListApi.class).
                fetchBillingList(requestDao), new ResponseCallback<BillingListResponseDao>() {

            @Override
            public void onSuccess(BillingListResponseDao billingListResponseDao, String message) {

                List<BillingListResponseDao.BillingStatement> billingList = billingListResponseDao.getBillingList();

                // When isLastOne is true, the list goes to showStatements even if it is empty.
                // Otherwise a non-empty list goes to showFilteredStatements and logs an analytics
                // event, and an empty one calls onDataChanged.
                if (isLastOne) {
                    presenter.showStatements(billingList);
                } else {

                    if (billingList.size() != 0) {
                        presenter.showFilteredStatements(billingList);
                        logAnalyticsEvent(AnalyticsEvent.VIEW_BILLING_STATEMENTS_LISTING);
                    } else {
                        presenter.onDataChanged();
                    }
                }

                // The balance string is shown with a dollar sign prepended; for example "125.50"
                // becomes "$125.50".
                presenter.showMessage("$" + billingListResponseDao.getStrBalance());

                // The balance label is sent only when the response has one.
                if (billingListResponseDao.getStrBalanceLabel() != null) {
                    presenter.showSuccess(billingListResponseDao.getStrBalanceLabel());
                }
                BillingListResponseDao.LastPayment lastPayment = billingListResponseDao.getLastPayment();

                if (lastPayment != null) {

                    try {
                        // Reformats the receipt date from year-month-day to day, short month name,
                        // year. If parsing fails, only the date call is skipped and the amount is
                        // still shown.
                        presenter.showWarning(DateFormatUtils.reformatDate(lastPayment.getReceiptDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                    } catch (InvalidDateFormatException e) {
                        e.printStackTrace();
                    }
                    presenter.showInfo("$" + lastPayment.getAmount());
                }

                // Only an explicit "Y", in any case, calls hideLoading. A null or any other value
                // calls showLoading.
                if(billingListResponseDao.getStrShowBalance()!=null && billingListResponseDao.getStrShowBalance().equalsIgnoreCase("Y")) {
                    presenter.hideLoading();
                } else {
                    presenter.showLoading();
                }
            }

            @Override
            public void onError(int code, String message) {

                // Both error paths use the same routing: showDetail when isLastOne is true,
                // otherwise showToast. The code and any server body are ignored.
                if(isLastOne) {
                    presenter.showDetail(message);
                } else
                    presenter.showToast(message);
            }

            @Override
            public void onServerError(int code, String message, BillingListResponseDao billingListResponseDao) {

                if(isLastOne) {
                    presenter.showDetail(message);
                } else
                    presenter.showToast(message);
            }
        });
    }

    protected BillingListRequestDao buildBillingListRequest(int pageIndex) {

        // Turns a 1-based page into a 1-based start record with 20 records per page. Page 1 gives
        // start 1, and page 3 gives (3-1)*20+1 = 41. A page of 0 gives -19, which is sent
        // unchanged.
        int startIndex = (Integer.valueOf(pageIndex)-1) * 20;

        BillingListRequestDao request = new BillingListRequestDao();
        Session session = Session.getInstance();
        request.setStrPatientId(session.getPatientId());
        request.setStrToken(session.getToken());
        request.setStrPatientPortalLoginId(session.getLoginId());
        request.setStrLogId(session.getLogId());
        request.setStrDeviceId(deviceHelper.getAndroidId());
        request.setRecordPerPage("20");
        request.setStartRecord(String.valueOf(startIndex + 1));
        return request;
    }

    /**
     * The local file name is the part of documentPath after its last backslash. For "a\b\stmt.pdf"
     * the file is files/stmt.pdf. A path with no backslash gives lastIndexOf -1, so the whole
     * string is used.
     */
    @Override
    public void loadStatement(final String documentPath, final BillingListCallback presenter) {

        GetBillingDocRequestDao requestDao = new GetBillingDocRequestDao();
        Session session = Session.getInstance();
        requestDao.setPatiendtId(session.getPatientId());
        requestDao.setToken(session.getToken());
        requestDao.setLoginId(session.getLoginId());
        requestDao.setLogId(session.getLogId());
        requestDao.setDeviceId(deviceHelper.getAndroidId());
        requestDao.setDocPathOfBilling(documentPath);

        documentCallback.executeWrapped(retrofit.create(BillingDocApi.class).
                fetchBillingDoc(requestDao), new ResponseCallback<BillingDocResponseDao>() {

            @Override
            public void onSuccess(BillingDocResponseDao billingDocResponseDao, String message) {

                String base64Document = billingDocResponseDao.getBillingDocument();
                String documentExtension = getDocumentExtension(documentPath);
                File filesDir = context.getFilesDir();
                String fileName = documentPath.substring(documentPath.lastIndexOf("\\") + 1);
                File file = new File(filesDir.getAbsolutePath() + File.separator + fileName);
                // A name that resolves outside the files directory, such as one with ".."
                // segments, is never written; the save-failed string is sent instead.
                if (!isInsideDirectory(filesDir, file)) {
                    presenter.showDocument(context.getString(ResourceIds.documentSaveFailed));
                } else if (file.exists() && isFileUpToDate(file, base64Document)) {
                    presenter.showErrorMessage(file.getAbsolutePath());
                    //present file from disk.
                    logAnalyticsEvent(AnalyticsEvent.VIEW_BILLING_STATEMENT);
                } else if (writeBase64File(file, base64Document)) {
                    //present file from disk.
                    presenter.showErrorMessage(file.getAbsolutePath());
                } else {
                    // Reached when writeBase64File returns false, so the user sees the same
                    // save-failed string as for an out-of-directory name.
                    presenter.showDocument(context.getString(ResourceIds.documentSaveFailed));
                }
            }

            @Override
            public void onError(int code, String message) {

                // Both transport and server errors pass the handler's message to showDocument, the
                // same callback used for save failures.
                presenter.showDocument(message);
            }

            @Override
            public void onServerError(int code, String message, BillingDocResponseDao billingDocResponseDao) {
                presenter.showDocument(message);
            }
        });
    }

    @Override
    public void accept(BillingListCallback presenter) {
        // Only cancelPendingRequests reads this; it does not replace the presenter arguments of
        // the load methods.
        this.presenter = presenter;
    }

    /**
     * Uses the presenter stored by accept, so accept must have run first.
     */
    @Override
    public void cancelPendingRequests() {

        // Calls onRetry only when the credit-card feature value is non-null and PaymentUtils
        // reports its Y flag unset. Every other case calls showEmptyState.
        if(Session.getInstance().getFeatures().getEnableCreditCardFeature() !=null && !PaymentUtils.INSTANCE.isYFlagSet())
            presenter.onRetry();
        else
            presenter.showEmptyState();
    }

    @Override
    public void loadPaymentDetails(int paymentType, BillingPresenter billingPresenter) {

        // Type 0 selects the default label; every other value, including negatives, selects the
        // other label.
        if (paymentType == 0) {
            billingPresenter.searchStatements(context.getResources().getString(ResourceIds.paymentTypeDefaultLabel));
        } else {
            billingPresenter.searchStatements(context.getResources().getString(ResourceIds.paymentTypeOtherLabel));
        }
    }
}
