/*
 * Lets a pharmacy screen report a chosen pharmacy, or return search criteria along with a flag
 * saying whether they changed.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks;

import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;

public interface PharmacyCallback {
  void onPharmacySelected(DmPharmacy pharmacy);

  void onPharmacyReturned(PharmacyRecord pharmacyRecord, boolean changesWereMade);
}
