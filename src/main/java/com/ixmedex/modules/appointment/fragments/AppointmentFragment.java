/*
 * Hosts the appointments screen. It inflates an injected layout, shows a tabbed pager of
 * appointment lists, and offers buttons for documents and for requesting an appointment.
 * initialize() builds the appointment component with this fragment in its module and injects into
 * it. onCreateView relies on the injected theme, layout id and presenter when it binds views and
 * asks the presenter for page 1. The presenter calls back through view methods:
 * showAppointmentLists copies the lists and filters into fields and sends them back through
 * loadAppointments, and setupTabs fills the pager. The notification and start-visit flags come
 * from the arguments in onStart.
 */
package com.ixmedex.modules.appointment.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.callbacks.EnabledCheck;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.PagerSlidingTabStrip;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.widgets.easyviewpager.EasyViewPager;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.appointment.di.component.DaggerAppointmentComponent;
import com.ixmedex.modules.appointment.di.module.AppointmentFragmentModule;
import com.ixmedex.modules.appointment.model.AppointmentResultView;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.presenter.AppointmentListPresenter;
import com.ixmedex.modules.appointment.view.AppointmentHomeView;
import com.ixmedex.modules.documents.fragments.DocumentsFragment;
import com.ixmedex.modules.theme.ConfigurableFloatingButton;
import com.ixmedex.modules.utils.TapTargetPrompt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.List;

public class AppointmentFragment extends InitializingFragment<AppointmentFragment>
        implements AppointmentHomeView, AppointmentResultView {
    /**
     * These three are assigned by AppointmentFragment_MembersInjector's static setters; layoutId
     * is the resource inflated in onCreateView.
     */
    ThemeColors themeManager;
    AppointmentListPresenter presenter;
    int layoutId;
    private DialogHelper2 toastHelper;
    private boolean fromNotification;
    private boolean startVisit;
    private EasyViewPager viewPager;
    private ProgressBar progressBar;
    private ConfigurableFloatingButton floatingButton;
    private Button addButton;
    private PagerSlidingTabStrip tabStrip;
    /**
     * The three lists are created once in onCreate and then reused: showAppointmentLists clears
     * and refills them, so the presenter always receives the same instances.
     */
    private ArrayList<AppointmentResponseDao.FutureDataModel> futureItems;
    private ArrayList<AppointmentResponseDao.PastDataModel> pastItems;
    private ArrayList<AppointmentResponseDao.RequestedDataModel> requestedItems;
    private String patientId;
    private String patientName;
    /**
     * Filter state is taken from showAppointmentLists, and sourceTag from showSnackbar; the next
     * loadAppointments or loadAppointmentDetail call sends it back unchanged.
     */
    private String searchQuery;
    private String startDate;
    private String endDate;
    private String statusFilter;
    private String sourceTag;
    /**
     * Set in onStart only when the host activity is a ValueProvider; both button listeners pass
     * its getValue() result as the first argument of the activity's fragment calls.
     */
    private ValueProvider navigator;
    /**
     * -1 means there is no tab to restore, so setupTabs selects tab 0. onCancelled stores the
     * current tab here, so if tab 2 was showing it is selected again after the reload.
     */
    private int savedPageIndex = -1;

    private void loadInitialPage() {
        // Requests page 1 by provider; onCreateView calls this, and onCancelled calls it again.
        presenter.loadAppointmentsByProvider(1);
    }

    /**
     * Wraps the enum's toString name in a FireBaseEvents and logs it through the AnalyticsManager
     * instance; requireContext throws if the fragment is not attached.
     */
    private void logAnalyticsEvent(AnalyticsEvent event) {
        FireBaseEvents fireEvent = new FireBaseEvents();
        fireEvent.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(fireEvent);
    }

    /**
     * Only from_notification is put in the arguments, so onStart leaves startVisit at false.
     */
    public static Fragment newInstance(boolean fromNotif) {
        Fragment newF = new AppointmentFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_notification", fromNotif);
        newF.setArguments(args);
        return newF;
    }

    public static Fragment newInstanceWithVisit(boolean fromNotif, boolean startVisit) {
        Fragment newF = new AppointmentFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_notification", fromNotif);
        args.putBoolean("start_visit", startVisit);
        newF.setArguments(args);
        return newF;
    }

    private void bindViews(View v) {
        viewPager = v.findViewById(ViewIds.appointmentViewPager);
        progressBar = v.findViewById(ViewIds.appointmentProgressBar);
        floatingButton = v.findViewById(ViewIds.requestAppointmentButton);
        addButton = v.findViewById(ViewIds.documentsButton);
        tabStrip = v.findViewById(ViewIds.appointmentTabStrip);
        // The views must be bound first, and themeManager must already be injected, because both
        // tints read its orange colour.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(themeManager.getOrangeColor()));
        tabStrip.setIndicatorColor(themeManager.getOrangeColor());
        setupButtons();
    }

    private void setupButtons() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The documents screen replaces the current one and is put on the back stack,
                // while the request form below is added on top instead.
                AppointmentFragment.this.baseActivity.replaceFragmentWithBackStack(navigator.getValue(),
                        DocumentsFragment.newInstance(), true);
            }
        });

        floatingButton.setImageResource(DrawableRes.requestAppointmentIcon);
        floatingButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the request form with no appointment and with the patient id and name last
                // stored by showDialog; both are null until showDialog has run.
                AppointmentFragment.this.baseActivity.addFragment(navigator.getValue(),
                        AppointmentFormFragment.newInstance(null, patientId, patientName), true);
            }
        });
    }

    private void pushDataToPresenter() {
        // Sends all three lists and every filter back to the presenter, together with the
        // startVisit flag read in onStart.
        presenter.loadAppointments(futureItems, pastItems, requestedItems, startDate,
                endDate, statusFilter, searchQuery, sourceTag, startVisit);
    }

    @Override
    public void showLoading() {
        // After showing the request button it offers the one-time hint that is anchored on that
        // same button.
        floatingButton.setVisibility(View.VISIBLE);
        showRequestAppointmentHint();
    }

    @Override
    public void onCancelled() {
        // Records the selected tab before reloading, so setupTabs restores it instead of going
        // back to the first tab.
        savedPageIndex = viewPager.getCurrentItem();
        loadInitialPage();
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.appointmentsTitle);
    }

    @Override
    public boolean shouldDismissOnBack() {
        return getResources().getBoolean(StringIds.id);
    }

    @Override
    public void showMessage(String m) {
        // The isAdded check guards getString and the dialog, because both need an attached
        // fragment.
        if (isAdded()) {
            this.toastHelper.showDialogWithTitle(
                    getString(ResourceIds.appointmentsTitle), m);
        }
    }

    @Override
    public void showDialog(String patientId, String patientName) {
        // Only stores the patient for the next launch of the request form; nothing is shown on
        // screen.
        this.patientId = patientId;
        this.patientName = patientName;
    }

    @Override
    protected void initialize() {
        // Builds the component from the application's component and a module wrapping this
        // fragment, then injects into this fragment.
        DaggerAppointmentComponent.builder()
                .dependencies(PatientAppApplication.getAppComponent(this.baseActivity))
                .appointmentModule(new AppointmentFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void dismissDialog() {
        floatingButton.setVisibility(View.GONE);
    }

    @Override
    public void showAppointmentLists(List<AppointmentResponseDao.FutureDataModel> futureAppointment,
                                     List<AppointmentResponseDao.PastDataModel> pastAppointment,
                                     List<AppointmentResponseDao.RequestedDataModel> requestedAppointment,
                                     String bundlePatientId, String bundleSearch,
                                     String fromDate, String toDate) {
        // Clear followed by addAll keeps the same list objects, so anything holding them sees the
        // new contents; addAll throws if it is passed a null list.
        pastItems.clear();
        pastItems.addAll(pastAppointment);
        futureItems.clear();
        futureItems.addAll(futureAppointment);
        requestedItems.clear();
        requestedItems.addAll(requestedAppointment);
        searchQuery = bundleSearch;
        startDate = fromDate;
        endDate = toDate;
        // The patient id argument is stored as statusFilter, and it goes to the presenter in that
        // position.
        statusFilter = bundlePatientId;
        pushDataToPresenter();
        // The event is logged on every delivery of the lists, not just once per screen.
        logAnalyticsEvent(AnalyticsEvent.VIEW_APPOINTMENTS_LISTING);
    }

    @Override
    public void refreshTabs() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setupTabs(ArrayList<Fragment> mFragments, ArrayList<String> mTitles) {
        // Using the child fragment manager makes the tab fragments children of this fragment.
        viewPager.setFragmentsAndTitles(mFragments, mTitles, getChildFragmentManager());
        tabStrip.setViewPager(viewPager);
        // With savedPageIndex at -1 the first tab is shown; any other stored value is reselected.
        if (savedPageIndex == -1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(savedPageIndex);
        }
    }

    @Override
    public void showSnackbar(String title) {
        // Only records the title as sourceTag for later presenter calls; no snackbar is displayed
        // here.
        this.sourceTag = title;
    }

    @Override
    public void showAlert(String title) {
        if (isAdded()) {
            this.toastHelper.showDialogWithTitle(getString(ResourceIds.errorTitle), title);
        }
    }

    @Override
    public void clearAppointments() {
        // Shows the spinner; refreshTabs hides it again.
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showRequestAppointmentHint() {
        if (!isAdded()) {
            return;
        }
        // The flag is written before the prompt is shown, so the hint appears at most once while
        // this preference is kept.
        if (!PreferenceUtils.getBoolean(getBaseActivity(),
                "request_appointment_shown", false)) {
            PreferenceUtils.putBoolean(getBaseActivity(),
                    "request_appointment_shown", true);
            TapTargetPrompt.showTapTargetOnViewDefault(getBaseActivity(),
                    getString(ResourceIds.requestAppointmentHintTitle),
                    getString(ResourceIds.requestAppointmentHintMessage), floatingButton,
                    DrawableRes.requestAppointmentIcon, null);
        }
    }

    public void showInfoHint() {
        // Follows the same once-only pattern as the request hint, keyed on info_shown and anchored
        // to the info menu item id rather than to a view.
        if (!PreferenceUtils.getBoolean(getBaseActivity(), "info_shown", false)) {
            PreferenceUtils.putBoolean(getBaseActivity(), "info_shown", true);
            TapTargetPrompt.showTapTargetDefault(getBaseActivity(),
                    getString(ResourceIds.infoHintTitle),
                    getString(ResourceIds.infoHintMessage),
                    ViewIds.actionInfo, DrawableRes.infoIcon, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on menu callbacks, and creates the lists and the dialog helper before onCreateView
        // starts a load.
        setHasOptionsMenu(true);
        futureItems = new ArrayList<>();
        pastItems = new ArrayList<>();
        requestedItems = new ArrayList<>();
        toastHelper = new DialogHelper2(requireContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any existing items before inflating. The back item is visible only when
        // AndroidVersionChecker allows it and the screen was opened from a notification.
        menu.clear();
        inflater.inflate(MenuResources.appointmentMenu, menu);
        menu.findItem(ViewIds.actionBack)
                .setVisible(AndroidVersionChecker.isVersion2Supported()
                        && fromNotification).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(ViewIds.actionInfo)
                .setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View mRoot = i.inflate(layoutId, c, false);
        bindViews(mRoot);
        showInfoHint();
        loadInitialPage();
        // Empties any saved-state bundle; the screen is rebuilt from the fresh page-1 load above
        // instead.
        if (s != null) {
            s.clear();
        }
        return mRoot;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int finalItemId = item.getItemId();
        // Expects the host activity to be a ResultCallback; both home and the back item call its
        // isEnabled and consume the event.
        EnabledCheck callbacks = (ResultCallback) getBaseActivity();
        if (finalItemId == android.R.id.home) {
            callbacks.isEnabled();
            return true;
        }

        if (finalItemId == ViewIds.actionBack) {
            callbacks.isEnabled();
            return true;
        }

        if (finalItemId == ViewIds.actionInfo) {
            // Sends the stored tag, search text and status filter, plus the number of requested
            // appointments, for example 3 when three requests are listed.
            presenter.loadAppointmentDetail(sourceTag, searchQuery, statusFilter,
                    requestedItems.size());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each host capability is checked with instanceof, so a host that lacks one just skips
        // that wiring.
        if (getBaseActivity() instanceof ValueProvider) {
            navigator = (ValueProvider) getBaseActivity();
        }
        // The flags are read again on every start; a missing key leaves the earlier value, which
        // starts as false.
        if (getArguments() != null && getArguments().containsKey("from_notification")) {
            fromNotification = getArguments().getBoolean("from_notification");
        }
        if (getArguments() != null && getArguments().containsKey("start_visit")) {
            startVisit = getArguments().getBoolean("start_visit", false);
        }
        // Passes this fragment to the host's onFailure on every start.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
    }
}
