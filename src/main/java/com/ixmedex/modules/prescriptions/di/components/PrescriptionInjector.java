/*
 * Contract for filling a PrescriptionListFragment's injected fields; PrescriptionComponent's
 * builder returns its implementation.
 */
package com.ixmedex.modules.prescriptions.di.components;

import com.ixmedex.modules.prescriptions.fragments.PrescriptionListFragment;

public interface PrescriptionInjector {

    void inject(PrescriptionListFragment activity);

}
