/*
 * Screen operations the presenter drives during a pharmacy search: progress, replacing or
 * appending the list, empty and error states for both refresh and load-more, and showing or hiding
 * the default pharmacy.
 */
package com.ixmedex.modules.prescriptions.pharmacy.mvp.view;

import com.ixmedex.commonutils.parent.ParentView;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;

import java.util.List;

public interface PharmacyView extends ParentView {
    void showRefreshProgress();

    void showRefreshedPharmacies(List<DmPharmacy> refreshedPharmacies);

    void appendPharmacies(List<DmPharmacy> additionalPharmacies);

    void showDefaultPharmacy(boolean show);

    void showRefreshEmpty(String errMessage);

    void showRefreshError(String errMessage);

    void showLoadMoreProgress();

    void showLoadMoreError(String errMessage);

    void showLoadMoreEmpty(String errMessage);
}
