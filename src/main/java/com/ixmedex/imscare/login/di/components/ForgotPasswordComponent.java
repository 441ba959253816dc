/*
 * Declares one inject method through which an implementation fills a ForgotPasswordFragment.
 */
package com.ixmedex.imscare.login.di.components;

import com.ixmedex.imscare.login.fragment.ForgotPasswordFragment;

public interface ForgotPasswordComponent {
    void inject(ForgotPasswordFragment forgotPasswordFragment);
}
