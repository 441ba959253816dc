/*
 * Callbacks the pharmacy model uses to report a search: a refreshed or appended list, and an empty
 * or failed result, each split by refresh versus load-more, plus whether the separate
 * default-pharmacy display should show.
 */
package com.ixmedex.modules.prescriptions.pharmacy.mvp.model;

import com.ixmedex.commonutils.parent.ParentModelListener;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

import java.util.List;

public interface PharmacyModelListener extends ParentModelListener {
    void onPharmaciesAppended(List<DmPharmacy> dataModel);

    void onPharmaciesRefreshed(List<DmPharmacy> dataModel);

    void onRefreshError(String errMessage);

    void onLoadMoreEmpty(String errMessage);

    void onLoadMoreError(String errMessage);

    void onRefreshEmpty(String errMessage);

    void setDefaultPharmacyVisible(boolean visible);
}
