/*
 * Shows an appointment's forms one per page in a ViewPager, lets the patient sign each page on a
 * signature pad, and submits the signatures through the injected presenter. onCreate reads the
 * arguments set by newInstance or newInstanceForTelevisit, and initViews then fills two maps keyed
 * by page position, signedFlags and signatureBitmaps. The pad listener, the reset link and page
 * changes all update these maps, and updateDoneButton derives the Done state from them. Back
 * handling asks before discarding signatures, and for televisits opened from meeting join it
 * reports closing through the static formsClosed and a MEETING_JOIN_REGISTER local broadcast.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.callbacks.NotificationCallbacks;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.todaysvisit.adapter.FormPagerAdapter;
import com.ixmedex.modules.todaysvisit.datamodels.DmForms;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.di.components.VisitFragmentComponent;
import com.ixmedex.modules.todaysvisit.di.modules.VisitFragmentModule;
import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptFormsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.MessageView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.modules.ThemeColors;
import com.williamww.silkysignature.views.SignaturePad;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

public class TodaysVisitFormsFragment extends InitializingFragment<TodaysVisitFragment2> implements MessageView {
    /**
     * Static, so the value outlives this instance and other screens can read it; this class only
     * ever sets it to true, on each close path for televisits and after errors.
     */
    public static boolean formsClosed = false;

    /**
     * Set by the meeting-join screen before it opens the forms of a televisit.
     */
    public static boolean isFromTelevisit = false;
    /**
     * Filled in by the members injector that initialize() runs; onCreateView inflates it, so it
     * must be set by then.
     */
    int layoutRes;
    RecommendedApptFormsPresenter presenter;
    /**
     * Size of the form list, or 0 when the list argument is null; drives the page counter.
     */
    private int formCount;
    /**
     * Key into both signature maps for the page on screen; set from the arguments and then on
     * every page selection.
     */
    private int currentPosition;
    private TextView signatureHintText;
    private Menu optionsMenu;
    private RelativeLayout rootLayout;
    private ImageView formImage;
    private ViewPager formPager;
    private TextView previousButton;
    private TextView pageCountText;
    private TextView nextButton;
    /**
     * Page position to whether the user signed that page in this session; loadSignatures seeds
     * every index with false, so only onSigned sets true.
     */
    private final HashMap<Integer, Boolean> signedFlags = new HashMap<>();
    /**
     * Page position to signature image, where null means unsigned; seeded from each form's stored
     * Base64 signature.
     */
    private final HashMap<Integer, Bitmap> signatureBitmaps = new HashMap<>();
    private SignaturePad signaturePad;
    private ProgressBar progressBar;
    /**
     * Mirrors the Done item's enabled state and tells the back handling whether to ask before
     * discarding.
     */
    private boolean hasSignedChanges = false;
    private TextView resetSignatureView;
    private String defaultTitle;
    private RecommendedAppt appointment;
    private ArrayList<DmForms> forms;
    private ValueProvider valueProvider;
    /**
     * Set by onStartSigning and consumed by the next onSigned, so only strokes drawn by the user
     * count as signatures.
     */
    private boolean isSigning;
    private boolean formsUpdated = false;
    /**
     * Read from the "for_televisit" argument, which only newInstanceForTelevisit stores.
     */
    private boolean isForTelevisit = false;
    /**
     * The appointment's own televisit flag; the televisit close paths need both this and
     * isForTelevisit.
     */
    private boolean isTelevisitAppt = false;
    /**
     * Stays null for instances made by newInstance.
     */
    private OpenedFrom openedFrom = null;

    /**
     * Stores appointment, forms and starting page; with no televisit flag or origin stored,
     * onCreate falls back to false and null.
     */
    public static TodaysVisitFormsFragment newInstance(RecommendedAppt recommendedAppt, ArrayList<DmForms> listForms, int position) {
        Bundle args = new Bundle();
        TodaysVisitFormsFragment fragment = new TodaysVisitFormsFragment();
        args.putSerializable("appt", recommendedAppt);
        args.putSerializable("forms", listForms);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Also stores the televisit flag and the origin; isFromAppointment must be non-null because
     * putBoolean unboxes it.
     */
    public static TodaysVisitFormsFragment newInstanceForTelevisit(RecommendedAppt recommendedAppt, ArrayList<DmForms> listForms, int position, Boolean isFromAppointment, OpenedFrom opened_from) {
        Bundle args = new Bundle();
        TodaysVisitFormsFragment fragment = new TodaysVisitFormsFragment();
        args.putSerializable("appt", recommendedAppt);
        args.putSerializable("forms", listForms);
        args.putInt("position", position);
        args.putBoolean("for_televisit", isFromAppointment);
        args.putSerializable("opened_from", opened_from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the current page number out of the form count in the top bar.
     *
     * @param position pager page position
     */
    private void updatePageCount(int position) {
        // Example: position 2 with 5 forms fills the format with "3" and "5"; with no forms the
        // counter is hidden.
        if (formCount > 0) {
            pageCountText.setVisibility(View.VISIBLE);
            String string = String.format(getString(StringIds.page_indicator_format), String.valueOf(position + 1), String.valueOf(formCount));
            pageCountText.setText(string);
        } else {
            pageCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the pad, then redraws the current page's stored signature; needs a non-empty list and
     * currentPosition in range.
     */
    private void showCurrentSignature() {
        signaturePad.clear();
        // A form already marked "Y" locks the pad and hides the reset link even though its stored
        // bitmap is still drawn.
        boolean isSigned = "Y".equalsIgnoreCase(forms.get(currentPosition).getIsSigned());
        signaturePad.setEnabled(!isSigned);
        // Both checks are needed because the map keeps null entries for unsigned pages.
        if (signatureBitmaps.containsKey(currentPosition) && signatureBitmaps.get(currentPosition) != null) {
            resetSignatureView.setVisibility(isSigned ? View.GONE : View.VISIBLE);
            signaturePad.setSignatureBitmap(signatureBitmaps.get(currentPosition));
            signatureHintText.setVisibility(View.GONE);
        } else {
            resetSignatureView.setVisibility(View.GONE);
            signatureHintText.setVisibility(View.VISIBLE);
        }
    }

    /*Enable Or Disable Done Button According To Signature*/
    private void updateDoneButton() {
        // Done needs any true flag and any non-null bitmap, not necessarily on the same page;
        // stored bitmaps alone keep every flag false, so Done stays off until the user signs.
        // optionsMenu must already exist.
        boolean isSignPresent = false;
        boolean isCheckPresent = false;
        Collection<Bitmap> allSignatures = signatureBitmaps.values();
        for (Bitmap bm : allSignatures) {
            if (bm != null) {
                isSignPresent = true;
                break;
            }
        }
        Collection<Boolean> checkList = signedFlags.values();
        for (Boolean checkBox : checkList) {
            if (checkBox) {
                isCheckPresent = true;
                break;
            }
        }
        if (isCheckPresent && isSignPresent) {
            hasSignedChanges = true;
            optionsMenu.findItem(ViewIds.action_done).setEnabled(true);
        } else {
            hasSignedChanges = false;
            optionsMenu.findItem(ViewIds.action_done).setEnabled(false);
        }

    }

    /* Enable Previous And Next Buttons according to page position */
    private void updateNavigationButtons(int position, ArrayList<DmForms> listForms) {
        // Example with 3 forms: position 0 disables Previous only, position 2 disables Next only,
        // position 1 enables both.
        if (listForms.size() < 2) {
            setNextButtonState(false, ContextCompat.getColor(baseActivity, ColorIds.disabled_button_text));
            setPreviousButtonState(false, ContextCompat.getColor(baseActivity, ColorIds.disabled_button_text));
        } else {
            if (position == 0) {
                setPreviousButtonState(false, ContextCompat.getColor(baseActivity, ColorIds.disabled_button_text));
                setNextButtonState(true, ContextCompat.getColor(baseActivity, ColorIds.enabled_button_text));
            } else if (position == listForms.size() - 1) {
                setNextButtonState(false, ContextCompat.getColor(baseActivity, ColorIds.disabled_button_text));
                setPreviousButtonState(true, ContextCompat.getColor(baseActivity, ColorIds.enabled_button_text));
            } else {
                setNextButtonState(true, ContextCompat.getColor(baseActivity, ColorIds.enabled_button_text));
                setPreviousButtonState(true, ContextCompat.getColor(baseActivity, ColorIds.enabled_button_text));
            }
        }

    }

    /* Enable Next Button according to page position */
    private void setNextButtonState(boolean enable, int color) {
        nextButton.setEnabled(enable);
        nextButton.setTextColor(color);
    }

    /* Enable Previous Button according to page position */
    private void setPreviousButtonState(boolean enable, int color) {
        previousButton.setEnabled(enable);
        previousButton.setTextColor(color);
    }

    @Override
    protected void initialize() {
        // Builds the component from the application component and a module bound to this fragment,
        // then injects presenter and layoutRes.
        VisitFragmentComponent.builder().setDependencies(PatientAppApplication.getAppComponent(baseActivity)).setModule(new VisitFragmentModule(this)).build().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A ResultCallback host receives this fragment through onFailure; valueProvider stays null
        // unless the host implements ValueProvider.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
        setHasOptionsMenu(true);
        if (getBaseActivity() instanceof ValueProvider) {
            valueProvider = (ValueProvider) getBaseActivity();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The appointment argument and its televisit flag must be non-null, or the lines below
        // throw.
        forms = (ArrayList<DmForms>) getArguments().getSerializable("forms");
        appointment = (RecommendedAppt) getArguments().getSerializable("appt");
        isForTelevisit = getArguments().getBoolean("for_televisit", false);
        isTelevisitAppt = appointment.getIsTelevisit().equalsIgnoreCase("Y");
        openedFrom = (OpenedFrom) getArguments().getSerializable("opened_from");
        formCount = (forms != null) ? forms.size() : 0;
        boolean nonEmptyList = forms != null && forms.size() > 0;
        // The no-forms title is chosen when the list is null or empty.
        defaultTitle = getString(nonEmptyList ? StringIds.forms_title : StringIds.no_forms_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear(); // Clear out the old options menu.
        // Kept for updateDoneButton and usesFullScreen, which use it to toggle Done and so need
        // the menu to exist first.
        optionsMenu = menu;
        inflater.inflate(MenuResources.forms_menu, menu);
        // Done starts disabled until updateDoneButton sees both a flag and a bitmap.
        menu.findItem(ViewIds.action_done).setEnabled(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any progress text shown by showMessage or showLoader so it does not outlive the
        // view.
        baseActivity.dismissProgress();

    }

    private void initViews(View view) {

        progressBar = view.findViewById(ViewIds.form_progress_bar);
        signaturePad = view.findViewById(ViewIds.appointment_form_signature_pad);
        formPager = view.findViewById(ViewIds.formPager);

        resetSignatureView = view.findViewById(ViewIds.appointment_form_signature_reset_view);
        pageCountText = view.findViewById(ViewIds.tv_top_value);
        signatureHintText = view.findViewById(ViewIds.appointment_form_signature_hint_text);
        rootLayout = view.findViewById(ViewIds.rootForm);
        formImage = view.findViewById(ViewIds.form_icon);

        try {
            // Opened from meeting join, the bar and status bar are recoloured and titled; any
            // exception here is only printed, so the view still builds.
            if (openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
                getBaseActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ThemeColors.getInstance().getOrangeColor()));
                getBaseActivity().getSupportActionBar().show();
                getBaseActivity().getWindow().setStatusBarColor(ThemeColors.getInstance().getOrangeColor());
                getBaseActivity().getSupportActionBar().setTitle(getDefaultTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        formImage.setVisibility(View.GONE);

        // Must run before the adapter and showCurrentSignature, which read the maps it seeds.
        loadSignatures();
        // Reset drops this page's flag and bitmap, shows the hint again and recomputes Done.
        resetSignatureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signatureHintText.setVisibility(View.VISIBLE);
                signedFlags.put(currentPosition, false);
                signatureBitmaps.put(currentPosition, null);
                signaturePad.clear();
                resetSignatureView.setVisibility(View.GONE);
                updateDoneButton();
            }
        });
        int position = getArguments().getInt("position");
        currentPosition = position;
        updatePageCount(position);
        // Prev
        previousButton = view.findViewById(ViewIds.previousButton);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous and Next are disabled at the ends by updateNavigationButtons, so these
                // steps stay within the list.
                formPager.setCurrentItem(formPager.getCurrentItem() - 1);
            }
        });
        // Next
        nextButton = view.findViewById(ViewIds.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formPager.setCurrentItem(formPager.getCurrentItem() + 1);
            }
        });

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                // Only records a signature if onStartSigning() has set isSigning first. The flag is cleared
                // afterwards either way, so a repeat call without onStartSigning() does nothing.
                if (isSigning) {
                    // A null bitmap leaves the maps unchanged and shows the hint again.
                    Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                    if (signatureBitmap != null) {
                        signatureHintText.setVisibility(View.GONE);
                        resetSignatureView.setVisibility(View.VISIBLE);
                        signedFlags.put(currentPosition, true);
                        signatureBitmaps.put(currentPosition, signatureBitmap);
                    } else {
                        resetSignatureView.setVisibility(View.GONE);
                        signatureHintText.setVisibility(View.VISIBLE);
                    }
                    updateDoneButton();
                }
                isSigning = false;
            }

            @Override
            public void onClear() {
            }

            @Override
            public void onStartSigning() {
                // The reset link appears as soon as drawing starts, before onSigned stores
                // anything.
                resetSignatureView.setVisibility(View.VISIBLE);
                signatureHintText.setVisibility(View.GONE);
                isSigning = true;
            }
        });

        formPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page change moves currentPosition, refreshes buttons, counter and pad, and
                // retitles the bar; getDefaultTitle is called for that side effect.
                int selectedPosition = i;
                currentPosition = selectedPosition;
                updateNavigationButtons(selectedPosition, forms);
                updatePageCount(selectedPosition);
                showCurrentSignature();
                getDefaultTitle();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Keeps one form page either side of the current one alive.
        formPager.setOffscreenPageLimit(1);
        // The adapter gets the start position, the meeting-screen flag and the transaction id of
        // the appointment.
        formPager.setAdapter(new FormPagerAdapter(baseActivity, forms, position, appointment.isFromMeetingScreen(), appointment.getTran_id()));
        // Moving to a non-zero page fires onPageSelected, which does the refresh; page 0 is
        // already current and fires nothing, so the refresh is done here by hand, skipping the pad
        // for an empty list.
        if (position != 0) {
            formPager.setCurrentItem(position);
        } else {
            updateNavigationButtons(position, forms);
            updatePageCount(position);
            if (!forms.isEmpty()) {
                showCurrentSignature();
            }
        }
    }

    @Override
    public void onCancel() {
        // Shows the cancel message as an alert.
        AlertUtils.createMessage(getContext(), getBaseActivity(), getString(StringIds.cancel_message)).show();
    }

    @Override
    public void showMessage(String message) {
        // Shown as progress text; skipped once the fragment has no activity.
        if (baseActivity != null)
            baseActivity.showProgress(message);
    }

    @Override
    public void showError(String message) {
        // Clearing the flag stops later back handling from asking to discard.
        hasSignedChanges = false;
        // A starting page of 1 shows the default error text instead of the presenter's message.
        if (getArguments().getInt("position") == 1) {
            AlertUtils.createMessage(getContext(), getBaseActivity(), getString(StringIds.default_error_message)).show();
        } else {
            AlertUtils.createMessage(getContext(), getBaseActivity(), message).show();
        }
        // A televisit opened for the meeting flow tells it to register again and leaves; on API 24
        // and above it just leaves; below that a NotificationCallbacks host opens notifications
        // from the menu source.
        if (isForTelevisit && isTelevisitAppt) {
            formsClosed = true;
            LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(new Intent("MEETING_JOIN_REGISTER"));
            getBaseActivity().onBackPressed();
        } else if (AndroidVersionChecker.isVersionAtLeast24()) {
            formsClosed = true;
            getBaseActivity().onBackPressed();
        } else {
            if (getBaseActivity() instanceof NotificationCallbacks) {
                ((NotificationCallbacks) getBaseActivity()).openNotification(TodaysVisitFragment2.VisitSource.MENU);
            }

        }

    }

    @Override
    public void showWarning(String message) {
        if (baseActivity != null) {
            DialogUtils.showMessageDialog(
                    getContext(),
                    getString(StringIds.warning_title),
                    message
            );
        }
    }

    @Override
    public void showLoader() {
        // Uses the visit loading text as progress.
        showMessage(getString(ResourceIds.visitLoadingMessage));
    }

    @Override
    public void hideLoader() {
        // Shares onRetry's dismissal of the progress text.
        onRetry();
    }

    @Override
    public void onRetry() {
        if (baseActivity != null)
            getBaseActivity().dismissProgress();
    }

    /**
     * Handles back and returns true when consumed. With unsaved signatures it shows a discard
     * dialog and returns true at once; confirming clears both maps and leaves. Without them, a
     * televisit opened from meeting join closes itself; otherwise false lets the caller handle
     * back.
     */
    @Override
    public boolean usesFullScreen() {
        // Done stays enabled only while unsaved signatures exist, so dismissing the dialog keeps it.
        optionsMenu.findItem(ViewIds.action_done).setEnabled(hasSignedChanges);
        if (hasSignedChanges && baseActivity != null) {
            DialogUtils.showConfirmDialog(getContext(), getString(StringIds.discard_title),
                    getString(StringIds.discard_message),
                    true, getString(StringIds.discard_positive), getString(StringIds.negative_label),
                    new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Both maps are emptied so nothing is kept after leaving.
                            signatureBitmaps.clear();
                            signedFlags.clear();
                            hasSignedChanges = false;
                            if (baseActivity != null) {
                                if (isForTelevisit && isTelevisitAppt && openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
                                    formsClosed = true;
                                    LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(new Intent("MEETING_JOIN_REGISTER"));
                                }
                                getBaseActivity().onBackPressed();
                            }
                        }
                    }, null);
            return true;
        } else {
            // The meeting-join televisit closes directly since there is nothing to discard.
            if (isForTelevisit && isTelevisitAppt && openedFrom != null && openedFrom.equals(OpenedFrom.MEETING_JOIN)) {
                formsClosed = true;
                LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(new Intent("MEETING_JOIN_REGISTER"));
                getBaseActivity().onBackPressed();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldDismissOnBack() {
        // Back always dismisses this screen.
        return true;
    }

    @Override
    public String getDefaultTitle() {
        String title;
        ActionBar supportActionBar = getBaseActivity().getSupportActionBar();
        Objects.requireNonNull(supportActionBar).setTitle(forms.get(formPager.getCurrentItem()).getFormName());
        title = forms.get(formPager.getCurrentItem()).getFormName();
        return title;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Submission runs only after confirming; since loadSignatures seeds a flag per form, the
        // size check passes whenever forms is non-empty.
        if (itemId == ViewIds.action_done) {
            DialogUtils.showConfirmDialog(getContext(),
                    getString(StringIds.submit_title),
                    getString(StringIds.submit_message),
                    true, getString(StringIds.submit_positive), getString(StringIds.negative_label),
                    new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (signedFlags.size() > 0) {
                                // The presenter gets the appointment, forms and both maps; its
                                // results come back through showMessage, showError and the loader
                                // methods.
                                presenter.showRecommendedForms(appointment, forms, signatureBitmaps, signedFlags);
                            }
                        }
                    }, null);

        } else if (itemId == ViewIds.action_help) {
            DialogUtils.showMessageDialog(getContext(), getString(StringIds.help_title), getString(StringIds.help_message));
            return true;
        } else if (itemId == android.R.id.home) {
            if (isForTelevisit && isTelevisitAppt) {
                usesFullScreen();
            } else {
                getBaseActivity().onBackPressed();
            }
            return true;
        } else {
            return false;
        }
        // Reached only after the Done dialog is shown.
        return false;
    }

    /**
     * Base64.decode throws on malformed text, and decodeByteArray returns null for bytes that are
     * not an image, leaving that page unsigned.
     */
    private void loadSignatures() {
        for (int i = 0; i < forms.size(); i++) {
            DmForms form = forms.get(i);
            signedFlags.put(i, false);
            String st = form.getSignature();
            if (!TextUtils.isEmpty(st)) {
                byte[] decodedBytes = Base64.decode(st, 0);
                Bitmap signatureBmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                signatureBitmaps.put(i, signatureBmp);
            } else {
                signatureBitmaps.put(i, null);
            }
        }
    }


    /**
     * Origins passed to newInstanceForTelevisit; only MEETING_JOIN changes behaviour here.
     */
    public enum OpenedFrom {TODAYS, DASHBOARD, APPOINTMENT, MEETING_JOIN, TODAYS_CONTINUE}

}
