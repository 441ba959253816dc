/*
 * Supplies the settings screen held by a SettingsFragment. It provides the fragment itself as the
 * SettingsScreenView, the fragment's Context and Application, and a string array read from
 * resources. It also builds Retrofit-backed SettingsApi and NotificationApi instances, a
 * SettingsPresenterImpl model and a list adapter that restyles each row. The presenter class is
 * chosen at runtime from version, payment and session checks, and the model's constructor from a
 * version check. Anything read through the fragment needs it attached to an activity when the
 * provider runs.
 */
package com.ixmedex.modules.settings.di.modules;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.ExtraResourceIds;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.MiscIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.settings.api.SettingsApi;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.model.impl.SettingsPresenterImpl;
import com.ixmedex.modules.settings.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.presenter.impl.ContextualSubscriptionsPresenter;
import com.ixmedex.modules.settings.presenter.impl.PatientSubscriptionsPresenter;
import com.ixmedex.modules.settings.view.SettingsScreenView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import retrofit2.Retrofit;

public class SettingsAdapterModule {
    private SettingsFragment fragment;

    public SettingsAdapterModule(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    SettingsScreenView provideView() {
        return fragment;
    }

    SubscriptionsPresenter providePresenter(
            Context context, Application application,
            SettingsScreenView view,
            SettingsAdapterModel model) {
        // All three checks must hold to get PatientSubscriptionsPresenter, and && stops at the
        // first false. The session's provider id is therefore read only after both earlier checks
        // pass, and it must be non-null at that point. For example, true, true and a provider id
        // of "N" fall through to ContextualSubscriptionsPresenter. Both branches cast the
        // Application to PatientAppApplication, so any other Application class throws
        // ClassCastException.
        if (AndroidVersionChecker.isVersionAtLeast20() && PaymentUtils.INSTANCE.isStatusMinusFive() && Session.getInstance().getProviderId().equals("Y"))
            return new PatientSubscriptionsPresenter(context, (PatientAppApplication) application, view, model);
        else
            return new ContextualSubscriptionsPresenter(context, (PatientAppApplication) application, view, model);
    }

    SettingsAdapterModel provideModel(
            Context context, String[] appTopics,
            NotificationApi notificationApi,
            SettingsApi settingsApi,
            ApiRequestHandler apiRequestHandler) {
        // Both branches build SettingsPresenterImpl. The NotificationApi is passed on only when
        // isVersion2Supported is true; otherwise it is resolved but dropped.
        if (AndroidVersionChecker.isVersion2Supported())
            return new SettingsPresenterImpl(context, appTopics, notificationApi, settingsApi, apiRequestHandler);
        else
            return new SettingsPresenterImpl(context, appTopics, settingsApi, apiRequestHandler);
    }

    SettingsApi provideApi(Retrofit retrofit) {
        return retrofit.create(SettingsApi.class);
    }

    NotificationApi provideNotificationApi(Retrofit retrofit) {
        return retrofit.create(NotificationApi.class);
    }

    Application provideApplication() {
        // getActivity() is dereferenced directly, so the fragment must be attached to an activity.
        return fragment.getActivity().getApplication();
    }

    Context provideContext() {
        // Fragment.getContext() returns null while the fragment is detached; the factory's
        // not-null check turns that into a NullPointerException.
        return fragment.getContext();
    }

    String[] provideStringArray(Resources resources) {
        return resources.getStringArray(MiscIds.listEntries);
    }

    ArrayAdapter<String> provideAdapter(String[] appTopics) {
        // Rows use the platform simple_list_item_1 layout, whose root is a TextView, which is what
        // makes the cast in getView valid.
        return new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1, appTopics) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates a row or reuses convertView and sets the raw item text.
                // The lines below restyle the row and replace that text on every call, so a
                // recycled row carries nothing over from its earlier position.
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;

                // 10dp horizontal padding
                int pixel = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
                // The cast truncates: a density of 1.5 gives 15 pixels and 2.625 gives 26. The
                // density comes from the system display metrics, not the activity's.
                textView.setPadding(pixel, 0, pixel, 0);
                // Formats the row text with ResourceIds.listItemFormat, passing the item as the
                // only format argument.
                textView.setText(getContext().getString(ResourceIds.listItemFormat, getItem(position)));
                textView.setTextAppearance(fragment.getActivity(), ExtraResourceIds.listItemTextAppearance);

                return view;
            }
        };
    }

    int provideIntegerResource() {
        return LayoutIds.adapterLayoutId;
    }

}
