/*
 * Declares the single injection point that the prescription details component offers.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.components;

import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsFragment;

public interface PrescriptionDetailsInjector {
  void inject(PrescriptionDetailsFragment fragment);

}
