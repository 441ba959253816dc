/*
 * Declares one inject method through which an implementation fills a LoginActivity.
 */
package com.ixmedex.imscare.login.di.components;

import com.ixmedex.imscare.login.activity.LoginActivity;

public interface LoginActivityComponent {
    void inject(LoginActivity loginActivity);
}
