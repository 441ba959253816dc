/*
 * Entry point through which a LoginDobFragment receives its injected fields.
 */
package com.ixmedex.imscare.logindob.di.components;

import com.ixmedex.imscare.logindob.fragments.LoginDobFragment;

public interface LoginDobComponent {
    void inject(LoginDobFragment loginDobFragment);
}
