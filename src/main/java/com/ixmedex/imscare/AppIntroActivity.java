/*
 * Onboarding screen built on the Ahoy onboarder library that shows four cards, about appointments,
 * prescriptions, billing and notifications, then hands off to registration. A caller launches it
 * through start, which may attach a clinic id. onCreate reads that id once. onFinishButtonPressed
 * logs an analytics event, records that the intro was shown and passes the id on to
 * RegistrationActivity.
 */
package com.ixmedex.imscare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.codemybrainsout.onboarder.AhoyOnboarderCard;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;

import java.util.ArrayList;
import java.util.List;

public class AppIntroActivity extends com.codemybrainsout.onboarder.AhoyOnboarderActivity {

    /**
     * Stays empty when no clinic id was passed, and that empty value is what registration then
     * receives.
     */
    String clinicId = "";

    private void readClinicIdFromIntent() {
        if (getIntent().hasExtra("clinic_id")) {
            clinicId = getIntent().getStringExtra("clinic_id");
            // Removing the extra means a later read of this same intent finds no clinic id.
            getIntent().removeExtra("clinic_id");
        }
    }

    private void trackIntroEvent() {
        FireBaseEvents event = new FireBaseEvents();
        String name = AnalyticsEvent.ACTION_APP_INTRO.toString();
        event.setEventName(name);
        AnalyticsManager.Companion.getInstance(getApplicationContext()).logEvent(event);
    }

    public static void start(Context mContext, String clinicId) {
        Intent intent = new Intent(mContext, AppIntroActivity.class);
        // A null id adds no extra, so the intro falls back to the empty clinicId.
        if (clinicId != null) intent.putExtra("clinic_id", clinicId);
        // With CLEAR_TOP, an intro already in the task is brought forward and the activities above
        // it are closed, instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }


    @Override
    public void onFinishButtonPressed() {
        trackIntroEvent();
        // Stored as true so other code can check the flag and skip the intro next time.
        PreferenceUtils.putBoolean(this, "intro_shown", true);
        RegistrationActivity.startWithClinic(this,clinicId);
        // Finishing removes the intro from the back stack, so Back from registration does not
        // return here.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation is requested before super.onCreate(): landscape on tablets, portrait
        // otherwise.
        if (DeviceInfo.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        readClinicIdFromIntent();

        AhoyOnboarderCard page1 = new AhoyOnboarderCard(R.string.nt_intro_appt, R.string.nt_intro_appt_msg, R.drawable.ic_appointments);
        AhoyOnboarderCard page2 = new AhoyOnboarderCard(R.string.nt_intro_presc, R.string.nt_intro_presc_msg, R.drawable.ic_prescriptions);
        AhoyOnboarderCard page3 = new AhoyOnboarderCard(R.string.nt_intro_payment, R.string.nt_intro_payment_msg, R.drawable.ic_billing);
        AhoyOnboarderCard page4 = new AhoyOnboarderCard(R.string.nt_intro_notifications, R.string.nt_intro_notifications_msg, R.drawable.ic_notification);

        List<AhoyOnboarderCard> pagelist = new ArrayList<>();

        pagelist.add(page1);
        pagelist.add(page2);
        pagelist.add(page3);
        pagelist.add(page4);

        // Page colors
        for (AhoyOnboarderCard p : pagelist) {
            // Each card is made transparent so the shared gradient set below shows behind all four
            // pages.
            p.setBackgroundColor(android.R.color.transparent);
            p.setTitleColor(R.color.white);
            p.setDescriptionColor(R.color.white);
        }

        // Background, finish button and indicator styling
        setGradientBackground(R.drawable.intro_gradient);
        setFinishButtonTitle(getString(R.string.nt_intro_start));
        setFinishButtonTextColor(getResources().getColorStateList(R.color.app_intro_button_color));
        showNavigationControls(true);
        setInactiveIndicatorColor(R.color.grey_600);
        setActiveIndicatorColor(R.color.white);
        setOnboardPages(pagelist);
    }

}
