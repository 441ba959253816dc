/*
 * Backs the demographics verification screen. Each load or submit method builds a Retrofit
 * DemographicApi proxy and sends one request through the shared networkClient. The reply goes to
 * one DemographicsView method on success, and to a second view method on a null or empty payload,
 * a client error or a server error. The view set by accept is shared state: every callback reads
 * it, and so do the local methods updateBirthDate, loadDemographicsForm, saveDemographics and
 * setPharmacy. Only verifyDemographics checks connectivity and drives the loader, and it logs an
 * action event after a successful submit; the constructor logs a screen-view event.
 */
package com.ixmedex.modules.todaysvisit.mvp.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.CommandRequest;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.todaysvisit.api.DemographicApi;
import com.ixmedex.modules.todaysvisit.datamodels.GetProfileDetailsData;
import com.ixmedex.modules.todaysvisit.datamodels.RaceEthnicityData;
import com.ixmedex.modules.todaysvisit.datamodels.ZipData;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetEducationRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetEmploymentRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetGenderRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetMaritalStatusRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetProfileDetailsRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetRaceEthnicityRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.ValidateZipRequestDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;
import com.ixmedex.modules.todaysvisit.mvp.model.DemographicsView;
import com.ixmedex.modules.todaysvisit.mvp.model.DemographicsModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Demographics model that issues each request through the shared ApiRequestHandler and reports
 * every outcome to the listener. Call accept before any other method, because the callbacks
 * use the listener without a null check.
 */
public class VerifyDemographicsModelImpl implements DemographicsModel {

    /**
     * Used both for the AnalyticsManager lookup in logEvent and for the connectivity check in
     * verifyDemographics.
     */
    protected Context context;
    /**
     * Source of the DemographicApi proxy; each request method creates a fresh proxy with
     * retrofit.create rather than keeping one in a field.
     */
    protected Retrofit retrofit;
    /**
     * Every request goes through executeWrapped, which reports back through the ResponseCallback
     * methods onSuccess, onError or onServerError.
     */
    protected ApiRequestHandler networkClient;
    /**
     * Null until accept is called; the callbacks and the local methods dereference it directly.
     */
    protected DemographicsView listener;

    public VerifyDemographicsModelImpl(
            Context context,
            Retrofit retrofit,
            ApiRequestHandler networkClient
    ) {
        this.context = context;
        this.retrofit = retrofit;
        this.networkClient = networkClient;

        // Each construction logs one screen-view event, so building the model twice logs the view
        // twice.
        logEvent(AnalyticsEvent.VIEW_VERIFY_DEMOGRAPHICS);
    }

    /**
     * Wraps the event's toString name in a new FireBaseEvents object and hands it to the
     * AnalyticsManager instance obtained for the stored context.
     */
    private void logEvent(AnalyticsEvent event) {
        FireBaseEvents firebaseEvent = new FireBaseEvents();
        firebaseEvent.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(firebaseEvent);
    }

    @Override
    public void accept(DemographicsView listener) {
        this.listener = listener;
    }

    /**
     * Shows the given date, or the current time when it is null, so the view never receives a null
     * Date from here.
     */
    @Override
    public void updateBirthDate(Date visitDate) {
        if (visitDate == null) {
            visitDate = Calendar.getInstance().getTime();
        }
        this.listener.showBirthDate(visitDate);
    }

    /**
     * Requests the gender options list with an empty GetGenderRequestDao and passes a non-empty
     * result to showPharmacies; every other outcome goes to showGenderSelected with the message
     * text.
     */
    @Override
    public void loadPharmacies() {
        DemographicApi api = retrofit.create(DemographicApi.class);
        GetGenderRequestDao requestDao = new GetGenderRequestDao();
        networkClient.executeWrapped(api.getGenderOptions(requestDao), new ResponseCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data, String successMessage) {
                // Null and empty lists both count as no result: a reply of an empty list with
                // message m calls showGenderSelected(m) rather than showPharmacies.
                if (data != null && data.size() > 0) {
                    listener.showPharmacies(data);
                } else {
                    listener.showGenderSelected(successMessage);
                }
            }

            // Both failure paths ignore the status code and any server payload and pass only the
            // message, so the view gets the same call for a client error as for a server error.
            @Override
            public void onError(int code, String errorMessage) {
                listener.showGenderSelected(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, List<String> data) {
                listener.showGenderSelected(errorMessage);
            }
        });
    }

    /**
     * Sends a CommandRequest carrying a fixed command string to getPatientProfile. A non-null
     * profile goes to showPatientProfile, while a null payload or any error goes to
     * showPharmacyError.
     */
    @Override
    public void loadZipCodes() {
        DemographicApi api = retrofit.create(DemographicApi.class);
        CommandRequest requestDao = new CommandRequest("GET_PATIENT_DEOMOGRAPHICS");
        networkClient.executeWrapped(api.getPatientProfile(requestDao), new ResponseCallback<PatientProfile>() {
            @Override
            public void onSuccess(PatientProfile data, String successMessage) {
                if (data != null) {
                    listener.showPatientProfile(data);
                } else {
                    listener.showPharmacyError(successMessage);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                listener.showPharmacyError(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, PatientProfile data) {
                listener.showPharmacyError(errorMessage);
            }
        });
    }

    /**
     * Makes no request; it only calls showPharmacy with null.
     */
    @Override
    public void loadDemographicsForm() {
        this.listener.showPharmacy(null);
    }

    /**
     * The zip is copied into the request as given, with no format or null check here. A returned
     * ZipData goes to showZipData, and a null payload or any failure goes to showZipError.
     */
    @Override
    public void searchZip(String zip) {
        DemographicApi api = retrofit.create(DemographicApi.class);
        ValidateZipRequestDao requestDao = new ValidateZipRequestDao();
        requestDao.setZip(zip);
        networkClient.executeWrapped(api.validateZip(requestDao), new ResponseCallback<ZipData>() {
            @Override
            public void onSuccess(ZipData data, String successMessage) {
                if (data != null) {
                    listener.showZipData(data);
                } else {
                    listener.showZipError(successMessage);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                listener.showZipError(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, ZipData data) {
                listener.showZipError(errorMessage);
            }
        });
    }

    /**
     * Fetches race and ethnicity data with an empty request object; a non-null payload goes to
     * showRaceEthnicity, while a null payload or either error path goes to showEmailError.
     */
    @Override
    public void loadStates() {
        DemographicApi api = retrofit.create(DemographicApi.class);
        GetRaceEthnicityRequestDao requestDao = new GetRaceEthnicityRequestDao();
        networkClient.executeWrapped(api.getRaceEthnicity(requestDao), new ResponseCallback<RaceEthnicityData>() {
            @Override
            public void onSuccess(RaceEthnicityData data, String successMessage) {
                if (data != null) {
                    listener.showRaceEthnicity(data);
                } else {
                    listener.showEmailError(successMessage);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                listener.showEmailError(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, RaceEthnicityData data) {
                listener.showEmailError(errorMessage);
            }
        });
    }

    /**
     * Fetches profile details and forwards the gender identity list to showRaces and the sex
     * orientation list to showLanguages; a null payload or either error goes to showAddressError.
     */
    @Override
    public void loadCities() {
        DemographicApi api = retrofit.create(DemographicApi.class);
        GetProfileDetailsRequestDao requestDao = new GetProfileDetailsRequestDao();
        networkClient.executeWrapped(api.getProfileDetails(requestDao), new ResponseCallback<GetProfileDetailsData>() {
            @Override
            public void onSuccess(GetProfileDetailsData data, String successMessage) {
                if (data != null) {
                    // The two lists are checked independently, and an empty one is skipped without
                    // any error call. For example, three gender identity entries and an empty
                    // orientation list lead to only showRaces running.
                    if (data.getGenderIdentityList().size() > 0) {
                        listener.showRaces(data.getGenderIdentityList());
                    }
                    if (data.getSexOrientationList().size() > 0) {
                        listener.showLanguages(data.getSexOrientationList());
                    }
                } else {
                    listener.showAddressError(successMessage);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                listener.showAddressError(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, GetProfileDetailsData data) {
                listener.showAddressError(errorMessage);
            }
        });
    }

    /**
     * Fetches marital status options; a non-empty list goes to showStates, while a null or empty
     * list or any error sends the message to showLanguage.
     */
    @Override
    public void loadRaces() {
        DemographicApi api = retrofit.create(DemographicApi.class);
        GetMaritalStatusRequestDao requestDao = new GetMaritalStatusRequestDao();
        networkClient.executeWrapped(api.getMaritalStatusOptions(requestDao), new ResponseCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data, String successMessage) {
                if (data != null && data.size() > 0) {
                    listener.showStates(data);
                } else {
                    listener.showLanguage(successMessage);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                listener.showLanguage(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, List<String> data) {
                listener.showLanguage(errorMessage);
            }
        });
    }

    /**
     * Fetches employment options; a non-empty list goes to showEthnicities, and otherwise the
     * message goes to showCity.
     */
    @Override
    public void loadEthnicities() {
        DemographicApi api = retrofit.create(DemographicApi.class);
        GetEmploymentRequestDao requestDao = new GetEmploymentRequestDao();
        networkClient.executeWrapped(api.getEmploymentOptions(requestDao), new ResponseCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data, String successMessage) {
                if (data != null && data.size() > 0) {
                    listener.showEthnicities(data);
                } else {
                    listener.showCity(successMessage);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                listener.showCity(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, List<String> data) {
                listener.showCity(errorMessage);
            }
        });
    }

    /**
     * Fetches education options; a non-empty list goes to showRaceOptions, and otherwise the
     * message goes to showPhoneError.
     */
    @Override
    public void loadLanguages() {
        DemographicApi api = retrofit.create(DemographicApi.class);
        GetEducationRequestDao requestDao = new GetEducationRequestDao();
        networkClient.executeWrapped(api.getEducationOptions(requestDao), new ResponseCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data, String successMessage) {
                if (data != null && data.size() > 0) {
                    listener.showRaceOptions(data);
                } else {
                    listener.showPhoneError(successMessage);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                listener.showPhoneError(errorMessage);
            }

            @Override
            public void onServerError(int code, String errorMessage, List<String> data) {
                listener.showPhoneError(errorMessage);
            }
        });
    }

    /**
     * requestDao is final so the anonymous callback can hand the same object back through
     * showVerifyResult once the call returns.
     */
    @Override
    public void verifyDemographics(final VerifyDemographicRequestDao requestDao) {
        // Offline, no request is sent and the view gets only hideLoader, with no error message.
        if (MiscUtils.isNetworkConnected(this.context)) {
            // The loader is shown before the call, and each of the three callbacks hides it first,
            // so it is dismissed however the request ends.
            this.listener.showLoader();
            DemographicApi api = this.retrofit.create(DemographicApi.class);
            networkClient.executeWrapped(api.verifyDemographic(requestDao), new ResponseCallback<Object>() {
                @Override
                public void onSuccess(Object data, String successMessage) {
                    listener.hideLoader();
                    // Success is reported with a fixed 0 as the first argument together with the
                    // submitted request, and only this path logs the verify action event.
                    listener.showVerifyResult(0, successMessage, requestDao);
                    logEvent(AnalyticsEvent.ACTION_VERIFY_DEMOGRAPHICS);
                }

                @Override
                public void onError(int code, String errorMessage) {
                    listener.hideLoader();
                    listener.showError(errorMessage);
                }

                @Override
                public void onServerError(int code, String errorMessage, Object data) {
                    listener.hideLoader();
                    listener.showError(errorMessage);
                }
            });
        } else {
            // No network connection
            this.listener.hideLoader();
        }
    }

    /**
     * Sends nothing; it only tells the view to hide its progress indicator.
     */
    @Override
    public void saveDemographics() {
        this.listener.hideProgress();
    }

    /**
     * A null pharmacy is ignored. A non-null one is neither stored nor sent; it only triggers
     * showDemographicsLoaded.
     */
    @Override
    public void setPharmacy(DmPharmacy dmPharmacy) {
        if (dmPharmacy != null) {
            this.listener.showDemographicsLoaded();
        }

    }
}
