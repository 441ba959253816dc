/*
 * Uploads the patient's signatures for the forms of one appointment. uploadSignedForms turns each
 * checked, signed form into an upload object through buildSignedForms, wraps the list in one
 * request and reports the outcome to SignFormView. Forms, signatures and checkbox states line up
 * by index: entry i of the form list pairs with key i in both maps. accept must supply the view
 * before an upload, since the progress message and every callback use it.
 */
package com.ixmedex.modules.todaysvisit.mvp.model.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.todaysvisit.api.FormApi;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.UploadSignRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.UploadSignRequestDao.UploadFormObj;
import com.ixmedex.modules.todaysvisit.mvp.model.SignFormModel;
import com.ixmedex.modules.todaysvisit.mvp.model.SignFormView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public class SignFormPresenter implements SignFormModel {

    protected Context context;
    protected Retrofit retrofit;
    protected ApiRequestHandler networkClient;
    protected SignFormView view;

    public SignFormPresenter(Context context, Retrofit retrofit, ApiRequestHandler networkClient) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
    }

    @Override
    public void accept(SignFormView view) {
        this.view = view;
    }

    /**
     * Shows the upload message through showError first; each callback then calls hideLoader, and
     * success also logs ACTION_FORM_SIGNED.
     */
    @Override
    public void uploadSignedForms(RecommendedAppt recommended_appt, ArrayList<DmForms> mFormlist,
                                  HashMap<Integer, Bitmap> mSignatureArrayList, HashMap<Integer, Boolean> mCheckedArrayList) {

        if (MiscUtils.isNetworkConnected(context)) {
            view.showError(context.getString(ResourceIds.uploadSignMessage));

            final FormApi formApi = retrofit.create(FormApi.class);
            UploadSignRequestDao uploadSignRequestDao = new UploadSignRequestDao();
            // Meeting appointments get the UPLOAD_SIGNED_DOC_MEETING command; others keep the
            // request's default command.
            if (recommended_appt.isFromMeetingScreen()) {
                uploadSignRequestDao.setStrCommand("UPLOAD_SIGNED_DOC_MEETING");
            }
            // The list can be empty when no form is both checked and signed; the request is still
            // sent.
            List<UploadFormObj> uploadFormObjList = buildSignedForms(recommended_appt, mFormlist, mSignatureArrayList, mCheckedArrayList);
            uploadSignRequestDao.setData(uploadFormObjList);

            networkClient.executeWrapped(formApi.uploadSignature(uploadSignRequestDao), new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object response, String message) {
                    view.hideLoader();
                    view.showSignSuccess(message);
                    logEvent(AnalyticsEvent.ACTION_FORM_SIGNED);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    view.hideLoader();
                    view.showSignError(errorMsg);
                }

                @Override
                public void onServerError(int errorCode, String errorMsgToDisplay, Object toSendBack) {
                    view.hideLoader();
                    view.showSignError(errorMsgToDisplay);
                }
            });
        } else {
            // Offline, only hideLoader is called and nothing is uploaded.
            view.hideLoader();
        }
    }


    /**
     * Walks the form indices from 0 to size-1 and keeps a form only when its checked flag is true
     * and a signature bitmap exists. For example with three forms, checked {0:true, 1:false,
     * 2:true} and signatures {0:bitmap}, only form 0 is sent: form 1 is unchecked and form 2 has
     * no bitmap.
     */
    private List<UploadFormObj> buildSignedForms(RecommendedAppt recommended_appt, final ArrayList<DmForms> mFormlist, final HashMap<Integer, Bitmap> mSignatureArrayList, final HashMap<Integer, Boolean> mCheckedArrayList) {
        List<UploadFormObj> uploadFormObjList = new ArrayList<>();
        for (int frm = 0; frm < mFormlist.size(); frm++) {

            Bitmap bmpSign = mSignatureArrayList.get(frm);
            // Every index needs a checked entry, because a missing key unboxes null and throws; a
            // missing signature is simply skipped.
            if (mCheckedArrayList.get(frm) && bmpSign != null) {
                UploadFormObj uploadFormObj = new UploadFormObj();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The signature is compressed as JPEG at quality 100 and Base64-encoded with
                // DEFAULT flags, which inserts line breaks into the string.
                bmpSign.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                String base64Image = Base64.encodeToString(bytes, Base64.DEFAULT);

                uploadFormObj.setPatient_sign(base64Image);
                uploadFormObj.setCheckin_id(recommended_appt.getCheckin_id());
                uploadFormObj.setForm_id(mFormlist.get(frm).getFormId());
                uploadFormObj.setTemplate_id(mFormlist.get(frm).getTemplateId());
                // Sign date is the device's current date as yyyy-MM-dd, taken per form.
                uploadFormObj.setSign_date(DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd"));

                // Schedule id is added only when isVersionAtLeast24 returns true; otherwise the
                // object carries only the signature, check-in, form and template ids and the date.
                if (AndroidVersionChecker.isVersionAtLeast24()) {
                    uploadFormObj.setSchedule_id(recommended_appt.getTran_id());
                }
                uploadFormObjList.add(uploadFormObj);
            }
        }
        return uploadFormObjList;
    }

    private void logEvent(AnalyticsEvent eventname) {
        FireBaseEvents fireBaseEvent= new FireBaseEvents();
        fireBaseEvent.setEventName(eventname.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvent);
    }
}
