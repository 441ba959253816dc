/*
 * Concrete presenter over SubscriptionsPresenterImpl that changes only hideLoading, passing it
 * straight to the view; every other callback keeps the mapping it inherits.
 */
package com.ixmedex.modules.settings.presenter.impl;

import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.view.SettingsScreenView;

public class ExtendedSubscriptionsPresenter extends SubscriptionsPresenterImpl {

    public ExtendedSubscriptionsPresenter(SettingsScreenView view, SettingsAdapterModel model) {
        super(view, model);
    }

    /**
     * Here hideLoading only reveals the content and shows no message.
     */
    @Override
    public void hideLoading() {
        view.hideLoading();
    }

}
