/*
 * Declares one operation that fills the injected members of a RegistrationActivity.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.imscare.registration.activity.RegistrationActivity;

public interface RegistrationActivityComponent {
    void inject(RegistrationActivity target);
}
