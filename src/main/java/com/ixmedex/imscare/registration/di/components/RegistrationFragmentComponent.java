/*
 * Declares the injection operation for a RegistrationFragment, which
 * RegistrationFragmentComponentImpl implements.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.imscare.registration.fragment.RegistrationFragment;

public interface RegistrationFragmentComponent {
    void inject(RegistrationFragment target);
}
