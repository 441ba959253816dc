/*
 * Declares the pharmacy search: callers pass a page offset, whether to refresh or append, the
 * search criteria and an optional default pharmacy to pin at the top.
 */
package com.ixmedex.modules.prescriptions.pharmacy.mvp.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;
import com.ixmedex.modules.utils.ListLoadType;

public interface PharmacyModel<Listener> extends ValueConsumer<Listener> {
    void searchPharmacies(int pageOffset, ListLoadType loadType, PharmacyRecord pharmacyRecord, DmPharmacy defaultPharmacy,boolean defaultToTop );
}
