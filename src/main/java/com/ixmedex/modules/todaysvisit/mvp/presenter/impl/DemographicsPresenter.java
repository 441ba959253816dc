/*
 * Relays demographic form work between a DemographicsModel and a weakly held view. Each request
 * method makes a single model call, often under another name; for example, loadDemographicOptions
 * calls loadCities and loadMaritalStatuses calls loadRaces, so the pairings must be read from the
 * code. Callback methods check the weak reference and then forward lists, profiles and lookup
 * results to the view. Many of them also call the view's onRetry, either alone or after the data.
 * The model side is wired in the constructor and the view side in handleItem, and both must be in
 * place before data flows.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter.impl;

import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.todaysvisit.datamodels.RaceEthnicityData;
import com.ixmedex.modules.todaysvisit.datamodels.ZipData;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;
import com.ixmedex.modules.todaysvisit.mvp.model.DemographicsModel;
import com.ixmedex.modules.todaysvisit.mvp.model.DemographicsView;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VerifyDemographicsPresenter;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class DemographicsPresenter implements VerifyDemographicsPresenter, DemographicsView {
    /**
     * This stays null until handleItem runs. Most methods test get() before using it, but the
     * three noted in the comments do not.
     */
    WeakReference<com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView> viewRef;

    /**
     * The model is assigned once in the constructor, and every load and save request is sent to
     * it.
     */
    DemographicsModel model;

    public DemographicsPresenter(DemographicsModel demographicVerifyModel) {
        this.model = demographicVerifyModel;
        // The model calls back only after this registration. handleItem must precede them because
        // viewRef is set nowhere else.
        this.model.accept(this);
    }

    public void updatePatientProfile(PatientProfile patientProfile) {
        // Needs a live attached view, since the reference is used directly. The same holds for
        // loadPatientProfile and submitDemographics.
        this.viewRef.get().showProfile(patientProfile);
    }

    @Override
    public void showRaceOptions(List<String> races) {
        // Option lists are forwarded to differently named view methods: races go to
        // showEthnicities, and showEthnicities below calls the view's showRaces, so changes must
        // keep both interfaces in step.
        if(this.viewRef.get() != null) this.viewRef.get().showEthnicities(races);
    }

    @Override
    public void loadDemographicOptions() {
        this.model.loadCities();
    }

    @Override
    public void release() {
        // This passes a save request to the model. It leaves viewRef set, so the view still
        // receives callbacks afterwards.
        this.model.saveDemographics();
    }

    @Override
    public void showGenderSelected(String selectedGender) {
        if(this.viewRef.get() != null){
            // onRetry runs before the selected gender is shown through showPhone.
            this.viewRef.get().onRetry();
            this.viewRef.get().showPhone(selectedGender);
        }
    }

    @Override
    public void showDemographicsLoaded() {
        if(this.viewRef.get() != null){
            // A completed demographics load is shown by calling the view's hideDemographics.
            this.viewRef.get().hideDemographics();
        }
    }

    @Override
    public void showLanguage(String selectedLanguage) {
        if(this.viewRef.get() != null){
            // Only onRetry is called on the view here, and the same is true in showState,
            // showCity, showAddressError, showPhoneError, showEmailError and hideLoader.
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void showState(String city) {
        if(this.viewRef.get() != null){
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void showLanguages(List<String> maritalStatuses) {
        if(this.viewRef.get() != null){
            this.viewRef.get().showMaritalStatuses(maritalStatuses);
        }
    }

    @Override
    public void hideProgress() {
        if(this.viewRef.get() != null){
            // hideProgress is mapped onto the view's showSaving.
            this.viewRef.get().showSaving();
        }
    }

    @Override
    public void showCity(String city) {
        if(this.viewRef.get() != null){
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void showZipError(String message) {
        if(this.viewRef.get() != null){
            // The message is shown through showAddress before onRetry, and showPharmacyError
            // follows the same order.
            this.viewRef.get().showAddress(message);
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void showAddressError(String message) {
        if(this.viewRef.get() != null){
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void loadRaceEthnicity() {
        // Race and ethnicity loading asks the model for loadStates.
        this.model.loadStates();
    }

    @Override
    public void showPatientProfile(PatientProfile selectedProfile) {
        if(this.viewRef.get() != null){
            this.viewRef.get().showProfile(selectedProfile);
        }
    }

    @Override
    public void loadProfileDetails() {
        // Profile details are requested from the model as loadEthnicities.
        this.model.loadEthnicities();
    }

    @Override
    public void showRaces(List<String> raceOptions) {
        if(this.viewRef.get() != null){
            // Race options reach the view as showStates, and showStates below calls the view's
            // showLanguages.
            this.viewRef.get().showStates(raceOptions);
        }
    }

    @Override
    public void loadPatientProfile() {
        this.viewRef.get().showMessage("Loading...");
        // After the loading message is shown, the profile load goes to the model as loadZipCodes.
        this.model.loadZipCodes();
    }

    @Override
    public void showEthnicities(List<String> ethnicities) {
        if(this.viewRef.get() != null){
            this.viewRef.get().showRaces(ethnicities);
        }
    }

    @Override
    public void showStates(List<String> states) {
        if(this.viewRef.get() != null){
            this.viewRef.get().showLanguages(states);
        }
    }

    @Override
    public void showPhoneError(String message) {
        if(this.viewRef.get() != null){
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void setVisitDate(Date date) {
        // The date is passed unchanged to the model's updateBirthDate.
        this.model.updateBirthDate(date);
    }

    @Override
    public void showEmailError(String message) {
        if(this.viewRef.get() != null){
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void showRaceEthnicity(RaceEthnicityData data) {
        if(this.viewRef.get() != null){
            // The race and ethnicity data is shown before onRetry runs.
            this.viewRef.get().showRaceEthnicity(data);
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void showZipData(ZipData data) {
        if(this.viewRef.get() != null){
            // Unlike showZipError, a successful zip lookup does not call onRetry.
            this.viewRef.get().showZip(data);
        }
    }

    @Override
    public void showVerifyResult(int status, String message, VerifyDemographicRequestDao requestDob) {
        if(this.viewRef.get() != null){
            // onRetry runs before the verification result is handed to the view.
            this.viewRef.get().onRetry();
            this.viewRef.get().showVerifyResult(requestDob);
        }
    }

    @Override
    public void submitDemographics(VerifyDemographicRequestDao requestDao) {
        // Like loadPatientProfile, the loading message goes up before the model call.
        this.viewRef.get().showMessage("Loading...");
        model.verifyDemographics(requestDao);
    }

    @Override
    public void handleItem(com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView view) {
        // This replaces any earlier view and keeps only a weak reference, so the caller must keep
        // the view alive.
        this.viewRef = new WeakReference<com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView>(view);
    }

    @Override
    public void clearPharmacy() {
        // Clearing the pharmacy is sent to the model as loadDemographicsForm.
        this.model.loadDemographicsForm();
    }

    @Override
    public void loadEducationLevels() {
        // Education levels are requested from the model through loadLanguages.
        this.model.loadLanguages();
    }

    @Override
    public void showPharmacyError(String message) {
        if(this.viewRef.get() != null){
            this.viewRef.get().showAddress(message);
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void hideLoader() {
        if(this.viewRef.get() != null){
            this.viewRef.get().onRetry();
        }
    }

    @Override
    public void loadEmploymentStatuses() {
        // Employment statuses are requested from the model through loadPharmacies.
        this.model.loadPharmacies();
    }


    @Override
    public void validateZip(String zipCode) {
        // There is no trimming or format check here, so the raw string goes straight to searchZip.
        this.model.searchZip(zipCode);
    }

    @Override
    public void showPharmacy(DmPharmacy pharmacy) {
        if(this.viewRef.get() != null){
            this.viewRef.get().showPharmacy(pharmacy);
        }
    }

    @Override
    public void showBirthDate(Date birthDate) {
        if(this.viewRef.get() != null){
            // The birth date reaches the view through showDob.
            this.viewRef.get().showDob(birthDate);
        }
    }

    @Override
    public void loadMaritalStatuses() {
        this.model.loadRaces();
    }

    @Override
    public void onPharmacySelected(DmPharmacy pharmacy) {
        // The choice is stored only in the model, and no view method is called here.
        this.model.setPharmacy(pharmacy);
    }

    @Override
    public void showPharmacies(List<String> employmentTypes) {
        if(this.viewRef.get() != null){
            // This list is displayed through the view's showGenders.
            this.viewRef.get().showGenders(employmentTypes);
        }
    }

    /**
     * This has no body, so a loader request arriving through this callback changes nothing on
     * screen.
     */
    @Override
    public void showLoader() {

    }

    /**
     * This has no body, so messages arriving through this callback never reach the view.
     */
    @Override
    public void showError(String message) {

    }
}
