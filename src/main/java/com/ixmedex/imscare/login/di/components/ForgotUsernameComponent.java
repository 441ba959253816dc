/*
 * Declares one inject method through which an implementation fills a ForgotUsernameFragment.
 */
package com.ixmedex.imscare.login.di.components;

import com.ixmedex.imscare.login.fragment.ForgotUsernameFragment;

public interface ForgotUsernameComponent {
    void inject(ForgotUsernameFragment forgotFragment);
}
