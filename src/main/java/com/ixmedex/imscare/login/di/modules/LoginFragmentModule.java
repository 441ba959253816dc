/*
 * Supplies everything the login fragment is assembled from: the fragment as LoginView, its
 * activity as Context, a layout chosen by the application's isReady state and a gradient
 * orientation chosen by device type. It also provides two maps from string codes to drawable ids,
 * a Retrofit-built LoginApi, a ClientDao taken from the database, a LoginPresenterImpl as the
 * LoginScreenModel and a DefaultLoginPresenterImpl presenter. The model consumes the API, the DAO,
 * both maps and the Retrofit clients, and the presenter consumes the view and the model. The chain
 * therefore runs from network and storage inputs up to the presenter. The fragment must be
 * attached, because several providers read its activity.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.api.LoginApi;
import com.ixmedex.imscare.login.fragment.LoginFragment;
import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.imscare.login.model.impl.LoginPresenterImpl;
import com.ixmedex.imscare.login.presenter.LoginPresenter;
import com.ixmedex.imscare.login.presenter.impl.DefaultLoginPresenterImpl;
import com.ixmedex.imscare.login.view.LoginView;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class LoginFragmentModule {
    private LoginFragment fragment;

    public LoginFragmentModule(LoginFragment fragment) {
        this.fragment = fragment;
    }

    LoginView provideView() {
        return fragment;
    }

    Context provideContext() {
        return fragment.getActivity();
    }

    int provideLayout() {
        // The activity's Application must be a PatientAppApplication, or this cast throws
        // ClassCastException. When isReady is true the fragment uses fragment_login_2100;
        // otherwise it uses fragment_login.
        if (((PatientAppApplication)fragment.getActivity().getApplication()).isReady())
            return R.layout.fragment_login_2100;
        else
            return R.layout.fragment_login;
    }

    GradientDrawable.Orientation provideOrientation(Context context) {
        // Tablets get a left-to-right gradient; other devices get top-to-bottom.
        return DeviceInfo.isTablet(context) ? GradientDrawable.Orientation.LEFT_RIGHT
                : GradientDrawable.Orientation.TOP_BOTTOM;
    }

    Map<String, Integer> provideImageMap() {
        // Builds a new map on each call, so one caller's changes never reach another caller. It
        // holds nine keys, and its first six keys are also the keys of the phone map.
        Map<String, Integer> imageMap = new HashMap<>();
        imageMap.put("73", R.drawable.ic_appointments);
        imageMap.put("74", R.drawable.ic_prescriptions);
        imageMap.put("90", R.drawable.ic_documents);
        imageMap.put("84", R.drawable.ic_billing);
        imageMap.put("116", R.drawable.ic_messages);
        imageMap.put("200", R.drawable.ic_barcode);
        imageMap.put("114", R.drawable.ic_art_calendar);
        imageMap.put("300", R.drawable.ic_my_allergy__shots);
        imageMap.put("335", R.drawable.ic_auth_referral);
        return imageMap;
    }

    Map<String, Integer> providePhoneImageMap() {
        // Uses the same six keys as the first six of provideImageMap, but maps them to phone
        // drawables. A lookup for "114", "300" or "335" here returns null, as HashMap.get does for
        // any absent key.
        Map<String, Integer> imageMap = new HashMap<>();
        imageMap.put("73", R.drawable.ic_appt_phone);
        imageMap.put("74", R.drawable.ic_prescription_phone);
        imageMap.put("90", R.drawable.ic_document_phone);
        imageMap.put("84", R.drawable.ic_bill_pay_phone);
        imageMap.put("116", R.drawable.ic_messages_phone);
        imageMap.put("200", R.drawable.ic_allergy_shot_scan_phone);
        return imageMap;
    }

    LoginApi provideApi(Retrofit retrofit) {
        // Retrofit builds an implementation of the LoginApi interface from its annotations, using
        // this Retrofit's base URL and converters.
        return retrofit.create(LoginApi.class);
    }

    ClientDao provideDao(AppDatabase db) {
        return db.getClientDao();
    }

    LoginScreenModel provideModel(Resources resources, LoginApi loginService, ApiRequestHandler networkClient,
                                SecurePreferences securePreferences, DeviceInfo deviceInfo, Context context,
                                Map<String, Integer> imageMap, Map<String, Integer> phoneImageMap,
                                Retrofit httpClient, Retrofit secondaryHttpClient, ClientDao clientDao) {
        // Each branch constructs a LoginPresenterImpl. isReady, and the application cast it needs,
        // are reached only when isVersion22AndFlagH returns false.
        if (AndroidVersionChecker.isVersion22AndFlagH())
            return new LoginPresenterImpl(resources, loginService, networkClient, securePreferences, deviceInfo,
                    context, imageMap, phoneImageMap, httpClient, secondaryHttpClient, clientDao, deviceInfo);
        else {
            if (((PatientAppApplication) fragment.getActivity().getApplication()).isReady())
                return new LoginPresenterImpl(resources, loginService, networkClient, securePreferences, deviceInfo,
                        context, imageMap, phoneImageMap, httpClient, secondaryHttpClient, clientDao, deviceInfo);
            else
                return new LoginPresenterImpl(resources, loginService, networkClient, securePreferences, deviceInfo,
                        context, imageMap, phoneImageMap, httpClient, secondaryHttpClient, clientDao, deviceInfo);
        }
    }

    LoginPresenter providePresenter(LoginView view, LoginScreenModel model) {
        // The presenter wraps the fragment's view and the LoginScreenModel that provideModel
        // built.
        return new DefaultLoginPresenterImpl(view, model);
    }
}
