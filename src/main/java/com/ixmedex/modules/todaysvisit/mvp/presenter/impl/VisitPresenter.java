/*
 * Hands signed forms for an appointment to a SignFormModel for upload and relays the upload
 * feedback to a weakly held MessageView. showRecommendedForms passes the appointment, the forms
 * and both image maps to uploadSignedForms unchanged. The other methods map the model callbacks
 * onto the view's loader, warning and message methods, and each checks the weak reference first.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter.impl;

import android.graphics.Bitmap;

import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.mvp.model.SignFormModel;
import com.ixmedex.modules.todaysvisit.mvp.model.SignFormView;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptFormsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.MessageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class VisitPresenter implements RecommendedApptFormsPresenter,SignFormView {

    SignFormModel model;
    /**
     * This is typed as MessageView, and only its loader, showError, showWarning and showMessage
     * methods are used.
     */
    WeakReference<MessageView> viewRef;

    /**
     * Registering as the model's SignFormView routes upload results back here. handleItem must
     * still run before the first callback, because viewRef is only assigned there.
     */
    public VisitPresenter(SignFormModel signFormModel) {
        this.model = signFormModel;
        this.model.accept(this);
    }

    @Override
    public void showSignSuccess(String message) {
        // Success text is displayed through the view's showError, while this class's own showError
        // uses showMessage instead.
        if(viewRef.get() != null) viewRef.get().showError(message);
    }

    @Override
    public void showLoader() {
        if(viewRef.get() != null) viewRef.get().showLoader();
    }

    @Override
    public void handleItem(MessageView view) {
        this.viewRef =  new WeakReference<MessageView>(view);
    }

    @Override
    public void showSignError(String message) {
        // Signing errors are shown as warnings.
        if(viewRef.get() != null) viewRef.get().showWarning(message);
    }

    @Override
    public void hideLoader() {
        if(viewRef.get() != null) viewRef.get().hideLoader();
    }

    @Override
    public void showError(String message) {
        if(viewRef.get() != null) viewRef.get().showMessage(message);
    }

    @Override
    public void showRecommendedForms(RecommendedAppt recommendedAppt, ArrayList<DmForms> forms, HashMap<Integer, Bitmap> signImages, HashMap<Integer, Boolean> fileImages) {
        // The lists and maps are not checked for null or size here before they reach the model.
        model.uploadSignedForms(recommendedAppt,forms,signImages,fileImages);
    }
}
