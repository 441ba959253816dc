/*
 * Sends privacy policy requests and consent to the model and reflects the model's callbacks in the
 * view. A request shows progress first. onComplete then hides progress and dismisses the dialog,
 * while showPrivacyPolicy hides progress and shows the message.
 */
package com.ixmedex.imscare.registration.presenter.impl;

import com.ixmedex.imscare.registration.model.PrivacyPolicyPresenter;
import com.ixmedex.imscare.registration.model.dao.PrivacyPolicyRequest;
import com.ixmedex.imscare.registration.presenter.PrivacyPresenter;
import com.ixmedex.imscare.registration.view.PrivacyPolicyView;

import java.lang.ref.WeakReference;

public class PrivacyPolicyPresenterImpl implements PrivacyPresenter, com.ixmedex.imscare.registration.model.PrivacyPolicyView {

    /**
     * The view is held weakly so this presenter does not keep it alive; each view call checks
     * get() first and is skipped once the view has been collected.
     */
    private WeakReference<PrivacyPolicyView> viewRef;
    private PrivacyPolicyPresenter model;

    public PrivacyPolicyPresenterImpl(PrivacyPolicyView view, PrivacyPolicyPresenter model) {
        viewRef = new WeakReference<>(view);
        this.model = model;
    }

    @Override
    public void showPrivacyPolicy(String errorMessage) {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().showMessage(errorMessage);
        }
    }

    @Override
    public void submitPrivacyPolicy(PrivacyPolicyRequest policyRequest) {
        if (viewRef.get() != null)
            viewRef.get().showProgress();
        // The model call runs even when the view is gone, so the request is sent either way.
        model.requestPrivacyPolicy(policyRequest, this);
    }

    @Override
    public void onComplete() {
        if (viewRef.get() != null) {
            viewRef.get().hideProgress();
            viewRef.get().dismissDialog();
        }
    }

    @Override
    public void updatePrivacyPolicy(boolean accepted) {
        // Consent goes straight to the model without showing progress first.
        model.submitConsent(accepted, this);
    }
}
