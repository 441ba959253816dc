/*
 * Holds the Android Context and the concrete choices behind the post-login graph: which DAO, model
 * and presenter to build, which drawable goes with each string key, and which layout
 * InitialActivity uses. Its package-private methods are reached through the matching factory
 * classes, which add null checks. None of them cache, so each call creates a new object.
 */
package com.ixmedex.imscare.postlogin.dagger.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.postlogin.mvp.model.PostLoginModel;
import com.ixmedex.imscare.postlogin.mvp.model.impl.PostLoginModelImpl;
import com.ixmedex.imscare.postlogin.mvp.presenter.PostLoginPresenter;
import com.ixmedex.imscare.postlogin.mvp.presenter.impl.PostLoginPresenterImpl;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 *  providing different dependency use by the it's members
 */


public class PostLoginModule {


    /**
     * Only provideModel uses this, passing it into the model it creates.
     */
    private Context context;

    public PostLoginModule(Context context) {
        this.context = context;
    }

    ClientDao provideDao(AppDatabase database) {
        return database.getClientDao();
    }

    PostLoginModel provideModel(ApiRequestHandler networkClient, Retrofit retrofit,
                                Retrofit retrofitAlt, Map<String, Integer> phoneIconMap, Map<String, Integer> iconMap,
                                ClientDao clientDao, DeviceInfo deviceInfo) {
        return new PostLoginModelImpl(context, networkClient, retrofit, retrofitAlt, phoneIconMap, iconMap, clientDao, deviceInfo);
    }

    /**
     * Keys are numeric strings, so a lookup must use the string form: get("73") returns the
     * appointments drawable, while get(73) with an Integer finds nothing. A fresh HashMap is built
     * on every call.
     */
    Map<String, Integer> provideIconMap() {
        Map<String, Integer> iconMap = new HashMap<>();
        iconMap.put("73", R.drawable.ic_appointments);
        iconMap.put("74", R.drawable.ic_prescriptions);
        iconMap.put("90", R.drawable.ic_documents);
        iconMap.put("84", R.drawable.ic_billing);
        iconMap.put("116", R.drawable.ic_messages);
        iconMap.put("200", R.drawable.ic_barcode);
        iconMap.put("114", R.drawable.ic_art_calendar);
        iconMap.put("300", R.drawable.ic_my_allergy__shots);
        iconMap.put("335", R.drawable.ic_auth_referral);
        return iconMap;
    }

    /**
     * Holds six of the nine keys in provideIconMap. For "300", "114" and "335", get returns null,
     * so any code reading this map must handle a missing icon.
     */
    Map<String, Integer> providePhoneIconMap() {
        Map<String, Integer> phoneIconMap = new HashMap<>();
        phoneIconMap.put("73", R.drawable.ic_appt_phone);
        phoneIconMap.put("74", R.drawable.ic_prescription_phone);
        phoneIconMap.put("90", R.drawable.ic_document_phone);
        phoneIconMap.put("84", R.drawable.ic_bill_pay_phone);
        phoneIconMap.put("116", R.drawable.ic_messages_phone);
        phoneIconMap.put("200", R.drawable.ic_allergy_shot_scan_phone);

        return phoneIconMap;
    }

    PostLoginPresenter providePresenter(PostLoginModel postLoginModel) {
        return new PostLoginPresenterImpl(postLoginModel);
    }


    int provideLayoutRes() {
        return R.layout.activity_initial;
    }
}
