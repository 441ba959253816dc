/*
 * Requests the form list for a recommended appointment from a ScheduleFormModel and shows the
 * outcome on a weakly held view. handleApptAction passes the appointment and its flag to
 * requestFormList. The model then reports back through the callbacks registered in the
 * constructor, which forward loader changes, the list or an error to the view once handleItem has
 * attached it.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter.impl;

import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListResponse;
import com.ixmedex.modules.todaysvisit.mvp.model.FormListView;
import com.ixmedex.modules.todaysvisit.mvp.model.ScheduleFormModel;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptActionPresenter;

import java.lang.ref.WeakReference;

public class FormPresenter implements RecommendedApptActionPresenter,FormListView {

    ScheduleFormModel model;
    /**
     * This is fully qualified because the imported FormListView is the model-side interface this
     * class implements, and it stays null until handleItem runs.
     */
    WeakReference<com.ixmedex.modules.todaysvisit.mvp.view.FormListView> viewRef;

    /**
     * Registering in the constructor means every model callback reaches this presenter. handleItem
     * must still come first, since viewRef stays null until then.
     */
    public FormPresenter(ScheduleFormModel scheduleFormModel) {
        this.model = scheduleFormModel;
        this.model.accept(this);
    }

    @Override
    public void showFormListError(String message) {
        if(this.viewRef.get() != null) this.viewRef.get().showError(message);
    }

    @Override
    public void showError(String message) {
        // Routing through showFormListError makes both error callbacks reach the view's showError
        // behind the same null check.
        showFormListError(message);
    }

    @Override
    public void showLoader() {
        if(this.viewRef.get() != null ) this.viewRef.get().showLoader();
    }

    @Override
    public void handleItem(com.ixmedex.modules.todaysvisit.mvp.view.FormListView view) {
        this.viewRef = new WeakReference<com.ixmedex.modules.todaysvisit.mvp.view.FormListView>(view);
    }

    @Override
    public void showFormList(FormListResponse formList) {
        if(this.viewRef.get() != null) this.viewRef.get().showForms(formList);
    }

    @Override
    public void hideLoader() {
        if(this.viewRef.get() != null) this.viewRef.get().hideLoader();
    }

    @Override
    public void handleApptAction(RecommendedAppt recommendedAppt, Boolean isFreeBeaconVisit) {
        // The Boolean is passed on as an object, so a null flag reaches the model unchanged.
        this.model.requestFormList(recommendedAppt, isFreeBeaconVisit);
    }
}
