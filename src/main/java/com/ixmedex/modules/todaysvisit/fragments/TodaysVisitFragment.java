/*
 * Shows one visit's doctor and its check-in or start and end times above a list of that visit's
 * forms, and lets the user open a form, refresh the list or, for a televisit, join the session.
 * onCreate reads the factory arguments, and onCreateView binds the views and builds the recycler
 * around the forms list. The injected presenter is asked to reload, and showForms writes its
 * result into that same list. The openedFrom value decides back navigation, the form-screen
 * hand-off and whether the two local broadcast receivers are registered. The static
 * TodaysVisitFormsFragment.formsClosed flag is read and cleared here to trigger a reload after the
 * forms screen closes.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.fragments.AppointmentListFragment;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.callbacks.NotificationCallbacks;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.theme.ConfigurableRelativeLayout;
import com.ixmedex.modules.theme.PrimaryColorImageView;
import com.ixmedex.modules.todaysvisit.adapter.FormsAdapter;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.FormListResponse;
import com.ixmedex.modules.todaysvisit.di.components.HistoryFragmentComponent;
import com.ixmedex.modules.todaysvisit.di.modules.FollowUpFragmentModule;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment.OpenedFrom;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2.VisitSource;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptActionPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.FormListView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.modules.ThemeColors;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the presenter's FormListView and as the recycler's refresh listener. It is also handed
 * to FormsAdapter as an IndexedCallback, so onIndexedValue gets the index of the form to open.
 */
public class TodaysVisitFragment extends InitializingFragment<TodaysVisitFragment>
        implements FormListView, OnRefreshListener, OnLoadMoreListener, IndexedCallback {

    //============= Injected Variables ==============
    @Inject
    int layoutId;
    @Inject
    int itemLayoutId;
    /**
     * Injected in initialize() together with the two layout ids. reloadData and onRefresh call its
     * handleApptAction with the appointment and a flag saying whether the screen came from
     * MEETING_JOIN.
     */
    @Inject
    RecommendedApptActionPresenter presenter;
    //============ Views ===============
    private EasyRecyclerView<FormsAdapter> recyclerView;
    TextView checkInTimeView;
    TextView doctorNameView;
    TextView endTimeView;
    TextView checkInLabelView;
    PrimaryColorImageView statusIconView;

    /**
     * Visible only when both forTelevisit and isTelevisit are true; tapping it runs onJoinClick.
     */
    private ConfigurableRelativeLayout joinLayout;
    //================== Temporary Variables ===============
    private RecommendedAppt appointment;
    private SessionInfo inputParameter;
    /**
     * The same list object is given to FormsAdapter, so showForms, reloadData and onRefresh change
     * it in place and then notify the recycler rather than replacing it.
     */
    private ArrayList<DmForms> forms;
    private FormsAdapter adapter = null;
    /**
     * Taken from the for_televisit argument, which defaults to false. Only newMeetingInstance and
     * newTelevisitInstance can set it.
     */
    private boolean forTelevisit = false;
    /**
     * True when the appointment's televisit flag equals "Y", ignoring case. Every televisit
     * behaviour here requires both this and forTelevisit.
     */
    private boolean isTelevisit = false;
    /**
     * Set in onStart only when the activity is a ValueProvider. onIndexedValue reads its value as
     * the container for form screens outside MEETING_JOIN, so it stays null until onStart has run.
     */
    private ValueProvider callbacks;
    /**
     * From the CONTAINER argument, which only newMeetingInstance writes; otherwise getInt yields
     * 0. It is used only when a form is opened in MEETING_JOIN mode.
     */
    private int container = 0;
    private boolean refreshing = false;
    /**
     * Null when the fragment comes from newInstance, and every branch on it checks for null first.
     */
    private OpenedFrom openedFrom = null;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Registered only for MEETING_JOIN, on the TOKEN_EXPIRED action. It hides any progress
     * indicator and wipes the session, profile and stored prefs. It then shows an alert whose OK
     * button dismisses the dialog and finishes the activity.
     */
    private final BroadcastReceiver tokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRetry();
            Session.getInstance().clearInstance();
            PatientProfile.get().clear();
            SessionPrefs.clearPrefs(getContext());

            DialogUtils.showButtonAlert(getContext(), getString(ResourceIds.auth_error_title), "Error in authenticate User. Please contact to clinic for more information.", getString(ResourceIds.ok_label), new DialogUtils.DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    getBaseActivity().finish();
                }
            });

        }
    };
    /**
     * Registered only for MEETING_JOIN, on the MEETING_JOIN_REGISTER action. It restores the up
     * arrow and the options menu before checking whether the forms screen has closed.
     */
    private final BroadcastReceiver meetingJoinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);

            // formsClosed is a static flag shared with TodaysVisitFormsFragment. It is reset
            // before reloading so only one of this receiver, onCreateView and onResume acts on it.
            if (TodaysVisitFormsFragment.formsClosed) {
                TodaysVisitFormsFragment.formsClosed = false;
                reloadData();
            }
        }
    };

    /**
     * Marks the passed appointment as coming from the meeting screen, which changes the caller's
     * object. The fragment starts with an empty forms list, so forms appear only once showForms
     * fills it.
     */
    public static TodaysVisitFragment newMeetingInstance(RecommendedAppt appointment, SessionInfo inputParameter, Boolean forTelevisit, OpenedFrom openedFrom, int container) {
        appointment.setFromMeetingScreen(true);
        TodaysVisitFragment fragment = new TodaysVisitFragment();
        Bundle args = new Bundle();
        args.putSerializable("appt", appointment);
        args.putSerializable("forms", new ArrayList<DmForms>());
        args.putBoolean("for_televisit", forTelevisit);
        args.putSerializable("input_parameter", inputParameter);
        args.putInt("CONTAINER", container);
        args.putSerializable("opened_from", openedFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no televisit flag, opened-from value or container, so the join button stays hidden and
     * back navigation finishes the activity.
     */
    public static TodaysVisitFragment newInstance(RecommendedAppt appointment, ArrayList<DmForms> forms) {
        TodaysVisitFragment fragment = new TodaysVisitFragment();
        Bundle args = new Bundle();
        args.putSerializable("appt", appointment);
        args.putSerializable("forms", forms);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes no CONTAINER argument, so container reads as 0.
     */
    public static TodaysVisitFragment newTelevisitInstance(RecommendedAppt appointment, ArrayList<DmForms> forms, Boolean forTelevisit, OpenedFrom openedFrom) {
        TodaysVisitFragment fragment = new TodaysVisitFragment();
        Bundle args = new Bundle();
        args.putSerializable("appt", appointment);
        args.putSerializable("forms", forms);
        args.putBoolean("for_televisit", forTelevisit);
        args.putSerializable("opened_from", openedFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Depends on appointment, forTelevisit, isTelevisit and openedFrom, so it must run after
     * onCreate has read the arguments.
     */
    private void bindViews(View root) {
        recyclerView = root.findViewById(ViewIds.follow_up_recycler_view);
        checkInTimeView = root.findViewById(ViewIds.check_in_time);
        doctorNameView = root.findViewById(ViewIds.doctor_name);
        endTimeView = root.findViewById(ViewIds.end_time);
        checkInLabelView = root.findViewById(ViewIds.check_in_time_label);
        statusIconView = root.findViewById(ViewIds.videoconferencing_icon_view);

        joinLayout = root.findViewById(ViewIds.join_layout);
        joinLayout.setOnClickListener(this::onJoinClick);
        if (forTelevisit && isTelevisit)
            joinLayout.setVisibility(View.VISIBLE);
        else
            joinLayout.setVisibility(View.GONE);

        // Any exception while styling the action bar, for example when getSupportActionBar returns
        // null, is printed and ignored, so the rest of the view setup still runs.
        try {

            if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
                getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ThemeColors.getInstance().getOrangeColor()));
                getBaseActivity().getWindow().setStatusBarColor(ThemeColors.getInstance().getOrangeColor());
                getBaseActivity().getSupportActionBar().setTitle(getDefaultTitle());
                getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pull-to-refresh is enabled only on API 24 or higher, the same check that reloadData and
        // onRefresh apply before doing anything.
        recyclerView.setRefreshEnabled(AndroidVersionChecker.isVersionAtLeast24());


        doctorNameView.setText(StringUtils.safeString(appointment.getDoctor()));

        String startTime = StringUtils.safeString(appointment.getSchedule_time());
        String duration = StringUtils.safeString(appointment.getDuration_mins());

        // An empty duration means no end time can be computed, so the screen shows either nothing
        // or only the check-in time. A non-empty duration shows the scheduled start and a computed
        // end.
        if (TextUtils.isEmpty(duration)) {
            //Do not show end time
            if (TextUtils.isEmpty(appointment.getmSTRCheckInTime())) {
                //The patient has not checked-in yet. Don't show the text view
                checkInLabelView.setVisibility(View.GONE);
                statusIconView.setVisibility(View.GONE);
                endTimeView.setVisibility(View.GONE);
                checkInTimeView.setVisibility(View.GONE);
            } else {
                //The patient has checked-in. Show check-in time with a specific label
                checkInLabelView.setVisibility(View.VISIBLE);
                statusIconView.setVisibility(View.GONE);
                endTimeView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(appointment.getmSTRCheckInTime())) {
                    String checkInTime = StringUtils.safeString(appointment.getmSTRCheckInTime());
                    checkInTimeView.setText(DateFormatUtils.formatTimeOfDay(checkInTime, "HH:mm:ss", "hh:mm a", getContext()));
                } else {
                    String checkInTime = StringUtils.safeString(appointment.getSchedule_time());
                    checkInTimeView.setText(DateFormatUtils.formatTimeOfDay(checkInTime, "HH:mm:ss", "hh:mm a", getContext()));
                }


            }
        } else {
            //End time could be calculated. Show it to the user. Also show the start time as a normal start time text view.
            Date startDate = null;
            try {
                // A start time that does not parse leaves startDate null, and both time views then
                // keep whatever text the layout gave them.
                startDate = DateFormatUtils.parseDate(startTime, "HH:mm:ss");
            } catch (InvalidDateFormatException e) {
                e.printStackTrace();
            }
            if (startDate != null) {
                // The duration must parse as a number, and the cast drops any fraction. For
                // example, start "09:30:00" with duration "45.9" adds 45 minutes, giving an end of
                // 10:15:00.
                long endTimeMillis = startDate.getTime() + TimeUnit.MINUTES.toMillis((long) Double.parseDouble(duration));
                Date endDate = new Date(endTimeMillis);
                // Formatting the end time back to HH:mm:ss lets the same formatTimeOfDay call turn
                // both times into "hh:mm a", so 10:15:00 shows as 10:15 AM.
                String endTime = DateFormatUtils.formatDate(endDate, "HH:mm:ss");
                checkInTimeView.setText(DateFormatUtils.formatTimeOfDay(startTime, "HH:mm:ss", "hh:mm a", getContext()));
                endTimeView.setText(DateFormatUtils.formatTimeOfDay(endTime, "HH:mm:ss", "hh:mm a", getContext()));
            }
        }


    }

    @Override
    public void showForms(FormListResponse response) {


        // A null response or null form list leaves the list and the appointment unchanged, but the
        // recycler below is still marked as having no more items and refreshed.
        if (response != null && response.getForms() != null) {
            forms.clear();
            forms.addAll(response.getForms());

            // Copies the signed state onto the appointment, which usesFullScreen and the home
            // button later check through getAll_forms_signed.
            appointment.setForms(response.getForms());
            appointment.setAll_forms_signed(response.getAll_forms_signed());
            appointment.setRequiredFormsCount(response.getRequired_forms_count());
        }
        // The recycler is null until onCreateView has run.
        if (recyclerView != null) {
            recyclerView.setNoMore(true);
            recyclerView.notifyDataChanged();
        }

    }

    @Override
    public void onCancel() {
        AlertUtils.createMessageDialog(getContext(), getBaseActivity(), getString(ResourceIds.cancel_message)).show();
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.todays_visit_title);
    }

    /**
     * For a televisit this behaves like the home button: it navigates back only when all forms are
     * signed ("Y"), otherwise it shows the sign-required dialog, and it returns true. In any other
     * case it returns false and does nothing.
     */
    @Override
    public boolean usesFullScreen() {
        if (forTelevisit && isTelevisit) {
            if (appointment.getAll_forms_signed().equalsIgnoreCase("Y"))
                navigateBack();
            else
                showFormSignRequired();
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldDismissOnBack() {
        return true;
    }

    @Override
    protected void initialize() {
        // Until this runs, layoutId and itemLayoutId are 0 and presenter is null.
        // FollowUpFragmentModule receives this fragment itself.
        HistoryFragmentComponent.builder()
                .setDependencies(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(new FollowUpFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showError(String errorMsg) {
        // Pressing OK on the error dialog both dismisses it and leaves the screen through
        // navigateBack.
        DialogUtils.showCancelableButtonAlert(requireContext(), getString(ResourceIds.error_title), errorMsg, false, getString(ResourceIds.ok_label), this::dismissAndBack);

    }

    private void dismissAndBack(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        navigateBack();
    }

    private void onJoinClick(View view) {
        // Goes on to the forms screen when isFormListShow is false, and shows an info alert when
        // it is true.
        if (!appointment.isFormListShow())
            openFormsScreen();
        else
            DialogUtils.showAlert(requireContext(), getString(ResourceIds.info_title), "Some required forms are not yet signed. They must be signed for joining the televisit session.");
    }

    /**
     * The DASHBOARD, TODAYS and APPOINTMENT branches cast the activity to NotificationCallbacks
     * without checking, so those modes need an activity that implements it.
     */
    public void openFormsScreen() {
        if (openedFrom != null) {

            if (openedFrom.equals(OpenedFrom.DASHBOARD)) ((NotificationCallbacks) getBaseActivity()).setSwipeEnabled(true);
            else if (openedFrom.equals(OpenedFrom.TODAYS)) {

                // These statics are set before openNotification so that TodaysVisitFragment2 can
                // read the appointment it is asked to show.
                TodaysVisitFragment2.pendingFutureModel = new AppointmentResponseDao.FutureDataModel(appointment);
                TodaysVisitFragment2.currentAppt = appointment;

                ((NotificationCallbacks) getBaseActivity()).openNotification(VisitSource.FORM_LISTING);

            } else if (openedFrom.equals(OpenedFrom.APPOINTMENT)) {
                AppointmentListFragment.pendingModel = new AppointmentResponseDao.FutureDataModel(appointment);
                ((NotificationCallbacks) getBaseActivity()).setActionsEnabled(false, true);
            } else {
                getBaseActivity().finish();
                // Any other non-null mode, such as MEETING_JOIN, finishes the activity and then
                // sends FORM_SIGNED_LISTENER about 500 ms later.
                scheduleFormSignedBroadcast();
            }

        } else {
            getBaseActivity().finish();
        }


    }

    public void reloadData() {
        // Does nothing below API 24. Otherwise it asks the presenter to act on the appointment,
        // empties the shown list and stops the refresh spinner.
        if (AndroidVersionChecker.isVersionAtLeast24()) {
            presenter.handleApptAction(appointment, openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN));
            forms.clear();
            recyclerView.notifyDataChanged();
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The forms argument is optional, but appt is not. The null check on getArguments covers
        // only this line, and appointment.getIsTelevisit() must be non-null.
        if (getArguments() != null && getArguments().getSerializable("forms") != null) {
            forms = (ArrayList<DmForms>) getArguments().getSerializable("forms");
        } else {
            forms = new ArrayList<>();
        }
        appointment = (RecommendedAppt) getArguments().getSerializable("appt");
        inputParameter = (SessionInfo) getArguments().getSerializable("input_parameter");
        forTelevisit = getArguments().getBoolean("for_televisit", false);
        isTelevisit = appointment.getIsTelevisit().equalsIgnoreCase("Y");
        openedFrom = (OpenedFrom) getArguments().getSerializable("opened_from");
        container = getArguments().getInt("CONTAINER");

        // Registration comes after openedFrom is read, because both register methods act only when
        // it is MEETING_JOIN.
        registerTokenReceiver();
        registerMeetingReceiver();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu so only the todays-visit menu is shown.
        menu.clear();
        inflater.inflate(MenuResources.todays_visit_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId, container, false);
        // bindViews must come first because setupRecycler uses the recyclerView it finds.
        bindViews(root);
        setupRecycler();

        // Covers the case where the forms screen closed while this view was destroyed. The flag is
        // cleared first so the receiver and onResume do not reload again.
        if (TodaysVisitFormsFragment.formsClosed) {
            TodaysVisitFormsFragment.formsClosed = false;
            reloadData();
        }
        return root;
    }

    @Override
    public void onDestroy() {

        // Both unregister methods use the same MEETING_JOIN test as registration, so only
        // receivers that were registered are removed.
        unregisterTokenReceiver();
        unregisterMeetingReceiver();
        super.onDestroy();
    }

    private void setupRecycler() {
        recyclerView.setOnRefreshListener(this);
        try {
            // The adapter wraps the shared forms list and receives this fragment as its callback.
            // If the item layout id is rejected, the exception is printed and the recycler is left
            // without an adapter.
            adapter = new FormsAdapter(baseActivity, itemLayoutId, forms, this, handler);
            recyclerView.setAdapterAndLayoutManager(adapter, new LinearLayoutManager(baseActivity));
            recyclerView.setNoMore(true);
            recyclerView.notifyDataChanged();
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == ViewIds.view_guide) {
            // The guide text is chosen by the same API-24 check that enables pull-to-refresh.
            String message = getString(AndroidVersionChecker.isVersionAtLeast24() ? ResourceIds.guide_message_supported : ResourceIds.guide_message_unsupported);
            DialogUtils.showAlert(getContext(), getString(ResourceIds.info_title), message);

            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // For a televisit, home is blocked until all forms are signed, matching
            // usesFullScreen. Any other visit always navigates back.
            if (forTelevisit && isTelevisit) {
                if (appointment.getAll_forms_signed().equalsIgnoreCase("Y"))
                    navigateBack();
                else
                    showFormSignRequired();

                return true;
            }
            navigateBack();
            return true;
        }
        return false;
    }

    private void navigateBack() {
        // An activity without NotificationCallbacks, a null openedFrom or MEETING_JOIN all end by
        // finishing the activity. The other three modes each hand control back to the activity in
        // their own way.
        if (getBaseActivity() instanceof NotificationCallbacks) {
            if (openedFrom != null && openedFrom.equals(OpenedFrom.DASHBOARD)) {
                ((NotificationCallbacks) getBaseActivity()).showDashboard();
            } else if (openedFrom != null && openedFrom.equals(OpenedFrom.APPOINTMENT)) {
                ((NotificationCallbacks) getBaseActivity()).setMarkAllVisible(false);
            } else if (openedFrom != null && openedFrom.equals(OpenedFrom.TODAYS))
                ((NotificationCallbacks) getBaseActivity()).openNotification(VisitSource.MENU);
            else
                getBaseActivity().finish();
        } else getBaseActivity().finish();
    }

    private void showFormSignRequired() {
        // "Sign now" only closes the dialog, leaving the user on this list to sign forms. The
        // go-back button closes it and navigates back.
        DialogUtils.showTwoButtonAlert(getContext(), getString(ResourceIds.sign_required_title), "Form sign required. Please sign all forms to start the televisit.", true, "Sign now", getString(ResourceIds.go_back_label), TodaysVisitFragment::dismissDialog, this::dismissAndNavigateBack);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void dismissAndNavigateBack(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        navigateBack();

    }

    @Override
    public void onIndexedValue(int index, @Nullable Object value) {
        if (forTelevisit && isTelevisit) {
            TodaysVisitFormsFragment fragment = TodaysVisitFormsFragment.newInstanceForTelevisit(appointment, forms, index, true, openedFrom);

            if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
                // In MEETING_JOIN mode the form replaces the fragment in container, the id passed
                // to newMeetingInstance, rather than in the activity-provided container.
                baseActivity.replaceFragmentInternal(container, fragment, true, fragment.getClass().getSimpleName());
            } else {
                // callbacks is null unless the activity is a ValueProvider and onStart has run.
                baseActivity.replaceFragmentWithBackStack(callbacks.getValue(), fragment, true);
            }

        } else {
            TodaysVisitFormsFragment fragment = TodaysVisitFormsFragment.newInstance(appointment, forms, index);
            baseActivity.replaceFragmentWithBackStack(callbacks.getValue(), fragment, true);
        }
    }

    @Override
    public void onRefresh() {
        // Same steps as reloadData, plus setting the refreshing flag.
        if (AndroidVersionChecker.isVersionAtLeast24()) {
            refreshing = true;
            presenter.handleApptAction(appointment, openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN));
            forms.clear();
            recyclerView.notifyDataChanged();
            recyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (forTelevisit && isTelevisit) {

            // Only a televisit opened from MEETING_JOIN reloads here when the forms screen has
            // just closed. The flag is cleared before reloading so the reload happens once.
            if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
                if (TodaysVisitFormsFragment.formsClosed) {
                    TodaysVisitFormsFragment.formsClosed = false;
                    reloadData();
                }
            }
        }
    }

    private void scheduleFormSignedBroadcast() {
        try {
            // The send is posted on the main looper 500 ms after the activity is told to finish.
            // Any exception from scheduling is printed and otherwise ignored.
            new Handler(Looper.getMainLooper()).postDelayed(this::sendFormSignedBroadcast, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMore(int position) {

    }

    private void sendFormSignedBroadcast() {
        // A plain local broadcast with the FORM_SIGNED_LISTENER action and no extras.
        Intent intent = new Intent("FORM_SIGNED_LISTENER");
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown through the activity's progress indicator, not as a dialog.
        baseActivity.showProgress(message);
    }

    @Override
    public void showLoader() {
        showMessage(getString(ResourceIds.visitLoadingMessage));
    }

    @Override
    public void hideLoader() {
        // Hiding the loader and onRetry share one path that dismisses the activity's progress
        // indicator.
        onRetry();
    }

    @Override
    public void onRetry() {

        // Returns early when baseActivity is null, for example when the token receiver or the
        // presenter calls in while no activity is set.
        if (baseActivity == null)
            return;
        baseActivity.dismissProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getBaseActivity() instanceof ResultCallback)
            ((ResultCallback) getBaseActivity()).onFailure(this);
        // Options-menu participation is turned on again on every start.
        setHasOptionsMenu(true);
        if (getBaseActivity() instanceof ValueProvider) {
            callbacks = (ValueProvider) getBaseActivity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    void registerTokenReceiver() {
        // requireContext() throws if the fragment is not attached, so this is called from
        // onCreate.
        if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(tokenExpiredReceiver, new IntentFilter("TOKEN_EXPIRED"));
        }
    }

    void registerMeetingReceiver() {
        if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(meetingJoinReceiver, new IntentFilter("MEETING_JOIN_REGISTER"));
        }
    }

    void unregisterMeetingReceiver() {
        if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(meetingJoinReceiver);
        }
    }
    void unregisterTokenReceiver() {
        if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(tokenExpiredReceiver);
        }
    }
}
