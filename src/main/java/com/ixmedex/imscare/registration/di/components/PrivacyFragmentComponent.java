/*
 * Declares one operation that fills the injected members of a PrivacyFragment.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.imscare.registration.fragment.PrivacyFragment;

public interface PrivacyFragmentComponent {
    void inject(PrivacyFragment target);
}
