/*
 * Declares the presenter entry points for replacing the pharmacy list and for appending the page
 * at a given offset; the view to drive is supplied through the inherited item handler.
 */
package com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;

public interface PharmacyPresenter<T> extends ItemHandler<T> {
    
    void refreshPharmacies(PharmacyRecord pharmacyRecord, DmPharmacy defaultPharmacy, boolean defaultToTop );

    void loadMorePharmacies(int pageOffset, PharmacyRecord pharmacyRecord,DmPharmacy defaultPharmacy,boolean defaultToTop);
}
