/*
 * Callbacks for the demographics screen: option lists such as languages, races, ethnicities,
 * states and pharmacies, single loaded values such as state, city, birth date, gender, language,
 * pharmacy and the patient profile, zip and race-ethnicity lookups, and a verification result with
 * status code and message. Validation problems come through separate per-field error methods for
 * zip, address, phone, email and pharmacy, so each field can show its own message, while loading
 * progress comes from LoadingView.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.todaysvisit.datamodels.RaceEthnicityData;
import com.ixmedex.modules.todaysvisit.datamodels.ZipData;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;

import java.util.Date;
import java.util.List;

public interface DemographicsView extends LoadingView {
    void showLanguages(List<String> languageList);

    void showRaceOptions(List<String> list);

    void showState(String patientState);

    /**
     * The pharmacy field was tapped (saveDemographics): the screen opens the pharmacy picker.
     */
    void hideProgress();

    void showCity(String city);

    void showZipError(String message);

    void showAddressError(String message);

    void showPatientProfile(PatientProfile patientProfile);

    void showRaces(List<String> races);

    void showEthnicities(List<String> ethnicities);

    void showStates(List<String> states);

    void showPhoneError(String msg);

    void showEmailError(String msg);

    void showRaceEthnicity(RaceEthnicityData data);

    void showZipData(ZipData zipData);

    void showVerifyResult(int statuscode, String message, VerifyDemographicRequestDao daoData);

    void showPharmacyError(String message);

    void showPharmacy(DmPharmacy dmPharmacy);

    void showBirthDate(Date birthDate);

    void showPharmacies(List<String> pharmacies);

    void showDemographicsLoaded();

    void showGenderSelected(String gender);

    void showLanguage(String language);
}
