/*
 * Declares the demographics presenter's operations, with results delivered to the DemographicsView
 * passed to accept: loading the form and its option lists, changing birth date and pharmacy,
 * searching a zip code, verifying entered demographics and saving them.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;

import java.util.Date;

public interface DemographicsModel extends ValueConsumer<DemographicsView> {
    void loadDemographicsForm();

    void loadStates();

    void loadPharmacies();

    void updateBirthDate(Date date);

    void verifyDemographics(VerifyDemographicRequestDao verifyDemographicRequestDao);

    void searchZip(String zip);

    void setPharmacy(DmPharmacy dmPharmacy);

    void loadZipCodes();

    void loadCities();

    void loadRaces();

    void loadEthnicities();

    void saveDemographics();

    void loadLanguages();
}
