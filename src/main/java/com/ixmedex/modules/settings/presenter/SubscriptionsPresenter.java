package com.ixmedex.modules.settings.presenter;

/**
 * In BaseSubscriptionsPresenter, submit and setLoading hand their arguments to the model
 * unchanged.
 */
public interface SubscriptionsPresenter {

    /**
     * Load the subscriptions
     */
    void initialize();

    /**
     * Submit subscriptions
     * @param pin value handed to the model
     */
    void submit(String pin);

    /**
     * Set loading state
     * @param loading loading state
     */
    void setLoading(boolean loading);

}
