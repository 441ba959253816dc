package com.ixmedex.modules.prescriptions.pharmacy.di.components;

import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;

/**
 * The interface Pharmacy component.
 */
public interface PharmacyComponent {
  /**
   * Inject.
   *
   * @param fragment the fragment
   */
  void inject(PharmacyFragment fragment);
}
