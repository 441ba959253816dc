/*
 * Base for billing form presenters, sitting between a BillingFormView and a BillingApiModel with
 * no logic of its own. Field calls go straight to the view, while loading, sharing, saving,
 * scheduling, service and payment requests go to the model with this presenter as the last
 * argument. setPage, initialize and openDatePicker are left to subclasses, which is why the class
 * is abstract. Both collaborators are set once in the constructor and must be non-null, since each
 * forwarding method dereferences one without a check.
 */
package com.ixmedex.modules.billing.presenter.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;

import com.ixmedex.modules.billing.model.BillingApiModel;
import com.ixmedex.modules.billing.presenter.BaseBillingPresenter;
import com.ixmedex.modules.billing.presenter.BillingFormPresenter;
import com.ixmedex.modules.billing.view.BillingFormView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public abstract class BaseBillingPresenterImpl implements BaseBillingPresenter, BillingFormPresenter {

    /**
     * Receives every form update; protected so subclasses can also drive it directly, as
     * BillingFormPresenterImpl does for the page and date picker.
     */
    protected BillingFormView view;
    /**
     * Target of every data and service request; each request passes this presenter along as its
     * last argument.
     */
    protected BillingApiModel model;

    public BaseBillingPresenterImpl(BillingFormView view, BillingApiModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void showOptions(ArrayList<String> list, int id) {
        view.showOptions(list, id);
    }

    @Override
    public void reset() {
        // Nothing to reset by default.
    }

    @Override
    public void setSubtitle(String subtitle) {
        view.setSubtitle(subtitle);
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    @Override
    public void loadData() {
        model.loadBillingHistory(this);
    }

    @Override
    public void shareText(CharSequence message, Context context) {
        model.showErrorMessage(message, context, this);
    }

    @Override
    public void clearFields() {
        view.clearFields();
    }

    @Override
    public void setTitle(String title) {
        // setTitle and setLabel both reach the view's setLabel; the view's own setTitle is only
        // set through the label argument of setupField.
        view.setLabel(title);
    }

    @Override
    public void setInputValue(String inputValues) {
        view.setInputValue(inputValues);
    }

    @Override
    public void saveFile(String fileName, String content) {
        model.downloadStatementFile(fileName, content, this);
    }

    @Override
    public void openScreen(String screenId, Bundle isDirectRequest) {
        model.requestPatientService(screenId, isDirectRequest, this);
    }

    @Override
    public void scheduleReminder(Calendar calendar, int requestCode, ArrayList<String> params1, int params) {
        model.scheduleBillPayment(calendar, requestCode, params1, params, this);
    }

    /**
     * Configures a whole field in one call: the label becomes the view's title and the hint
     * becomes its helper text, not its hint, so setHint stays a separate call.
     */
    @Override
    public void setupField(Drawable startIcon, String label, String hint, Drawable endIcon, InputFilter adapter) {
        view.setIcon(startIcon);
        view.setEndIcon(endIcon);
        view.setInputFilter(adapter);
        view.setTitle(label);
        view.setHelperText(hint);
    }

    @Override
    public void launchActivity(String activityType, Bundle extras) {
        model.requestService(activityType, extras, this);
    }

    @Override
    public void setVisible(boolean isVisible) {
        view.setVisible(isVisible);
    }

    @Override
    public void sendEvent(String eventName, HashMap<String, Object> data) {
        model.sendPaymentRequest(eventName, data, this);
    }

    @Override
    public void setStatus(String status) {
        view.setStatus(status);
    }

    @Override
    public void setDescription(String description) {
        view.setDescription(description);
    }

    @Override
    public void setLabel(String label) {
        view.setLabel(label);
    }

    @Override
    public void setHint(String hint) {
        view.setHint(hint);
    }

}
