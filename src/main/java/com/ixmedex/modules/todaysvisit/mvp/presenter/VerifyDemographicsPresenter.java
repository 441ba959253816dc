/*
 * Declares the presenter contract for the demographics verification screen, bound to a
 * DemographicsView through ItemHandler. It loads the patient profile and each option list,
 * validates a zip code, tracks a selected pharmacy and submits a VerifyDemographicRequestDao.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;
import com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView;

import java.util.Date;

public interface VerifyDemographicsPresenter extends ItemHandler<DemographicsView> {
    void loadPatientProfile();

    void setVisitDate(Date visitDate);

    void loadDemographicOptions();

    void loadProfileDetails();

    void loadMaritalStatuses();

    void loadEmploymentStatuses();

    void loadEducationLevels();

    void loadRaceEthnicity();

    /**
     * Takes a PatientProfile that is already at hand, whereas loadPatientProfile takes no
     * arguments.
     */
    void showPatientProfile(PatientProfile patientProfile);

    void onPharmacySelected(DmPharmacy dmPharmacy);

    void clearPharmacy();

    void release();

    void validateZip(String zipCode);

    void submitDemographics(VerifyDemographicRequestDao requestDao);
}
