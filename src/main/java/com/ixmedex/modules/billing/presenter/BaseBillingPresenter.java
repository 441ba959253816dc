/*
 * Declares the billing actions a screen asks of its presenter: choosing a page, loading data,
 * sharing text, saving a file, opening screens or activities, scheduling a reminder and sending an
 * event. BaseBillingPresenterImpl hands most of them to the billing model.
 */
package com.ixmedex.modules.billing.presenter;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public interface BaseBillingPresenter {
    void setPage(int pageType);

    void loadData();

    void initialize();

    void shareText(CharSequence message, Context context);

    void saveFile(String fileName, String content);

    void openScreen(String screenId, Bundle isDirectRequest);

    void scheduleReminder(Calendar calendar, int requestCode, ArrayList<String> params1, int params);

    void launchActivity(String activityType, Bundle extras);

    void sendEvent(String eventName, HashMap<String, Object> data);
}
