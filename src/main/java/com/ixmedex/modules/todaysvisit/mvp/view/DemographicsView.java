/*
 * Contract for the demographics screen: the implementing screen receives the patient's address,
 * phone, birth date, race and ethnicity, zip data, pharmacy and profile, and is given the choice
 * lists for marital status, gender, language, race, ethnicity and state. It also receives the
 * verification response, a signal that saving is under way, and a call to hide the demographics.
 * ScreenActions supplies the screen-wide actions.
 */
package com.ixmedex.modules.todaysvisit.mvp.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.todaysvisit.datamodels.RaceEthnicityData;
import com.ixmedex.modules.todaysvisit.datamodels.ZipData;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;

import java.util.Date;
import java.util.List;

public interface DemographicsView extends ScreenActions {
     void showAddress(String address);
     void showPhone(String phone);
     void showDob(Date dob);
     void showRaceEthnicity(RaceEthnicityData data);
     void showZip(ZipData zipdata);
     void showMaritalStatuses(List<String> maritaStatuses);
     void showGenders(List<String> genderList);
     void showLanguages(List<String> langList);
     void showVerifyResult(VerifyDemographicRequestDao daoResponse);
     void hideDemographics();
     void showSaving();
     void showPharmacy(DmPharmacy pharmacy);
     void showProfile(PatientProfile profile);
     void showRaces(List<String> list);
     void showEthnicities(List<String> list);
     void showStates(List<String> stateList);

}
