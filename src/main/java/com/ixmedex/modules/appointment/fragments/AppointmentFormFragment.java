package com.ixmedex.modules.appointment.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.GlobalFlags;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DatePickerFragment;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.appointment.datamodels.DmInteraction;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionResponseDao;
import com.ixmedex.modules.appointment.di.component.AppointmentComponent;
import com.ixmedex.modules.appointment.di.module.ScheduleModule;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.presenter.AppointmentPresenter;
import com.ixmedex.modules.appointment.view.AppointmentBookingView;
import com.ixmedex.modules.todaysvisit.adapter.DialogHelper;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.modules.utils.ItemListAdapter;
import com.ixmedex.modules.utils.ViewHolderFactory;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * Implements the booking view over a base dialog fragment, so every view field must be bound by
 * bindViews before any listener or callback touches it; both construction paths call bindViews
 * before loading data.
 */
public class AppointmentFormFragment extends BaseDialogFragment<AppointmentFormFragment> implements AppointmentBookingView {

    private ImageView helpIcon;
    private RelativeLayout interactionSectionLayout;

    private TextView interactionDescView;

    private RelativeLayout interactionLayout;

    private RelativeLayout providerSectionLayout;

    private RadioButton primaryRadio;

    private RelativeLayout visitDetailsLayout;

    private TextView providerNameView;

    private RelativeLayout providerLayout;

    private RelativeLayout officeLayout;

    private RelativeLayout footerLayout;
    private TextView officeNameView;

    /**
     * Each adapter wraps one of the three backing lists below, so clearing and refilling a list
     * changes what its picker dialog shows; the adapters are created in setupListeners.
     */
    private ItemListAdapter<Office> officeAdapter;
    private ItemListAdapter<DmInteraction> interactionAdapter;
    private ItemListAdapter<Provider> providerAdapter;
    private EditText subjectInput;
    private EditText reasonInput;
    private EditText emailInput;

    private RadioGroup typeRadioGroup;

    private DialogHelper2 dialogHelper;
    private TextView noteView;
    private TextView dateView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView alternateTimeView;
    private TextView helpText;
    private Button submitButton;
    /**
     * Default ids come from the arguments; defaultInteractionId is also overwritten whenever an
     * interaction is chosen or matched, so later showStatus calls reselect the most recent choice.
     */
    private String defaultOfficeId;
    private String defaultProviderId;
    private String defaultInteractionId;
    private TextView helpLink;
    private SwitchCompat televisitSwitch;
    private RelativeLayout televisitLayout;

    /**
     * Set by clicks on the date, time and submit controls and by typing in the subject field only;
     * edits to the reason or email do not set it. usesFullScreen reads it to decide whether to ask
     * before leaving.
     */
    private boolean hasUnsavedChanges;
    private TextView emptyStateView;
    private TextView interactionExtraView;
    private TextView interactionLabelView;
    /**
     * Created lazily on the first refreshView and kept for reuse; showEmptyState dismisses it
     * without discarding it.
     */
    private ProgressDialog progressDialog;

    /*Class Components*/
    private final List<DmInteraction> interactionList = new ArrayList<>();
    /**
     * Backing lists are final and only cleared and refilled, never replaced, because the adapters
     * hold references to these exact list objects.
     */
    private final List<Office> officeList = new ArrayList<>();
    private final List<Provider> providerList = new ArrayList<>();
    /**
     * The appointment passed in through arguments; when present, its doctor id, interaction id and
     * televisit flag take priority when the lists are filled.
     */
    private AppointmentResponseDao.RequestedDataModel requestedAppointment;
    /**
     * The current selections are read by submitAppointment and passed to the presenter; the
     * selected provider also decides whether the televisit switch is enabled.
     */
    private Provider selectedProvider;
    private DmInteraction selectedInteraction;
    private Office selectedOffice;
    /**
     * Checking the primary radio disables the visit-details section (which also clears and hides
     * the time fields through disableGroup); checking any other radio re-enables it.
     */
    private final RadioGroup.OnCheckedChangeListener radioCheckListener = (RadioGroup group, int checkedId) -> {
        if (group == typeRadioGroup) {
            if (checkedId == ViewIds.primaryRadio) {
                disableGroup(visitDetailsLayout);
            } else {
                enableGroup(visitDetailsLayout);
            }
        }
    };

    /**
     * A provider counts as granted only when its grant flag equals "Y", ignoring case; a null
     * provider is never granted. Submit, the televisit toggle and provider selection all use this
     * one test.
     */
    private boolean isGrantedProvider(Provider provider) {
        if (provider == null) {
            return false;
        }

        return StringUtils.nullToEmpty(provider.getHasGrant())
                .equalsIgnoreCase("Y");
    }

    /**
     * Enables the group and every descendant depth-first, painting each nested group with the
     * enabled colour. At every level it also re-shows the date and start-time fields that
     * clearForm hid; the end and alternate fields stay hidden until showNoData.
     */
    private void enableGroup(ViewGroup v) {
        v.setEnabled(true);
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableGroup((ViewGroup) child); // recursive call
            } else {
                child.setEnabled(true);
            }
        }
        v.setBackgroundColor(getResources().getColor(ColorIds.colorEnabled));
        startTimeView.setVisibility(View.VISIBLE);
        dateView.setVisibility(View.VISIBLE);

    }

    /**
     * The switch itself is never clickable; it is toggled only through televisitLayout's click
     * handler, which checks the provider first. Here only its enabled look follows the grant.
     */
    private void updateTelevisitSwitch(boolean isGranted, Provider provider) {

        televisitSwitch.setClickable(false);
        televisitSwitch.setEnabled(isGranted);
    }

    /**
     * Supplied by injectDependencies; it must be set before onCreate calls handleItem on it.
     */
    AppointmentPresenter<AppointmentBookingView> presenter;

    /**
     * Order matters: injection sets presenter, handleItem binds this view to it, and readArguments
     * fills the defaults that later callbacks use. The options menu is turned on only when the
     * global flag is off.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setHasOptionsMenu(!GlobalFlags.getEnabled());
        presenter.handleItem(this);
        readArguments();
    }

    /**
     * Builds the appointment component from the application's component, with a ScheduleModule
     * bound to this fragment, and injects the fields.
     */
    private void injectDependencies() {
        AppointmentComponent.builder().appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .appointmentModule(new ScheduleModule(this))
                .build().inject(this);
    }

    /**
     * Expects the arguments bundle written by newInstance, with the same four keys; any of the
     * three ids may be null or empty.
     */
    private void readArguments() {
        Bundle args = getArguments();
        requestedAppointment = args.getParcelable("appointment");
        defaultOfficeId = args.getString("default_office_id");
        defaultProviderId = args.getString("default_provider_id");
        defaultInteractionId = args.getString("default_interaction_id");
    }

    /**
     * Returns true when the entered slot is not later than now, and false when it is still in the
     * future. With an end time it combines the date ("dd MMM yyyy") with the parsed end time; with
     * only a start time it uses the end of that date. If there is neither, it throws. Parse
     * failures, and the null date left by a failed date parse (Calendar.setTime(null) throws),
     * surface as exceptions that both submit handlers turn into the invalid-date message.
     */
    private boolean isDateTimePast() throws Exception {
        Date date;
        Calendar currentTime = Calendar.getInstance();

        Calendar givenTime = Calendar.getInstance();

        if (endTimeView.getText() != null && dateView.getText() != null && endTimeView.getText().length() > 0 && dateView.getText().length() > 0) {

            int hours, minutes;

            // The end time text is parsed by the device's 24-hour setting, so showDateAndTime must
            // have written it in that same layout.
            if (!android.text.format.DateFormat.is24HourFormat(getActivity())) {

                // In twelve-hour form the text is "hh:mm AM/PM". For example, "03:30 PM" splits
                // into ["03:30", "PM"] and gives hours 3 + 12 = 15 and minutes 30; "12:15 AM"
                // gives hours 0; "12:10 PM" keeps 12.
                String[] words = endTimeView.getText().toString().split("\\s+");

                if (words[1].equalsIgnoreCase("PM") && Integer.parseInt(words[0].split(":")[0]) < 12) {
                    hours = Integer.parseInt(words[0].split(":")[0]) + 12;
                } else if (words[1].equalsIgnoreCase("AM") && Integer.parseInt(words[0].split(":")[0]) == 12) {
                    hours = 0;
                } else {
                    hours = Integer.parseInt(words[0].split(":")[0]);
                }

                minutes = Integer.parseInt(words[0].split(":")[1]);

            } else {
                // In 24-hour form, "15:30" splits on the colon straight into 15 and 30.
                String[] timeComponents = endTimeView.getText().toString().split(":");

                hours = Integer.parseInt(timeComponents[0]);
                minutes = Integer.parseInt(timeComponents[1]);

            }

            try{
                date = DateFormatUtils.parseDate(dateView.getText().toString(), "dd MMM yyyy");
            }catch (InvalidDateFormatException e){
                date = null;
                e.printStackTrace();
            }

            // Seconds and milliseconds are left as they were in the current time, so only the
            // date, hour and minute differ from now.
            givenTime.setTime(date);

            givenTime.set(Calendar.HOUR_OF_DAY, hours);
            givenTime.set(Calendar.MINUTE, minutes);

            // A slot strictly later than now is not past; equal or earlier falls through to true.
            if (currentTime.getTimeInMillis() < givenTime.getTimeInMillis()) {
                return false;
            }


        } else if (dateView.getText() != null && startTimeView.getText() != null && dateView.getText().length() > 0 && startTimeView.getText().length() > 0) {
            try{
                date = DateFormatUtils.parseDate(dateView.getText().toString(), "dd MMM yyyy");
            }catch (InvalidDateFormatException e){
                date = null;
                e.printStackTrace();
            }

            givenTime.setTime(date);

            // Calendar is lenient by default, so hour 24 rolls into the next day: a given date
            // becomes 00:59 on the following day, and the slot counts as past only after that
            // moment.
            givenTime.set(Calendar.HOUR_OF_DAY, 24);
            givenTime.set(Calendar.MINUTE, 59);

            if (currentTime.getTimeInMillis() < givenTime.getTimeInMillis()) {

                return false;
            }
        } else {
            // Reached when the date is empty, or when both time fields are empty.
            throw new Exception("Date Field should be not null");
        }

        return true;

    }

    /**
     * Item-click handler for the interaction list; it returns Unit (null) to suit the Kotlin-typed
     * listener. It dismisses the helper that showed the list, records the choice and remembers its
     * id as the new default.
     */
    private Unit onInteractionSelected(DialogHelper dialogHelper, DmInteraction dmInteraction) {
        dialogHelper.dismiss();
        selectedInteraction = dmInteraction;
        interactionDescView.setText(dmInteraction.getDescription());
        defaultInteractionId = dmInteraction.getInteractionTypeId();

        // Type id "1" is the type for which submit demands a granted provider with an employee id;
        // the extra view is shown only for it and otherwise kept invisible so the layout does not
        // shift.
        if(selectedInteraction.getInteractionTypeId() != null && selectedInteraction.getInteractionTypeId().equalsIgnoreCase("1")) {

            interactionExtraView.setVisibility(View.VISIBLE);

        } else {

            interactionExtraView.setVisibility(View.INVISIBLE);

        }
        interactionAdapter.setSelectedId(dmInteraction.getInteractionTypeId());

        return null;
    }

    /**
     * A fresh dialog is created from the shared helper on each open, listing interactionAdapter
     * with no positive button; a row click closes it through onInteractionSelected.
     */
    private void showInteractionPicker(DialogHelper dialogHelper, View view) {
        dialogHelper.create(requireContext());
        dialogHelper.setTitle(getString(ResourceIds.selectInteractionTitle));
        dialogHelper.setAdapter(interactionAdapter);
        dialogHelper.setShowPositiveButton(false);
        dialogHelper.setCancelable(true);
        dialogHelper.show();
    }

    /**
     * Choosing an office reloads that office's providers. On version 23 and later it also asks for
     * the next available slot, using the provider that is selected at this moment.
     */
    private Unit onOfficeSelected(DialogHelper dialogHelper, Office office) {
        dialogHelper.dismiss();
        selectedOffice = office;
        officeNameView.setText(office.getStrOfficeName());
        officeAdapter.setSelectedId(office.getStrOfficeId());

        presenter.loadProviders(office);

        if (AndroidVersionChecker.isVersionAtLeast23()) {
            presenter.loadNextAvailable(office, selectedProvider);
        }

        return null;
    }

    /**
     * Same picker pattern as the interaction list, over officeAdapter.
     */
    private void showOfficePicker(DialogHelper dialogHelper, View view) {
        dialogHelper.create(requireContext());
        dialogHelper.setTitle(getString(ResourceIds.selectOfficeTitle));
        dialogHelper.setAdapter(officeAdapter);
        dialogHelper.setShowPositiveButton(false);
        dialogHelper.setCancelable(true);
        dialogHelper.show();
    }

    /**
     * Records the chosen provider and marks it in the adapter. A provider whose toString is empty
     * is treated like no provider, and the televisit switch ends up enabled only for a granted
     * provider.
     */
    private Unit onProviderSelected(DialogHelper dialogHelper, Provider provider) {
        dialogHelper.dismiss();
        selectedProvider = provider;
        providerNameView.setText(provider.getStrName());
        providerAdapter.setSelectedId(provider.getStrEmployeeId());

        /**
         * show NEXT available button
         */

        if (AndroidVersionChecker.isVersionAtLeast23()) {
            presenter.loadNextAvailable(selectedOffice, selectedProvider);
        }

        if (selectedProvider != null && !selectedProvider.toString().equalsIgnoreCase("")) {

            if (isGrantedProvider(selectedProvider)) {

                updateTelevisitSwitch(true, selectedProvider);
            } else {

                updateTelevisitSwitch(false, null);

            }

        } else {
            updateTelevisitSwitch(false, null);
        }

        return null;
    }

    /**
     * Edits providerList before showing it; a first item with an empty employee id is treated as
     * the placeholder row. For interaction type "1" that leading placeholder is removed, because a
     * real provider is then required. For other types a Provider("N") is put at the head unless
     * the head already has an empty id. An empty list always gets the Provider("N") row.
     */
    private void showProviderPicker(DialogHelper dialogHelper, View view) {
        if (providerList.size() > 0) {

            if (selectedInteraction != null && selectedInteraction.getInteractionTypeId() != null && selectedInteraction.getInteractionTypeId().equalsIgnoreCase("1")){

                if (providerList.get(0).getStrEmployeeId().equalsIgnoreCase("")) {
                    providerList.remove(0);
                }

            } else {

                if (!providerList.get(0).getStrEmployeeId().equalsIgnoreCase("")) {
                    providerList.add(0, new Provider("N")); //Todo:Harcoading
                }

            }

        } else {
            providerList.add(0, new Provider("N")); //Todo:hardcoading
        }

        // The list is edited before the dialog binds providerAdapter, so the dialog lists the
        // edited contents.
        dialogHelper.create(requireContext());
        dialogHelper.setTitle(getString(ResourceIds.selectProviderTitle));
        dialogHelper.setAdapter(providerAdapter);
        dialogHelper.setShowPositiveButton(false);
        dialogHelper.setCancelable(true);
        dialogHelper.show();
    }

    private void onHelpIconClick(View view) {
        showMessage();
    }

    /**
     * Builds the fragment with the four argument keys that readArguments expects; with no
     * requested appointment the default interaction id is the empty string, which
     * showAvailableSlots treats as having no default.
     */
    public static AppointmentFormFragment newInstance(AppointmentResponseDao.RequestedDataModel requestedAppointment, String officeId, String providerId) {
        AppointmentFormFragment fragment = new AppointmentFormFragment();
        Bundle args = new Bundle();
        args.putParcelable("appointment", requestedAppointment);
        args.putString("default_office_id", officeId);
        args.putString("default_provider_id", providerId);
        args.putString("default_interaction_id", requestedAppointment != null ? requestedAppointment.getInteractionTypeId() : "");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires the hosting activity to implement ResultCallback; unlike onStart, it casts without
     * checking first.
     */
    private void goBack() {
        ResultCallback callback = (ResultCallback) getBaseActivity();
        callback.goBack();
    }

    /**
     * Validates before booking. All field errors are set before the single return, so the email
     * and reason errors can show together.
     */
    private void submitAppointment() {

        //Email Validation

        boolean hasErrors = false;
        String emailInputStr = emailInput.getEditableText().toString();
        // Email is optional: only a non-empty value is checked for format.
        if (emailInputStr.length() > 0 && !AppUtils.isValidEmail(emailInputStr)) {
            hasErrors = true;
            emailInput.setError(getString(ResourceIds.invalidEmailError));
        }

        //Reason Validation

        String reason = reasonInput.getEditableText().toString().trim();
        // The reason is trimmed first, so a reason made only of whitespace is rejected.
        if (reason.length() <= 0) {
            hasErrors = true;
            reasonInput.setError(getString(ResourceIds.reasonRequiredError));

        }

        if (hasErrors) {
            return;
        }

        // Televisit is "Y" only when the selected provider is granted and the switch is on;
        // otherwise "N" is sent, even if the switch was left checked.
        String isTelevisit = "N";
        Provider provider = selectedProvider;

        if (isGrantedProvider(provider)) {

            if (televisitSwitch.isChecked()) {

                isTelevisit = "Y";
            }

        }

        if (AndroidVersionChecker.isVersionAtLeast22()) {

            if (AndroidVersionChecker.isVersionAtLeast23()) {

                // An interaction still counts as missing when the description still shows the
                // picker title that showStatus writes when nothing matched.
                if (selectedInteraction == null || interactionDescView.getText().toString().equalsIgnoreCase(getString(ResourceIds.selectInteractionTitle))) {
                    //Todo: hard codeings

                    DialogUtils.showMessage(requireContext(), getString(ResourceIds.interactionRequiredMessage));

                    return;
                }
                if (interactionDescView != null && selectedInteraction.getInteractionTypeId() != null && selectedInteraction.getInteractionTypeId().equalsIgnoreCase("1")) {
                    //Todo Hard coding

                    if (!isGrantedProvider(provider)) {
                        DialogUtils.showMessage(requireContext(), getString(ResourceIds.televisitNotGrantedMessage));

                        return;
                    }
                }
                if (interactionDescView != null && selectedInteraction.getInteractionTypeId() != null && selectedInteraction.getInteractionTypeId().equalsIgnoreCase("1")) {
                    //Todo: hard codeing

                    if (TextUtils.isEmpty(provider.getStrEmployeeId())) {

                        DialogUtils.showMessage(requireContext(), getString(ResourceIds.providerRequiredMessage));
                        return;
                    }
                }
            }

            // On version 22 and later, and also when the release-22 feature flag is on, the
            // appointment is booked directly with the televisit flag and the interaction.
            // Otherwise only an availability check is made, without those two values. Note the
            // argument order: date, end time, start time, alternate time.
            presenter.bookAppointment(selectedOffice, selectedProvider, subjectInput.getText().toString(), emailInput.getText().toString(), reasonInput.getText().toString(), dateView.getText().toString(),
                    endTimeView.getText().toString(), startTimeView.getText().toString(), alternateTimeView.getText().toString(), primaryRadio.isChecked(), isTelevisit, selectedInteraction);
        } else if (AndroidVersionChecker.isRelease22FeatureEnabled()) {

            presenter.bookAppointment(selectedOffice, selectedProvider, subjectInput.getText().toString(), emailInput.getText().toString(), reasonInput.getText().toString(), dateView.getText().toString(),
                    endTimeView.getText().toString(), startTimeView.getText().toString(), alternateTimeView.getText().toString(), primaryRadio.isChecked(), isTelevisit, selectedInteraction);

        } else {
            presenter.checkAvailability(selectedOffice, selectedProvider, subjectInput.getText().toString(), emailInput.getText().toString(), reasonInput.getText().toString(), dateView.getText().toString(),
                    endTimeView.getText().toString(), startTimeView.getText().toString(), alternateTimeView.getText().toString(), primaryRadio.isChecked());
        }
    }

    /**
     * The span covers only the six characters of "NOTE: " and is exclusive at both ends, so the
     * message appended after it keeps the default colour.
     */
    private void showNote() {
        SpannableString s = new SpannableString("NOTE: ");
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noteView.setText(s);
        noteView.append(getString(ResourceIds.noteMessage));
    }

    /**
     * Each list gets its own DialogHelper, and the same helper is captured by both its opener and
     * its item-click handler, so a row click dismisses the dialog that showed it. Each adapter is
     * assigned to its field inside the parentheses, so the field is set before the click listener
     * is attached.
     */
    private void setupListeners() {
        AppointmentFormFragment that = this;

        /**
         *    When clicked on Interaction Type
         */

        final DialogHelper interactionHelper = new DialogHelper();

        (interactionAdapter = new ItemListAdapter<DmInteraction>(interactionList) {

            @Override
            public RecyclerView.ViewHolder createViewHolder(View root, int viewType) {
                return ViewHolderFactory.INSTANCE.createInteractionViewHolder(root, viewType);
            }

            @Override
            protected int resolveViewType(int position, DmInteraction item) {
                return LayoutIds.listItem;
            }
        }).setItemClickListener(item -> that.onInteractionSelected(interactionHelper, item));

        interactionLayout.setOnClickListener(interaction -> that.showInteractionPicker(interactionHelper, interaction));

        /**
         *  When clicked on Office info button
         */

        final DialogHelper officeHelper = new DialogHelper();

        (officeAdapter = new ItemListAdapter<Office>(officeList) {

            @Override
            public RecyclerView.ViewHolder createViewHolder(View root, int viewType) {
                return ViewHolderFactory.INSTANCE.createOfficeViewHolder(root, viewType);
            }

            @Override
            protected int resolveViewType(int position, Office item) {
                return LayoutIds.listItem;
            }
        }).setItemClickListener(item -> that.onOfficeSelected(officeHelper, item));

        officeLayout.setOnClickListener(office -> that.showOfficePicker(officeHelper, office));

        /**
         * When clicked on Provider info button
         */

        final DialogHelper providerHelper = new DialogHelper();

        (providerAdapter = new ItemListAdapter<Provider>(providerList) {

            @Override
            public RecyclerView.ViewHolder createViewHolder(View root, int viewType) {
                return ViewHolderFactory.INSTANCE.createProviderViewHolder(root, viewType);
            }

            @Override
            protected int resolveViewType(int position, Provider item) {
                return LayoutIds.listItem;
            }
        }).setItemClickListener(item -> that.onProviderSelected(providerHelper, item));

        providerLayout.setOnClickListener(provider -> that.showProviderPicker(providerHelper, provider));

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHelper.showDialogWithTitle(getString(ResourceIds.helpTitle), getString(ResourceIds.helpMessage));
            }
        });

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasUnsavedChanges = true;
                // slotType tells the presenter which field was tapped: 1 date, 2 start time, 3 end
                // time, 4 alternate time. Date and start time go through loadInteractionTypes; end
                // and alternate time go through rescheduleAppointment.
                int slotType = 1;
                presenter.loadInteractionTypes(slotType,dateView.getText().toString(),startTimeView.getText().toString());
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasUnsavedChanges = true;
                int slotType = 2;
                presenter.loadInteractionTypes( slotType,dateView.getText().toString(),startTimeView.getText().toString());
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * Time Picker
                 */
                hasUnsavedChanges = true;
                int slotType = 3;
                presenter.rescheduleAppointment(slotType, dateView.getText().toString(), startTimeView.getText().toString(), endTimeView.getText().toString(), alternateTimeView.getText().toString());
            }
        });

        alternateTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasUnsavedChanges = true;
                int slotType = 4;
                presenter.rescheduleAppointment(slotType, dateView.getText().toString(), startTimeView.getText().toString(), endTimeView.getText().toString(), alternateTimeView.getText().toString());
            }
        });

        // Same check as the dialog's positive button: a future slot is submitted; a past slot, or
        // any exception from the date check, shows a message instead.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasUnsavedChanges = true;
                try {
                    if (!isDateTimePast()) {
                        submitAppointment();
                    } else {
                        DialogUtils.showMessage(requireContext(), getString(ResourceIds.pastDateTimeMessage));
                    }
                } catch (Exception e) {
                    DialogUtils.showMessage(requireContext(), getString(ResourceIds.invalidDateMessage));

                    e.printStackTrace();
                }
            }
        });

        subjectInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasUnsavedChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The only way to toggle televisit. It shows the provider-required message when no
        // provider is selected, the not-granted message when the provider lacks the grant, and
        // otherwise flips the switch.
        televisitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Provider provider = selectedProvider;

                if (provider == null || provider.toString().equalsIgnoreCase("")) {

                    DialogUtils.showMessage(getContext(), getString(ResourceIds.providerRequiredMessage));
                } else if (!isGrantedProvider(provider)) {

                    DialogUtils.showMessage(getContext(), getString(ResourceIds.televisitNotGrantedMessage));
                } else {

                    televisitSwitch.setChecked(!televisitSwitch.isChecked());
                }
            }
        });

        helpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.showDialog(getContext(), getString(ResourceIds.infoTitle), getString(ResourceIds.infoMessage));
            }
        });

        typeRadioGroup.setOnCheckedChangeListener(radioCheckListener);

        // The help icon and helpText both show help, through different dialog helpers; helpText
        // uses dialogHelper, which exists only after onStart.
        helpIcon.setOnClickListener(this::onHelpIconClick);

    }

    /**
     * Copies the requested appointment's televisit flag onto the switch; with no request, or with
     * any value other than "Y", the switch is turned off.
     */
    private void setTelevisitFromRequest() {

        if (requestedAppointment != null
                && StringUtils.nullToEmpty(requestedAppointment.getIsTelevisit())
                .equalsIgnoreCase("Y")) {

            televisitSwitch.setChecked(true);

        } else {

            televisitSwitch.setChecked(false);

        }
    }

    private void showMessage() {

        DialogUtils.showMessage(requireContext(), requireContext().getString(ResourceIds.helpIconMessage)); //Todo:hard coading

    }

    /**
     * Called by both createContentView and onCreateDialog, so with its lookups,
     * refreshAppointments, listener wiring and note text it runs once per view built.
     * setupListeners must come after every lookup because it attaches to those views.
     */
    private void bindViews(View root) {
        Toolbar toolbar = root.findViewById(ViewIds.toolbar);
        if (DeviceInfo.isTablet(getContext())) {
            toolbar.setTitle(getString(ResourceIds.appointmentTitle));
        }

        typeRadioGroup = root.findViewById(ViewIds.typeRadioGroup);
        primaryRadio = root.findViewById(ViewIds.primaryRadio);
        visitDetailsLayout = root.findViewById(ViewIds.visitDetailsLayout);

        subjectInput = root.findViewById(ViewIds.subjectInput);

        reasonInput = root.findViewById(ViewIds.reasonInput);

        emailInput = root.findViewById(ViewIds.emailInput);

        officeNameView = root.findViewById(ViewIds.officeNameView);

        interactionDescView = root.findViewById(ViewIds.interactionDescView);

        interactionSectionLayout = root.findViewById(ViewIds.interactionSectionLayout);

        providerNameView = root.findViewById(ViewIds.providerNameView);

        helpText = root.findViewById(ViewIds.helpText);

        noteView = root.findViewById(ViewIds.noteView);

        dateView = root.findViewById(ViewIds.dateView);

        endTimeView = root.findViewById(ViewIds.endTimeView);

        startTimeView = root.findViewById(ViewIds.startTimeView);

        alternateTimeView = root.findViewById(ViewIds.alternateTimeView);

        providerSectionLayout = root.findViewById(ViewIds.providerSectionLayout);

        providerLayout = root.findViewById(ViewIds.providerLayout);

        officeLayout = root.findViewById(ViewIds.officeLayout);

        helpIcon = root.findViewById(ViewIds.helpIcon);

        interactionLayout = root.findViewById(ViewIds.interactionLayout);

        submitButton = root.findViewById(ViewIds.submitButton);

        televisitSwitch = root.findViewById(ViewIds.televisitSwitch);

        televisitLayout = root.findViewById(ViewIds.televisitLayout);

        helpLink = root.findViewById(ViewIds.helpLink);

        footerLayout = root.findViewById(ViewIds.footerLayout);

        interactionExtraView = root.findViewById(ViewIds.interactionExtraView);

        interactionLabelView = root.findViewById(ViewIds.interactionLabelView);

        emptyStateView = root.findViewById(ViewIds.emptyStateView);


        presenter.refreshAppointments();

        setupListeners();

        showNote();

        // On version 23 and later the footer starts hidden; resetSelection shows it again only
        // below 23.
        if (AndroidVersionChecker.isVersionAtLeast23()) {
            footerLayout.setVisibility(View.GONE);
        }

    }


    SnackbarHelper uiHelper;
    ThemeColors themeProvider;
    /**
     * Layout inflated by both createContentView and onCreateDialog; it must be set before either
     * runs.
     */
    int layoutResId;

    /**
     * Empties the date and the three time fields, then hides all four. enableGroup later re-shows
     * only date and start time.
     */
    @Override
    public void clearForm() {
        if (!TextUtils.isEmpty(startTimeView.getText()))
            startTimeView.setText("");

        if (!TextUtils.isEmpty(dateView.getText()))
            dateView.setText("");

        if (!TextUtils.isEmpty(endTimeView.getText()))
            endTimeView.setText("");

        if (!TextUtils.isEmpty(alternateTimeView.getText()))
            alternateTimeView.setText("");

        startTimeView.setVisibility(View.INVISIBLE);
        dateView.setVisibility(View.INVISIBLE);
        endTimeView.setVisibility(View.INVISIBLE);
        alternateTimeView.setVisibility(View.INVISIBLE);
    }

    /**
     * clearForm runs at every nesting level; repeating it only re-clears fields that are already
     * empty.
     */
    private void disableGroup(ViewGroup v) {
        // Clearing happens before any child is disabled, so the fields are empty even if the group
        // is already disabled.
        clearForm();
        v.setEnabled(false);
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableGroup((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
        // Every nested group also gets the disabled colour, because the recursive call repeats
        // this line.
        v.setBackgroundColor(getResources().getColor(ColorIds.colorDisabled));
    }

    /**
     * Writes the given text into the start-time field.
     */
    @Override
    public void showSuccessMessage(String type) {
        startTimeView.setText(type);
    }


    /**
     * Writes the given text into the email field.
     */
    @Override
    public void showErrorMessage(String email) {
        emailInput.setText(email);
    }

    /**
     * The time comes in the style named by timeFormat ("HH:mm", else "hh:mm a") and is shown in
     * the device's clock style, which isDateTimePast and the presenter read it back by. For
     * example, "15:30" is shown as "03:30 PM" on a twelve-hour device.
     */
    @Override
    public void showConfirmDialog(String etime, String timeFormat) {

        // The comparison ignores case, so a timeFormat of "hh:mm" also takes this branch and is
        // parsed as 24-hour; any other value is parsed as "hh:mm a".
        if (timeFormat.equalsIgnoreCase("HH:mm"))
            alternateTimeView.setText(DateFormatUtils.formatTimeOfDay(etime, "HH:mm", android.text.format.DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm a", getContext()));
        else

            alternateTimeView.setText(DateFormatUtils.formatTimeOfDay(etime, "hh:mm a", android.text.format.DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm a", getContext()));

    }

    /**
     * Marks the subject field as required and moves focus to it.
     */
    @Override
    public void hideProgress() {
        subjectInput.setError(getString(ResourceIds.subjectRequiredError));
        subjectInput.requestFocus();
    }

    /**
     * Hides the footer section.
     */
    @Override
    public void showProgress() {
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * Strips HTML from the message and shows it as plain text with the appointment title. The
     * unsaved flag is cleared before the back press, so the form is no longer marked as edited
     * when it is left.
     */
    @Override
    public void showDoctorName(String s) {
        String message = s;
        dialogHelper.showDialogWithTitle(getString(ResourceIds.appointmentTitle), Html.fromHtml(message).toString());
        hasUnsavedChanges = false;
        getActivity().onBackPressed();
    }

    /**
     * Static, so it is shared by every instance. selectProvider consumes it once by blanking the
     * default interaction id, and onDestroy resets it.
     */
    public static boolean clearInteractionOnLoad = false;

    /**
     * Picks a provider in priority order, and the first match returns. First comes the requested
     * appointment's doctor id, then providerId; ids are compared ignoring case, so "D7" matches
     * "d7". Failing both, the first list entry is used with an empty adapter selection. Each path
     * updates the name, the next-available lookup (version 23 and later) and the televisit switch.
     * An empty list leaves the earlier selection in place.
     */
    public void selectProvider(String providerId) {

        if (clearInteractionOnLoad) {
            defaultInteractionId = "";
            clearInteractionOnLoad = false;
        }
        if (requestedAppointment != null && !TextUtils.isEmpty(requestedAppointment.getDoctorId())) {

            for (int i = 0, n = providerList.size(); i < n; ++i) {
                Provider provider = providerList.get(i);
                if (requestedAppointment.getDoctorId().equalsIgnoreCase(provider != null ? provider.getStrEmployeeId() : null)) {
                    selectedProvider = provider;

                    providerAdapter.setSelectedId(requestedAppointment.getDoctorId());
                    providerNameView.setText(selectedProvider.getStrName());

                    /**
                     *  show NEXT available button
                     */

                    if (AndroidVersionChecker.isVersionAtLeast23()) {

                        presenter.loadNextAvailable(selectedOffice, selectedProvider);
                    }

                    if (selectedProvider != null && !selectedProvider.toString().equalsIgnoreCase("")) {

                        if (isGrantedProvider(selectedProvider)) {

                            updateTelevisitSwitch(true, selectedProvider);
                        } else {

                            updateTelevisitSwitch(false, null);

                        }

                    } else {
                        updateTelevisitSwitch(false, null);

                    }
                    return;
                }
            }
        }

        for (int i = 0, n = providerList.size(); i < n; ++i) {
            Provider provider = providerList.get(i);
            if (providerId != null && providerId.equalsIgnoreCase(provider != null ? provider.getStrEmployeeId() : null)) {
                selectedProvider = provider;

                providerAdapter.setSelectedId(providerId);
                providerNameView.setText(selectedProvider.getStrName());

                /**
                 * show NEXT available button
                 */
                if (AndroidVersionChecker.isVersionAtLeast23()) {
                    presenter.loadNextAvailable(selectedOffice, selectedProvider);
                }
                if (selectedProvider != null && !selectedProvider.toString().equalsIgnoreCase("")) {

                    if (isGrantedProvider(selectedProvider)) {

                        updateTelevisitSwitch(true, selectedProvider);
                    } else {

                        updateTelevisitSwitch(false, null);

                    }

                } else {
                    updateTelevisitSwitch(false, null);

                }
                return;

            }

        }

        // Fallback when neither id matched: for example, with a list [P1, P2] and no matching id,
        // P1 is shown but no adapter row is marked.
        int size = providerList.size();
        if (size > 0) {
            selectedProvider = providerList.get(0);
            providerNameView.setText(selectedProvider.getStrName());
            providerAdapter.setSelectedId("");

            /**
             *  show NEXT available button
             */
            if (AndroidVersionChecker.isVersionAtLeast23()) {
                presenter.loadNextAvailable(selectedOffice, selectedProvider);
            }
            if (selectedProvider != null && !selectedProvider.toString().equalsIgnoreCase("")) {

                if (isGrantedProvider(selectedProvider)) {

                    updateTelevisitSwitch(true, selectedProvider);
                } else {

                    updateTelevisitSwitch(false, null);

                }

            } else {
                updateTelevisitSwitch(false, null);

            }

        }

    }


    /**
     * Writes the end time in the device's clock style, which isDateTimePast relies on. For
     * example, "15:30" with format "HH:mm" on a twelve-hour device becomes "03:30 PM", which
     * parses back to 15:30.
     */
    @Override
    public void showDateAndTime(String time, String timeFormat) {

        if (timeFormat.equalsIgnoreCase("HH:mm"))
            endTimeView.setText(DateFormatUtils.formatTimeOfDay(time, "HH:mm", android.text.format.DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm a", getContext()));

        else
            endTimeView.setText(DateFormatUtils.formatTimeOfDay(time, "hh:mm a", android.text.format.DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm a", getContext()));

    }


    /**
     * Refills the interaction list from the response; a null allowed list leaves everything as it
     * was.
     */
    @Override
    public void showAvailableSlots(GetAvailableInteractionResponseDao availableInteractionResponseDao) {
        if (availableInteractionResponseDao.getAllowedInteraction() == null) return;


        if(!AndroidVersionChecker.isRelease22FeatureEnabled()) {

            // When the release-22 feature is off, type "1" entries are removed from the response
            // list in place. The --i keeps the index on the entry that slid into the removed slot:
            // for [A(1), B(1), C(2)], A goes, i returns to 0, B goes, and only C remains.
            for(int i=0; i<availableInteractionResponseDao.getAllowedInteraction().size(); ++i){
                DmInteraction interaction = availableInteractionResponseDao.getAllowedInteraction().get(i);
                if(interaction.getInteractionTypeId().equalsIgnoreCase("1")) { //Todo:Hard Coading
                    availableInteractionResponseDao.getAllowedInteraction().remove(interaction);
                    --i;
                }
            }

        }

        // The interaction row becomes tappable only once a list has arrived.
        interactionLayout.setEnabled(true);
        interactionLayout.setClickable(true);


        interactionList.clear();
        interactionList.addAll(availableInteractionResponseDao.getAllowedInteraction());

        // The response's own default is used only when there is no requested appointment and no
        // default id. Otherwise the remembered id is passed, which may be empty, and showStatus
        // then falls back to its placeholder.
        if (requestedAppointment == null  && TextUtils.isEmpty(defaultInteractionId)) {
            showStatus(availableInteractionResponseDao.getDefaultInteraction());
        } else {
            showStatus(defaultInteractionId != null ? defaultInteractionId : null);
        }

    }

    /**
     * Writes the given text into the reason field.
     */
    @Override
    public void showPatientName(String patientName) {
        reasonInput.setText(patientName);
    }

    /**
     * Writes the given text into the date field.
     */
    @Override
    public void showReason(String reason) {
        dateView.setText(reason);
    }

    /**
     * Returns the appointment title when the global flag is off, and the alternate title when it
     * is on.
     */
    @Override
    public String getDefaultTitle() {
        if (!GlobalFlags.getEnabled()) {
            return getString(ResourceIds.appointmentTitle);
        } else
            return getString(ResourceIds.alternateTitle);
    }


    /**
     * Hides the keyboard, ignoring any failure, then checks for unsaved edits. With unsaved edits
     * it shows a yes/no prompt and returns true; "yes" clears the flag and goes back, and "no" has
     * no callback. Without edits it returns false at once. dialogHelper must have been created in
     * onStart.
     */
    @Override
    public boolean usesFullScreen() {
        try {
            getBaseActivity().hideKeyBoard(emailInput);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hasUnsavedChanges) {
            dialogHelper.showDialogWithTwoButtons(getString(ResourceIds.unsavedChangesTitle),
                    getString(ResourceIds.unsavedChangesMessage), true,
                    getString(ResourceIds.yesLabel), getString(ResourceIds.noLabel),
                    new DialogHelper2.DialogCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            hasUnsavedChanges = false;
                            goBack();

                        }
                    }, null);
            return true;
        }

        return false;
    }

    /**
     * Shows the footer again, but only below version 23, the counterpart of bindViews hiding it on
     * newer versions.
     */
    @Override
    public void resetSelection() {
        if (!AndroidVersionChecker.isVersionAtLeast23()) {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Content-view path: inflate, bind, then load requested appointments before offices, the same
     * order onCreateDialog uses.
     */
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutResId, container, false);
        bindViews(root);

        presenter.loadRequestedAppointments();
        presenter.loadOffices();

        return root;
    }

    @Override
    public boolean isGlobalFlagSet() {
        return GlobalFlags.getEnabled();
    }

    @Override
    public boolean shouldDismissOnBack() {
        return !GlobalFlags.getEnabled();
    }

    /**
     * Selects an office by id, ignoring case, using the default office id when the given id is
     * empty. A match loads its providers and, on version 23 and later, the next available slot.
     * Otherwise the first office is chosen the same way. An empty list selects nothing and loads
     * nothing.
     */
    @Override
    public void showLocation(String strOfficeId) {
        if(TextUtils.isEmpty(strOfficeId) && !TextUtils.isEmpty(defaultOfficeId)){
            strOfficeId = defaultOfficeId;
        }

        for (int i = 0, n = officeList.size(); i < n; ++i) {

            Office office = officeList.get(i);
            if (office != null && office.getStrOfficeId().equalsIgnoreCase(strOfficeId)) {
                selectedOffice = office;
                officeAdapter.setSelectedId(strOfficeId);

                officeNameView.setText(selectedOffice.getStrOfficeName());

                presenter.loadProviders(selectedOffice);
                if (AndroidVersionChecker.isVersionAtLeast23()) {
                    presenter.loadNextAvailable(selectedOffice, selectedProvider);
                }
                return;
            }
        }

        int size = officeList.size();
        if (size > 0) {

            selectedOffice = officeList.get(0);
            officeNameView.setText(selectedOffice.getStrOfficeName());
            officeAdapter.setSelectedId(officeList.get(0).getStrOfficeId());

            presenter.loadProviders(selectedOffice);

            if (AndroidVersionChecker.isVersionAtLeast23()) {
                presenter.loadNextAvailable(selectedOffice, selectedProvider);
            }
        }
    }

    /**
     * Shows the provider name and the provider section.
     */
    @Override
    public void navigateBack() {
        providerNameView.setVisibility(View.VISIBLE);
        providerSectionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a non-cancelable loading dialog, creating it only once; repeat calls reshow the same
     * instance.
     */
    @Override
    public void refreshView() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(baseActivity);
            progressDialog.setMessage(getString(ResourceIds.loadingMessage));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }

    }

    /**
     * Shows or removes the televisit row; GONE also frees its layout space.
     */
    @Override
    public void setTelevisitEnabled(boolean enabled) {
        televisitLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Checking the primary radio triggers radioCheckListener when the checked radio actually
     * changes, which disables and clears the visit details.
     */
    @Override
    public void resetInteraction() {

        primaryRadio.setChecked(true);

    }

    /**
     * Replaces the provider list, then selects a provider (setting the switch's enabled state) and
     * only then applies the requested televisit flag to the switch's checked state.
     */
    @Override
    public void showProviders(List<Provider> providers) {

        providerList.clear();

        providerList.addAll(providers);

        selectProvider(defaultProviderId);
        setTelevisitFromRequest();

    }

    /**
     * Dismisses the loading dialog if it was ever created; it is kept for reuse by refreshView.
     */
    @Override
    public void showEmptyState() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The min date (today) is set only once the picker is showing, at one second before now. The chosen
     * date goes to loadSlotsByDate together with all four current field texts.
     */
    @Override
    public void setSelectedTime(int slotType, Calendar calendar) {
        final DatePickerFragment datePickerFragment = DatePickerFragment.newInstanceFromCalendar(calendar);
        datePickerFragment.setCallback(new DatePickerFragment.DatePickerCallback() {
            @Override
            public void onDateSet(Date date, int month) {
                // slotType is the value captured from the call, so the presenter learns which
                // field started the picker along with the chosen date.
                presenter.loadSlotsByDate(slotType, date, dateView.getText().toString(), startTimeView.getText().toString(), endTimeView.getText().toString(), alternateTimeView.getText().toString());

            }

            @Override
            public void onDialogShown() {
                datePickerFragment.setMinDateMillis(System.currentTimeMillis() - 1000);
            }
        }, "MM-dd-yy");
        // Shown through the activity's fragment manager, tagged with this class's simple name.
        datePickerFragment.show(baseActivity.getSupportFragmentManager(), AppointmentFormFragment.class.getSimpleName());
    }

    /**
     * Below version 23 the interaction section is hidden and nothing is selected. Otherwise it
     * matches the id (falling back to the default id) against the list, ignoring case, and on a
     * match shows the description, stores the id as the default and marks the row.
     */
    @Override
    public void showStatus(String strInteractionTypeId) {
        if (!AndroidVersionChecker.isVersionAtLeast23()) {
            interactionSectionLayout.setVisibility(View.GONE);
            return;
        }

        interactionSectionLayout.setVisibility(View.VISIBLE);
        interactionLabelView.setVisibility(View.VISIBLE);


        if(TextUtils.isEmpty(strInteractionTypeId) && !TextUtils.isEmpty(defaultInteractionId)){
            strInteractionTypeId = defaultInteractionId;
        }
        for (int i = 0, n = interactionList.size(); i < n; ++i) {
            DmInteraction dmInteraction = interactionList.get(i);
            if (dmInteraction != null && dmInteraction.getInteractionTypeId() != null && dmInteraction.getInteractionTypeId().equalsIgnoreCase(strInteractionTypeId)) {
                selectedInteraction = dmInteraction;

                interactionDescView.setText(dmInteraction.getDescription());

                defaultInteractionId = dmInteraction.getInteractionTypeId();

                if(selectedInteraction.getInteractionTypeId() != null && selectedInteraction.getInteractionTypeId().equalsIgnoreCase("1")) {

                    interactionExtraView.setVisibility(View.VISIBLE);

                } else {

                    interactionExtraView.setVisibility(View.INVISIBLE);

                }
                interactionAdapter.setSelectedId(dmInteraction.getInteractionTypeId());
                return;
            }
        }
        // With no match, the picker title stands in as the description. submitAppointment treats
        // that text as "no interaction chosen".
        interactionDescView.setText(getString(ResourceIds.selectInteractionTitle));

        interactionExtraView.setVisibility(View.INVISIBLE);

        interactionAdapter.setSelectedId("");
    }

    /**
     * Writes the given text into the subject field.
     */
    @Override
    public void showSpecialty(String subject) {
        subjectInput.setText(subject);
    }

    /**
     * Overload of the no-argument showNote: it sets the given text as the reason field's error and
     * focuses that field.
     */
    @Override
    public void showNote(String errorNull) {
        reasonInput.setError(errorNull);
        reasonInput.requestFocus();

    }

    /**
     * Dialog path: inflates its own copy of the layout, binds it and starts loading. Cancel on
     * touch or back is turned off, so back presses reach the key listener instead.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(baseActivity)
                .inflate(layoutResId, null);

        Toolbar toolbar = dialogView.findViewById(ViewIds.toolbar);
        toolbar.setBackgroundColor(themeProvider.getOrangeColor());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        bindViews(dialogView);

        // Null listeners here only create the buttons. The real listeners are attached in onShow,
        // directly on the buttons, so a tap does not auto-dismiss the dialog and failed validation
        // leaves it open.
        dialogBuilder.setPositiveButton(ResourceIds.submitLabel, null);
        dialogBuilder.setNegativeButton(ResourceIds.cancelLabel, null);

        Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface v) {
                // The cancel listener routes through usesFullScreen, which may prompt about
                // unsaved edits.
                usesFullScreen();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface simpleDialog) {
                AlertDialog d = (AlertDialog) getDialog();

                d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!isDateTimePast()) {
                                submitAppointment();
                            } else {
                                DialogUtils.showMessage(requireContext(), getString(ResourceIds.pastDateTimeMessage));
                            }
                        } catch (Exception e) {
                            DialogUtils.showMessage(requireContext(), getString(ResourceIds.invalidDateMessage));

                            e.printStackTrace();
                        }
                    }
                });

                d.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                });

            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up event is acted on, so one press of back calls goBack once rather
                // than for both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    goBack();
                    return true;
                }
                return false;
            }
        });

        // The in-layout submit button is hidden because the dialog's positive button does the same
        // job.
        submitButton.setVisibility(View.GONE);

        presenter.loadRequestedAppointments();
        presenter.loadOffices();

        return dialog;
    }

    /**
     * Resets the static flag so the next instance does not inherit a pending interaction reset.
     */
    @Override
    public void onDestroy() {

        clearInteractionOnLoad = false;

        super.onDestroy();
    }

    /**
     * The toolbar's home item goes back through the hosting activity's callback.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each resume empties the end and alternate times, so until an end time is chosen again
     * isDateTimePast takes its date-plus-start-time branch.
     */
    @Override
    public void onResume() {
        super.onResume();
        endTimeView.setText("");
        alternateTimeView.setText("");
    }

    /**
     * Announces this fragment to the hosting activity when it implements ResultCallback. It also
     * builds a new dialogHelper on each start, which the help text, showDoctorName and
     * usesFullScreen depend on.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getBaseActivity() instanceof ResultCallback) {
            ResultCallback callback = (ResultCallback) getBaseActivity();
            callback.onResult(this);
        }
        dialogHelper = new DialogHelper2(getContext());
    }

    /**
     * Shows the empty-state view when true and removes it when false.
     */
    @Override
    public void setSubmitEnabled(boolean hasEnabled) {
        emptyStateView.setVisibility(hasEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the given text as a short toast.
     */
    @Override
    public void showTitle(String officeName) {
        Toast.makeText(requireContext(), officeName, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the office list and then submits the requested appointment, which may be null.
     */
    @Override
    public void showOffices(List<Office> offices) {
        officeList.clear();
        officeList.addAll(offices);
        presenter.submitRequest(requestedAppointment);
    }

    /**
     * Reveals the end and alternate time fields that clearForm hides.
     */
    @Override
    public void showNoData() {
        endTimeView.setVisibility(View.VISIBLE);
        alternateTimeView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a time picker seeded from the calendar's hour and minute, in the device's 24-hour or
     * AM/PM style. The chosen time is written into that same calendar object, which is passed on
     * with slotType and all four field texts.
     */
    @Override
    public void setSelectedDate(int slotType,Calendar calendar) {
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(baseActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                calendar.set(Calendar.HOUR_OF_DAY,selectedHour);
                calendar.set(Calendar.MINUTE,selectedMinute);
                presenter.loadSlotsForCalendar(slotType,calendar, dateView.getText().toString(), startTimeView.getText().toString(), endTimeView.getText().toString(), alternateTimeView.getText().toString());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY) ,calendar.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(getActivity()));
        mTimePicker.show();
    }


}
