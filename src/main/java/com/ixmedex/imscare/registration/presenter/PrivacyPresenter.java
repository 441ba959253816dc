/*
 * Declares two calls: one submits a privacy policy request, and the other records the user's
 * acceptance choice.
 */
package com.ixmedex.imscare.registration.presenter;

import com.ixmedex.imscare.registration.model.dao.PrivacyPolicyRequest;

public interface PrivacyPresenter {
    void submitPrivacyPolicy(PrivacyPolicyRequest dataRequest);

    void updatePrivacyPolicy(boolean accepted);
}
