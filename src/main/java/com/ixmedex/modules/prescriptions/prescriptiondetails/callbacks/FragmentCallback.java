/*
 * Lets a child screen ask its host to display another fragment.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
  void showFragment(Fragment frag, boolean addToBackStack);
}
