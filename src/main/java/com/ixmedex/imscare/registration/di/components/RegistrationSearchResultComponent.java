/*
 * Component contract with one injection target: it fills a RegistrationSearchResultFragment's
 * dependencies.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.imscare.registration.fragment.RegistrationSearchResultFragment;

public interface RegistrationSearchResultComponent {

    void inject(RegistrationSearchResultFragment module);
}
