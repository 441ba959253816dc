/*
 * Injection contract for ClinicListFragment: an implementation fills in the fragment's injected
 * fields.
 */
package com.ixmedex.imscare.login.di.components;

import com.ixmedex.imscare.login.fragment.ClinicListFragment;

public interface ClinicListComponent {

    void inject(ClinicListFragment fragment);
}
