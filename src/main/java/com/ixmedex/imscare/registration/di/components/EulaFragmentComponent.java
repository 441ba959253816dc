/*
 * Declares one operation that fills the injected members of an EulaFragment.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.imscare.registration.fragment.EulaFragment;

public interface EulaFragmentComponent {
    void inject(EulaFragment target);
}
