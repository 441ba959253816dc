package com.ixmedex.modules.billing.model.impl;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.billing.model.BillingApiModel;
import com.ixmedex.modules.billing.presenter.BillingFormPresenter;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Retrofit;

public abstract class BillingYearModelImpl implements BillingApiModel {

    private Retrofit retrofit;
    private ApiRequestHandler<String> listCallback;
    private DeviceInfo deviceHelper;
    private PatientProfile patientProfile;


    public BillingYearModelImpl(Retrofit retrofit, ApiRequestHandler paymentDaoApiRequestHandler,
                                DeviceInfo deviceHelper, PatientProfile patientProfile) {
        this.retrofit = retrofit;
        this.listCallback = paymentDaoApiRequestHandler;
        this.deviceHelper = deviceHelper;
        this.patientProfile = patientProfile;
    }


    /**
     * Check the selected month passed as an argument is after the current month or
     * previous year month or not
     * if passed month is less than the current month then do not include the current year in dropdown
     * if passed month is after the current month then include the current year in dropdown
     */
    @Override
    public void scheduleBillPayment(Calendar cal, int selectedMonth, ArrayList<String> results, int selectedItem, BillingFormPresenter formPresenter) {

        // Works on a copy, so the caller's list stays untouched and the presenter gets the copy.
        ArrayList<String> modifiedResults = new ArrayList<>();
        modifiedResults.addAll(results);
        int currentMonth = cal.get(Calendar.MONTH);

        // Calendar.MONTH is zero-based. A selectedMonth of 0 is treated like a month not yet past.
        if (selectedMonth != 0 && selectedMonth < currentMonth
                && results.contains(String.valueOf(cal.get(Calendar.YEAR)))) {
            modifiedResults.remove(String.valueOf(cal.get(Calendar.YEAR)));
            formPresenter.showOptions(modifiedResults, (selectedItem == 0) ? selectedItem : selectedItem - 1);
        } else if ((selectedMonth == 0 || selectedMonth >= currentMonth) &&
                !results.contains(String.valueOf(cal.get(Calendar.YEAR)))) {

            // Inserts at index 1, which needs at least one existing entry. The selection moves up
            // one unless it was at index 0, ahead of the insert. When neither branch matches, the
            // presenter is not called.
            modifiedResults.add(1, String.valueOf(cal.get(Calendar.YEAR)));
            formPresenter.showOptions(modifiedResults, (selectedItem == 0) ? selectedItem : selectedItem + 1);
        }
    }
}
