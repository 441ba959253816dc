package com.ixmedex.imscare.postlogin.dagger.component;

import com.ixmedex.imscare.postlogin.activity.InitialActivity;

/**
 * Entry point for the post-login screen. One inject call fills an InitialActivity's injected
 * fields.
 */
public interface PostLoginComponent {

    /**
     * Injects the dependencies of the given activity.
     *
     * @param initialActivity
     */
    void inject(InitialActivity initialActivity);


}
