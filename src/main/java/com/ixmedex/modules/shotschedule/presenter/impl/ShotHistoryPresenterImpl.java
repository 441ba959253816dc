/*
 * Sits between the shot history view and model. It registers itself as the model's callback in the
 * constructor, shows loading and starts the model's request, then forwards each result to the
 * view. The view must be attached through handleItem before any load or callback, since the other
 * methods call get on the view reference without checking that the reference itself exists.
 */
package com.ixmedex.modules.shotschedule.presenter.impl;

import com.ixmedex.modules.shotschedule.datamodel.DmShotHistory;
import com.ixmedex.modules.shotschedule.model.ShotHistoryCallback;
import com.ixmedex.modules.shotschedule.model.ShotHistoryModel;
import com.ixmedex.modules.shotschedule.presenter.ShotHistoryPresenter;
import com.ixmedex.modules.shotschedule.view.ShotHistoryView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShotHistoryPresenterImpl implements ShotHistoryPresenter, ShotHistoryCallback {
    /**
     * Held weakly so the presenter does not keep a closed screen alive; each use checks that the
     * view is still reachable.
     */
    private WeakReference<ShotHistoryView> view;
    private ShotHistoryModel model;

    public ShotHistoryPresenterImpl(ShotHistoryModel model) {
        this.model = model;
        this.model.accept(this);
    }

    @Override
    public void onEmpty() {
        if (view.get() != null) {
            view.get().showEmpty();
        }
    }

    @Override
    public void loadShotHistory() {
        if (view.get() != null) {
            view.get().showLoading();
        }
        // The request is issued even when the view is gone; its results are then dropped by the
        // reachability checks.
        model.loadShotHistory();
    }

    @Override
    public void onError(String message) {
        if (view.get() != null) {
            // On error the view gets onRetry before the message, the same onRetry call that
            // hideLoader makes.
            view.get().onRetry();
            view.get().showError(message);
        }
    }

    @Override
    public void handleItem(ShotHistoryView targetObject) {
        this.view = new WeakReference<>(targetObject);
    }

    @Override
    public void onLoaded(ArrayList<DmShotHistory> historyList) {
        if (view.get() != null) {
            view.get().showShotHistory(historyList);
        }
    }

    /*LoadingView: the same loading and error display as the load callbacks above*/
    @Override
    public void showLoader() {
        if (view.get() != null) {
            view.get().showLoading();
        }
    }

    @Override
    public void hideLoader() {
        if (view.get() != null) {
            view.get().onRetry();
        }
    }

    @Override
    public void showError(String error) {
        // Routed to onError so loader errors and load errors reach the view the same way.
        onError(error);
    }
}
