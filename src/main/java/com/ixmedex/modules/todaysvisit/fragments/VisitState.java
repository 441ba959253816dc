/*
 * Shows a patient's demographic form, fills it from a patient profile, checks the user's edits and
 * sends them as a VerifyDemographicRequestDao through the presenter. onCreate reads the verified
 * flag and check-in id from the arguments. onCreateView binds the views and then either asks the
 * presenter for the profile, which comes back in showProfile, or uses the cached profile.
 * showProfile fills the text fields and then asks the presenter for option lists. The option-list
 * callbacks (showLanguages, showGenders, showMaritalStatuses, showRaces, showEthnicities,
 * showStates) each build a spinner whose row 0 is a blank hint and preselect the profile's value,
 * so patientProfile must be set before any of them runs. The saved, finished and exit flags tie
 * the save button, the home button and the exit prompt together.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DateUtils3;
import com.ixmedex.commonutils.utils.DatePickerFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.callbacks.NotificationCallbacks;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.prescriptiondetails.GetPharmacy;
import com.ixmedex.modules.todaysvisit.datamodels.RaceEthnicityData;
import com.ixmedex.modules.todaysvisit.datamodels.ZipData;
import com.ixmedex.modules.todaysvisit.datamodels.dao.VerifyDemographicRequestDao;
import com.ixmedex.modules.todaysvisit.di.components.ScheduleFragmentComponent;
import com.ixmedex.modules.todaysvisit.di.modules.SummaryFragmentModule;
import com.ixmedex.modules.todaysvisit.mvp.presenter.VerifyDemographicsPresenter;
import com.ixmedex.modules.todaysvisit.mvp.view.DemographicsView;
import com.ixmedex.modules.todaysvisit.utils.MultiSelectionSpinner;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.mobsandgeeks.saripaar.annotation.Select;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class VisitState extends InitializingFragment<VisitState> implements DemographicsView {
    @Select(message = "Please select sex")
    private Spinner sexSp;
    @Select(message = "Please select marital status")
    private Spinner marriageSpinner;
    @Select(message = "Please select education")
    private Spinner educSpinner;
    @Select(message = "Please select employment")
    private Spinner employmentSpinner;
    private Spinner sexualOrientationSpinner;
    private Spinner genderIdentitySpinner;
    private LinearLayout legacyLayout1;
    private LinearLayout legacyLayout2;
    private EditText firstnameEt;
    private EditText middlenameEt2;
    private EditText lastnameEt;
    private EditText akaEt;
    private EditText bdateEt;
    private EditText streetEt;
    private EditText zipEt;
    private EditText cityEt;
    private EditText stateEt;
    private EditText homePhoneEt;
    private EditText workPhoneEt2;
    private EditText cellPhoneEt2;
    private EditText faxEt2;
    private EditText emailEt2;
    private EditText pharmacyEt2;
    private Spinner raceSp2;
    private Spinner ethnicitySp2;
    /**
     * Race and ethnicity option lists from the presenter; initSpinners reads this field, so it
     * must be set first, as showRaceEthnicity does.
     */
    RaceEthnicityData raceEthnicityData = null;
    private MultiSelectionSpinner multiSpinnerRace2;
    private MultiSelectionSpinner multiSpinnerEthnicities2;
    /**
     * Chosen pharmacy. Null means none: both pharmacy ids are then sent as null and the search
     * icon is hidden.
     */
    DmPharmacy pharmacy = null;
    /**
     * True when city and state are entered by hand rather than filled from a zip result;
     * submitDemographics sends it as "Y" or "N". clearAddress sets it, showZip clears it, and
     * showProfile derives it from the stored zip length.
     */
    boolean addToZipMaster = false;
    private NotificationCallbacks hostCallbacks;
    ArrayAdapter<String> maritalAdapter;
    ArrayAdapter<String> sexAdapter;
    ArrayAdapter<String> employmentAdapter;
    private ArrayAdapter<String> raceAdapter;
    private ArrayAdapter<String> ethnicityAdapter;
    ArrayAdapter<String> educAdapter;
    ArrayAdapter<String> sexualOrientationAdapter;
    ArrayAdapter<String> genderIdentityAdapter;
    /**
     * Kept as a Date. It is shown as MM-dd-yyyy in bdateEt, sent as yyyy-MM-dd, and checked
     * against a 150-year limit before submitting.
     */
    Date birthDate;
    VerifyDemographicsPresenter presenter;
    PatientProfile patientProfile;
    // Reformats the typed digits into a (xxx)-xxx-xxxx phone pattern
    TextWatcher tw = new TextWatcher() {
        boolean isFormatting;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // s.replace below fires afterTextChanged again on the same field; the flag makes that
            // nested call return at once instead of reformatting without end. All four phone
            // fields share this one watcher and its flag.
            if (isFormatting) return;
            isFormatting = true;
            StringBuilder builder = new StringBuilder();
            builder.append(MiscUtils.digitsOnly(s.toString()));
            // Works from digits only, so earlier punctuation is dropped and rebuilt. Example:
            // "5551234567" becomes "(5551234567", inserting ")-" at 4 gives "(555)-1234567", and
            // "-" at 9 gives "(555)-123-4567" (14 chars). An eleventh digit makes 15 chars and
            // gets one more "-" at 14: "(555)-123-4567-8".
            if (builder.length() > 0) {
                builder.insert(0, "(");
            }
            if (builder.length() > 4)
                builder.insert(4, ")-");
            if (builder.length() > 9)
                builder.insert(9, "-");
            if (builder.length() > 14)
                builder.insert(14, "-");
            s.replace(0, s.length(), builder.toString());
            isFormatting = false;
        }
    };
    private boolean verifyClicked = false;
    private boolean saved = false;
    /**
     * True only during the home handler's direct call to usesFullScreen.
     */
    private boolean exit = false;
    int layoutId;
    private boolean verified = false;
    /**
     * Set after a successful save result or after the user chooses to discard in the exit prompt;
     * usesFullScreen then returns false without any prompt.
     */
    private boolean finished = false;
    /**
     * Check-in id from the arguments; it is added to the request only when isVersionAtLeast31
     * holds.
     */
    private String checkinId = "";
    private ImageView keyBorad;
    private ImageView pharmacySearch;
    /**
     * Tapping the keyboard icon or the pharmacy field hides the soft keyboard for the pharmacy
     * field and then calls presenter.release.
     */
    private View.OnClickListener keyboardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getBaseActivity().hideKeyBoard(pharmacyEt2);
            presenter.release();
        }
    };
    /**
     * The search icon is visible only while a pharmacy is set; tapping it passes the current
     * pharmacy to presenter.onPharmacySelected.
     */
    private View.OnClickListener pharmacySearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onPharmacySelected(pharmacy);
        }
    };
    private List<String> raceStrings;
    private List<String> ethnicityStrings;
    /**
     * raceObjects and ethnicityObjects are the live item lists of the multi-select spinners. The
     * Reference copies keep the full lists, so the item lists can be rebuilt without the current
     * primary choice.
     */
    private ArrayList<String> raceObjects;
    private ArrayList<String> raceObjectsReference;
    private ArrayList<String> ethnicityObjects;
    private ArrayList<String> ethnicityObjectsReference;
    private ArrayAdapter<String> raceAdapter2;
    private ArrayAdapter<String> ethnicityAdapter2;
    private DialogHelper2 dialogHelper;
    private Button saveBtn;
    /**
     * While the home button has exit set, taps on save do nothing. saved is set before validation
     * runs, so the exit prompt in usesFullScreen is not shown afterwards.
     */
    private View.OnClickListener saveBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!exit) {
                verifyClicked = true;
                saved = true;
                submitDemographics();
            }
        }
    };

    /**
     * Builds the primary race and ethnicity spinners and the multi-select spinners for additional
     * choices from raceEthnicityData. It also wires the primary spinners so that their choice is
     * kept out of the multi-select lists.
     */
    private void initSpinners() {
        raceStrings = raceEthnicityData.getRace();
        ethnicityStrings = raceEthnicityData.getEthnicity();

        // The copies are taken before the blank hint row is added below, so the multi-select and
        // reference lists never contain the empty entry.
        raceObjects = new ArrayList<>(raceStrings);
        raceObjectsReference = new ArrayList<>(raceStrings);
        ethnicityObjects = new ArrayList<>(ethnicityStrings);
        ethnicityObjectsReference = new ArrayList<>(ethnicityStrings);

        // Row 0 is a blank placeholder. getView draws the hint text in grey for it on the closed
        // spinner, and submitDemographics treats position 0 as no choice. The drop-down view is
        // not overridden, so the open list shows an empty row there.
        raceStrings.add(0, "");
        ethnicityStrings.add(0, "");
        raceAdapter = new ArrayAdapter<String>(getContext(), LayoutIds.spinnerItem, raceStrings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(ResourceIds.raceHint);
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        raceAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        ethnicityAdapter = new ArrayAdapter<String>(getContext(), LayoutIds.spinnerItem, ethnicityStrings) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(getString(ResourceIds.ethnicityHint));
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        ethnicityAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        ethnicitySp2.setAdapter(ethnicityAdapter);
        raceSp2.setAdapter(raceAdapter);

        raceAdapter2 = new ArrayAdapter<String>(getContext(), LayoutIds.spinnerItem, raceObjects);
        raceAdapter2.setDropDownViewResource(android.R.layout.simple_list_item_1);

        new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, raceObjects);

        ethnicityAdapter2 = new ArrayAdapter<String>(getContext(), LayoutIds.spinnerItem, ethnicityObjects);
        ethnicityAdapter2.setDropDownViewResource(android.R.layout.simple_list_item_1);

        // Before any primary choice is made, the multi-select spinners offer every entry.
        multiSpinnerRace2.setItems(raceObjects);
        multiSpinnerEthnicities2.setItems(ethnicityObjects);

        raceSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row: additional choices are cleared and the multi-select
                // is disabled, so more races need a primary race first.
                if (position == 0) {
                    multiSpinnerRace2.resetSelection();
                    multiSpinnerRace2.setEnabled(false);
                } else {
                    String selectedItem = (String) raceSp2.getSelectedItem();
                    List<String> selected = new ArrayList<>(multiSpinnerRace2.getSelectedStrings());
                    // If the new primary race was already an additional choice, it is dropped from
                    // those choices and the rest are checked again. Example: full list [A, B, C],
                    // primary A, extras B and C. Picking B as primary leaves extras [C], and the
                    // rebuild below gives the item list [A, C].
                    if (selected.contains(selectedItem)) {
                        multiSpinnerRace2.resetSelection();
                        selected.remove(selectedItem);
                        String[] selectedRace = new String[selected.size()];
                        selected.toArray(selectedRace);
                        selectMoreRaces(selectedRace);
                    }
                    // Rebuilds the item list from the reference copy minus the new primary, then
                    // restores the kept choices by name.
                    raceObjects.clear();
                    raceObjects.addAll(raceObjectsReference);
                    raceObjects.remove(selectedItem);
                    multiSpinnerRace2.setEnabled(true);
                    multiSpinnerRace2.setItems(raceObjects);
                    raceAdapter2.notifyDataSetChanged();
                    if (selected.size() > 0)
                        multiSpinnerRace2.setSelection(selected);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ethnicitySp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    multiSpinnerEthnicities2.resetSelection();
                    multiSpinnerEthnicities2.setEnabled(false);
                } else {
                    String selectedItem = (String) ethnicitySp2.getSelectedItem();
                    List<String> selected = new ArrayList<>(multiSpinnerEthnicities2.getSelectedStrings());
                    if (selected.contains(selectedItem)) {
                        multiSpinnerEthnicities2.resetSelection();
                        selected.remove(selectedItem);
                        String[] selectedEthnicity = new String[selected.size()];
                        selected.toArray(selectedEthnicity);
                        selectMoreEthnicities(selectedEthnicity);
                    }
                    // removeAll followed by addAll rebuilds the list from the reference copy, as
                    // the race branch does, before the new primary is removed.
                    ethnicityObjects.removeAll(ethnicityObjectsReference);
                    ethnicityObjects.addAll(ethnicityObjectsReference);
                    ethnicityObjects.remove(selectedItem);
                    multiSpinnerEthnicities2.setEnabled(true);
                    multiSpinnerEthnicities2.setItems(ethnicityObjects);
                    ethnicityAdapter2.notifyDataSetChanged();
                    if (selected.size() > 0)
                        multiSpinnerEthnicities2.setSelection(selected);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Finds every view and wires the click and text listeners. It sets the save label from
     * verified, the legacy rows from a version check, and the zip input rules from zipMode. It
     * runs from onCreateView, after onCreate has read verified.
     */
    private void bindViews(View view) {
        firstnameEt = (EditText) view.findViewById(ViewIds.etFirstName);
        middlenameEt2 = (EditText) view.findViewById(ViewIds.etMiddleName);
        lastnameEt = (EditText) view.findViewById(ViewIds.etLastName);
        akaEt = (EditText) view.findViewById(ViewIds.etAka);
        bdateEt = (EditText) view.findViewById(ViewIds.etBirthDate);
        streetEt = (EditText) view.findViewById(ViewIds.etStreet);
        zipEt = (EditText) view.findViewById(ViewIds.etZip);
        cityEt = (EditText) view.findViewById(ViewIds.etCity);
        stateEt = (EditText) view.findViewById(ViewIds.etState);
        homePhoneEt = (EditText) view.findViewById(ViewIds.etHomePhone);
        workPhoneEt2 = (EditText) view.findViewById(ViewIds.etWorkPhone);
        cellPhoneEt2 = (EditText) view.findViewById(ViewIds.etCellPhone);
        faxEt2 = (EditText) view.findViewById(ViewIds.etFax);
        emailEt2 = (EditText) view.findViewById(ViewIds.etEmail);
        pharmacyEt2 = (EditText) view.findViewById(ViewIds.etPharmacy);
        keyBorad = (ImageView) view.findViewById(ViewIds.ivKeyboard);
        pharmacySearch = (ImageView) view.findViewById(ViewIds.ivPharmacySearch);
        sexSp = (Spinner) view.findViewById(ViewIds.spSex);
        marriageSpinner = (Spinner) view.findViewById(ViewIds.spMaritalStatus);
        genderIdentitySpinner = (Spinner) view.findViewById(ViewIds.spGenderIdentity);
        sexualOrientationSpinner = (Spinner) view.findViewById(ViewIds.spSexualOrientation);
        educSpinner = (Spinner) view.findViewById(ViewIds.spEducation);
        employmentSpinner = (Spinner) view.findViewById(ViewIds.spEmployment);
        legacyLayout1 = (LinearLayout) view.findViewById(ViewIds.llLegacyFirst);
        legacyLayout2 = (LinearLayout) view.findViewById(ViewIds.llLegacySecond);
        raceSp2 = (Spinner) view.findViewById(ViewIds.spRace);
        ethnicitySp2 = (Spinner) view.findViewById(ViewIds.spEthnicity);
        multiSpinnerRace2 = (MultiSelectionSpinner) view.findViewById(ViewIds.msMoreRace);
        multiSpinnerEthnicities2 = (MultiSelectionSpinner) view.findViewById(ViewIds.msMoreEthnicity);

        keyBorad.setOnClickListener(keyboardClickListener);
        pharmacySearch.setOnClickListener(pharmacySearchClickListener);
        pharmacyEt2.setOnClickListener(keyboardClickListener);

        homePhoneEt.setSelection(homePhoneEt.getText().length());
        homePhoneEt.addTextChangedListener(tw);
        workPhoneEt2.addTextChangedListener(tw);
        cellPhoneEt2.addTextChangedListener(tw);
        faxEt2.addTextChangedListener(tw);

        saveBtn = (Button) view.findViewById(ViewIds.btnSave);
        saveBtn.setOnClickListener(saveBtnClickListener);
        // verified still holds the argument value here; showProfile later recomputes it from the
        // profile.
        if (verified)
            saveBtn.setText(ResourceIds.updateButtonLabel);
        if (AndroidVersionChecker.isVersionAtLeast22()) {
            legacyLayout1.setVisibility(View.VISIBLE);
            legacyLayout2.setVisibility(View.VISIBLE);
        } else {
            legacyLayout1.setVisibility(View.GONE);
            legacyLayout2.setVisibility(View.GONE);
        }
        // With zipMode "Y" the zip field takes text input; otherwise it takes numeric input only.
        if (zipMode.equals("Y")) {
            zipEt.setInputType(InputType.TYPE_CLASS_TEXT);
            // filterAlphanumeric refuses a whole typed or pasted chunk if any character is not a
            // letter, digit or whitespace. LengthFilter then caps the field at 9 characters.
            InputFilter[] myFilter = {(source, start, end, dest, dstart, dend) -> filterAlphanumeric(source, start, end, dest, dstart, dend), new InputFilter.LengthFilter(9)};
            zipEt.setFilters(myFilter);
        } else {
            zipEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        zipEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In mode "N" only a complete 5- or 9-character zip is sent for checking; any
                // other length clears and unlocks city and state. Other modes send every change.
                // Calling setText on zipEt, as showProfile does, also runs this.
                String zip = zipEt.getText().toString();
                int length = zip.length();
                if (zipMode.equals("N")) {
                    if (length == 5 || length == 9) {
                        presenter.validateZip(zip);
                    } else {
                        clearAddress();
                    }
                } else {
                    presenter.validateZip(zip);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns false and shows an alert when selectedDate is later than today; the same instant or
     * an earlier one passes.
     */
    private boolean isNotFuture(Date today, Date selectedDate) {
        try {
            if (selectedDate.compareTo(today) > 0) {
                DialogUtils.showAlert(baseActivity, getString(ResourceIds.alertTitle), getString(ResourceIds.futureDateError));
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            DialogUtils.showAlert(baseActivity, getString(ResourceIds.alertTitle), getString(ResourceIds.invalidDateError));
            return false;
        }
    }

    /**
     * Maps a value missing from the adapter (getPosition gives -1) to 0, the hint row, so an
     * unknown profile value leaves the spinner on its placeholder.
     */
    private int positionOf(ArrayAdapter<String> adapter, String obj) {
        int positon = adapter.getPosition(obj);
        return positon == -1 ? 0 : positon;
    }

    public static boolean isValidEmail(String s) {
        java.util.regex.Pattern p = java.util.regex.Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Read once per fragment from the session feature flags, and a missing value counts as "N".
     * Only "Y" switches the zip field to text input, and only "N" enforces the 5-or-9 length rule.
     */
    private final String zipMode = Session.getInstance().getFeatures().getJ02Enabled() == null ? "N" :
            Session.getInstance().getFeatures().getJ02Enabled();

    /**
     * Returning "" drops the whole inserted chunk, while returning null keeps it unchanged.
     * Example: pasting "12345-6789" is refused as a whole because of the hyphen.
     */
    private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isWhitespace(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }

    /**
     * Checks each given name in the multi-select by calling its onClick with checked set to true,
     * at the name's index in ethnicityObjects. Names not in the current list are skipped, and a
     * null or empty array does nothing.
     */
    private void selectMoreEthnicities(String[] selectedEthnicity) {
        if (selectedEthnicity != null && selectedEthnicity.length != 0)
            for (String s : selectedEthnicity)
                if (ethnicityObjects.indexOf(s) != -1)
                    multiSpinnerEthnicities2.onClick(null, ethnicityObjects.indexOf(s), true);
    }

    /**
     * Same as selectMoreEthnicities, but looks names up in raceObjects and checks them in the race
     * multi-select.
     */
    private void selectMoreRaces(String[] selectedRaces) {
        if (selectedRaces != null && selectedRaces.length != 0)
            for (String s : selectedRaces)
                if (raceObjects.indexOf(s) != -1)
                    multiSpinnerRace2.onClick(null, raceObjects.indexOf(s), true);
    }

    public VisitState() {
    }

    /**
     * Stores verified and checkinId under the keys that onCreate reads. onCreate expects these
     * arguments, so the fragment is meant to be built here.
     */
    public static VisitState newInstance(String param1, boolean verified, String checkinId) {
        VisitState fragment = new VisitState();
        Bundle bundle = new Bundle();
        bundle.putBoolean("VERIFIED", verified);
        bundle.putString("CHECKIN_ID", checkinId);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reports completion to the host through ResultCallback.onConfirm, but only while baseActivity
     * is set; the host must implement ResultCallback or the cast throws.
     */
    private void notifyFinished() {
        if (baseActivity != null)
            ((ResultCallback) getBaseActivity()).onConfirm();
    }

    /**
     * A null date shows today's date in the field; this method does not change birthDate.
     */
    private void setBirthDateText(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null)
            date = calendar.getTime();
        String sDate = DateUtils3.format(date, "MM-dd-yyyy");
        bdateEt.setText(sDate);
    }

    /**
     * Unlocks city and state for manual entry, empties them, clears their errors, and sets
     * addToZipMaster so the request sends "Y".
     */
    private void clearAddress() {
        stateEt.setEnabled(true);
        cityEt.setEnabled(true);
        stateEt.setText("");
        cityEt.setText("");
        cityEt.setError(null);
        stateEt.setError(null);
        addToZipMaster = true;
    }

    /**
     * Reads every field and validates them; only if all checks pass does it build the request and
     * hand it to presenter.submitDemographics. Phones and fax are reduced to digits, and a spinner
     * left at position 0 becomes an empty string.
     */
    private void submitDemographics() {

        String firstname = firstnameEt.getEditableText().toString().trim();
        String middlename = middlenameEt2.getEditableText().toString().trim();
        String lastname = lastnameEt.getEditableText().toString().trim();
        String aka = akaEt.getEditableText().toString();
        String bdate = DateUtils3.format(birthDate, "yyyy-MM-dd");
        String sex = sexSp.getSelectedItemPosition() == 0 ? "" : (String) sexSp.getSelectedItem();
        String street = streetEt.getEditableText().toString();
        String zip = zipEt.getEditableText().toString();
        String city = cityEt.getEditableText().toString();
        String state = stateEt.getEditableText().toString();
        String homephone = MiscUtils.digitsOnly(homePhoneEt.getText().toString());
        String workphone = MiscUtils.digitsOnly(workPhoneEt2.getText().toString());
        String cellphone = MiscUtils.digitsOnly(cellPhoneEt2.getText().toString());
        String fax = MiscUtils.digitsOnly(faxEt2.getText().toString());
        String selectedEthnoicity = "";
        String email = emailEt2.getEditableText().toString();
        String marital_status = marriageSpinner.getSelectedItemPosition() == 0 ? "" : (String) marriageSpinner.getSelectedItem();
        String sexualOrientation = sexualOrientationSpinner.getSelectedItemPosition() == 0 ? "" : (String) sexualOrientationSpinner.getSelectedItem();
        String genderIdentity = genderIdentitySpinner.getSelectedItemPosition() == 0 ? "" : (String) genderIdentitySpinner.getSelectedItem();
        String education = educSpinner.getSelectedItemPosition() == 0 ? "" : (String) educSpinner.getSelectedItem();
        String employment = employmentSpinner.getSelectedItemPosition() == 0 ? "" : (String) employmentSpinner.getSelectedItem();
        String selectedRace = raceSp2.getSelectedItemPosition() == 0 ? "" : (String) raceSp2.getSelectedItem();
        if (ethnicitySp2.getSelectedItemPosition() != 0)
            selectedEthnoicity = (String) ethnicitySp2.getSelectedItem();
        List<String> selectedRaces = multiSpinnerRace2.getSelectedStrings();
        List<String> selectedMoreEthnicities = multiSpinnerEthnicities2.getSelectedStrings();

        // Checks run from the bottom of the form upward and each calls requestFocus, so focus ends
        // on the topmost invalid field while every invalid field still gets its own error.
        boolean itemsError = false;
        if (!isValidEmail(email)) {
            emailEt2.setError(getString(ResourceIds.invalidEmailError));
            emailEt2.requestFocus();
            itemsError = true;
        }
        // Phone and fax fields may be empty, but a filled one needs at least 10 digits; more than
        // 10 digits passes here.
        if (!TextUtils.isEmpty(fax)) {
            if (fax.length() < 10) {
                faxEt2.setError(getString(ResourceIds.invalidFaxError));
                faxEt2.requestFocus();
                itemsError = true;
            }
        }
        if (!TextUtils.isEmpty(cellphone)) {
            if (cellphone.length() < 10) {
                cellPhoneEt2.setError(getString(ResourceIds.invalidCellPhoneError));
                cellPhoneEt2.requestFocus();
                itemsError = true;
            }
        }
        if (!TextUtils.isEmpty(workphone)) {
            if (workphone.length() < 10) {
                workPhoneEt2.setError(getString(ResourceIds.invalidPhoneError));
                workPhoneEt2.requestFocus();
                itemsError = true;
            }
        }
        if (!TextUtils.isEmpty(homephone)) {
            if (homephone.length() < 10) {
                homePhoneEt.setError(getString(ResourceIds.invalidPhoneError));
                homePhoneEt.requestFocus();
                itemsError = true;
            }
        }

        if (TextUtils.isEmpty(state)) {
            stateEt.setError(getString(ResourceIds.requiredFieldError));
            stateEt.requestFocus();
            itemsError = true;
        }
        if (TextUtils.isEmpty(city)) {
            cityEt.setError(getString(ResourceIds.requiredFieldError));
            cityEt.requestFocus();
            itemsError = true;
        }
        if (TextUtils.isEmpty(zip)) {
            zipEt.setError(getString(ResourceIds.requiredFieldError));
            zipEt.requestFocus();
            itemsError = true;
        } else {
            int length = zip.length();
            if (zipMode.equals("N")) {
                if (length != 5 && length != 9) {
                    zipEt.setError(getString(ResourceIds.invalidZipError));
                    zipEt.requestFocus();
                    itemsError = true;
                }
            }
        }
        if (TextUtils.isEmpty(street)) {
            streetEt.setError(getString(ResourceIds.requiredFieldError));
            streetEt.requestFocus();
            itemsError = true;
        }
        if (TextUtils.isEmpty(sex)) {
            // A spinner has no error text of its own, so the error is set on the TextView of its
            // selected row.
            TextView selectedView = (TextView) sexSp.getSelectedView();
            selectedView.setError(getString(ResourceIds.requiredFieldError));
            sexSp.requestFocus();
            itemsError = true;
        }
        if (TextUtils.isEmpty(bdate)) {
            bdateEt.setError(getString(ResourceIds.requiredFieldError));
            bdateEt.requestFocus();
            itemsError = true;
        }
        if (TextUtils.isEmpty(lastname)) {
            lastnameEt.setError(getString(ResourceIds.requiredFieldError));
            lastnameEt.requestFocus();
            itemsError = true;
        }
        if (TextUtils.isEmpty(firstname)) {
            firstnameEt.setError(getString(ResourceIds.requiredFieldError));
            firstnameEt.requestFocus();
            itemsError = true;
        }
        if (itemsError) {
            return;
        } else {
            // Runs only when every field has passed: a birth date more than 150 years before now
            // shows an alert and stops the submit.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -150);
            if (birthDate.before(calendar.getTime())) {
                DialogUtils.showAlert(getContext(), getString(ResourceIds.alertTitle), getString(ResourceIds.birthDateTooOldError));
                return;
            }
        }
        VerifyDemographicRequestDao request = new VerifyDemographicRequestDao();
        request.setFirstname(firstname);
        request.setMiddlename(middlename);
        request.setLastname(lastname);
        request.setAka(aka);
        request.setBdate(bdate);
        request.setSex(sex);
        request.setStreet(street);
        request.setZip(zip);
        request.setCity(city);
        request.setState(state);
        request.setHomePhone(homephone);
        request.setWorkPhone(workphone);
        request.setCellPhone(cellphone);
        request.setFax(fax);
        request.setEmail(email);
        request.setMaritalStatus(marital_status);
        request.setEducation(education);
        request.setEmployment(employment);
        request.setSexual_orientation(sexualOrientation);
        request.setGender_identity(genderIdentity);
        request.setAdd_to_zip_master(addToZipMaster ? "Y" : "N");
        request.setPharmacyId(pharmacy != null ? pharmacy.getId() : null);
        request.setNcpdp_id(pharmacy != null ? pharmacy.getNcpdpId() : null);
        request.setEthnicity(selectedEthnoicity);
        request.setRace(selectedRace);
        request.setMoreRace(selectedRaces);
        request.setMoreEthnicity(selectedMoreEthnicities);
        // The check-in id is added only when isVersionAtLeast31 holds, and the SSN only when the
        // profile has a non-empty one; patientProfile must be set by this point.
        if (AndroidVersionChecker.isVersionAtLeast31())
            request.setCheckinId(checkinId);
        if (patientProfile.getSsno() != null && !patientProfile.getSsno().isEmpty()) {
            request.setSsno(patientProfile.getSsno());
        }
        presenter.submitDemographics(request);
    }

    /**
     * INVISIBLE keeps the search icon's space in the layout while no pharmacy is set.
     */
    private void updatePharmacyField() {
        pharmacyEt2.setText(pharmacy != null ? pharmacy.getName() : "");
        pharmacySearch.setVisibility(pharmacy != null ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills the marital status spinner, inserting the blank hint row into the given list itself,
     * and preselects the profile's marital status.
     */
    @Override
    public void showLanguages(List<String> languages) {
        languages.add(0, "");
        maritalAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, languages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(ResourceIds.maritalStatusHint);
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        maritalAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        marriageSpinner.setAdapter(maritalAdapter);
        marriageSpinner.setSelection(positionOf(maritalAdapter, patientProfile.getMaritalstatus()));
    }

    /**
     * Fills the sex spinner the same way and preselects the profile's sex; position 0 is what
     * submitDemographics reports as a missing sex.
     */
    @Override
    public void showGenders(List<String> genders) {
        genders.add(0, "");
        sexAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, genders) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(ResourceIds.sexHint);
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        sexAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        sexSp.setAdapter(sexAdapter);
        sexSp.setSelection(positionOf(sexAdapter, patientProfile.getSex()));
    }

    /**
     * Does not use the address text; it only resets city and state for manual entry through
     * clearAddress.
     */
    @Override
    public void showAddress(String address) {
        clearAddress();
    }

    /**
     * Asks whether to clear the pharmacy. The supplied callback dismisses the dialog and calls
     * presenter.clearPharmacy; the second callback is null.
     */
    @Override
    public void hideDemographics() {
        dialogHelper.showDialogWithTwoButtons(getString(ResourceIds.clearPharmacyTitle)
                , getString(ResourceIds.clearPharmacyMessage), false, getString(ResourceIds.yesLabel), getString(ResourceIds.noLabel), new DialogHelper2.DialogCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.clearPharmacy();
                    }
                }, null);
    }

    /**
     * Sets finished first, so a later home tap skips the exit prompt; the OK button then dismisses
     * the dialog and notifies the host.
     */
    @Override
    public void showVerifyResult(VerifyDemographicRequestDao result) {
        finished = true;
        DialogUtils.showAlertDialog(getContext(), getString(ResourceIds.alertTitle), getString(ResourceIds.demographicsSavedMessage), false, getString(ResourceIds.okLabel), new DialogUtils.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notifyFinished();
            }
        });
    }

    /**
     * Shows the given text in an info dialog, but only while the fragment has an activity.
     */
    @Override
    public void showPhone(String formattedPhone) {
        if (baseActivity != null) {
            DialogUtils.showAlertDialog(baseActivity, getString(ResourceIds.infoTitle), formattedPhone, false, getString(ResourceIds.okLabel),
                    new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Updates the text before the field, so a null date shows today's date but stores null.
     */
    public void setBirthDate(Date date) {
        setBirthDateText(date);
        birthDate = date;
    }

    /**
     * Starts the GetPharmacy activity for a result; onActivityResult matches request code 987.
     */
    @Override
    public void showSaving() {
        startActivityForResult(new Intent(getBaseActivity(), GetPharmacy.class), 987);
    }

    /**
     * Fills the sexual orientation spinner from the given list, with the blank hint row at 0, and
     * preselects the profile's value.
     */
    @Override
    public void showMaritalStatuses(List<String> statuses) {
        statuses.add(0, "");
        sexualOrientationAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, statuses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(ResourceIds.sexualOrientationHint);
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        sexualOrientationAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        sexualOrientationSpinner.setAdapter(sexualOrientationAdapter);
        sexualOrientationSpinner.setSelection(positionOf(sexualOrientationAdapter, patientProfile.getSexual_orientation()));
    }

    /**
     * Builds the race and ethnicity spinners, then preselects the profile's primary race and
     * ethnicity when present, falling back to the hint row for unknown values. It then checks the
     * stored additional choices, or clears them when there are none.
     */
    @Override
    public void showRaceEthnicity(RaceEthnicityData result) {
        this.raceEthnicityData = result;
        initSpinners();
        if (!TextUtils.isEmpty(patientProfile.getRace())) {
            int position = raceAdapter.getPosition(patientProfile.getRace());
            raceSp2.setSelection(position == -1 ? 0 : position);
            if (patientProfile.getMoreRace() != null && patientProfile.getMoreRace().size() > 0)
                selectMoreRaces(patientProfile.getMoreRace().toArray(new String[0]));
            else
                multiSpinnerRace2.resetSelection();
        }
        if (!TextUtils.isEmpty(patientProfile.getEthnicity())) {
            int position = ethnicityAdapter.getPosition(patientProfile.getEthnicity());
            ethnicitySp2.setSelection(position == -1 ? 0 : position);
            if (patientProfile.getMoreEthnicity() != null && patientProfile.getMoreEthnicity().size() > 0)
                selectMoreEthnicities(patientProfile.getMoreEthnicity().toArray(new String[0]));
            else
                multiSpinnerEthnicities2.resetSelection();
        }
    }

    /**
     * Shows the message as a progress indicator on the host; onRetry dismisses it.
     */
    @Override
    public void showMessage(String message) {
        getBaseActivity().showProgress(message);
    }

    /**
     * Fills the employment spinner from the given list, hint row first, and preselects the
     * profile's employment.
     */
    @Override
    public void showRaces(List<String> races) {
        races.add(0, "");
        employmentAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, races) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(ResourceIds.employmentHint);
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        employmentAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        employmentSpinner.setAdapter(employmentAdapter);
        employmentSpinner.setSelection(positionOf(employmentAdapter, patientProfile.getEmployment()));
    }

    @Override
    public boolean shouldDismissOnBack() {
        return true;
    }

    @Override
    public String getDefaultTitle() {
        // The verified flag picks the update title or the verify title.
        return getString(verified ? ResourceIds.updateDemographicsTitle : ResourceIds.verifyDemographicsTitle);
    }

    @Override
    public boolean usesFullScreen() {
        // After a finished save or discard this returns false. Before any save tap it builds the
        // exit prompt: the first callback submits the form, and the second marks finished and
        // notifies the host without saving. In both other cases it returns true.
        if (finished)
            return false;
        else if (!saved) {
            dialogHelper.buildDialog(getString(verified ? ResourceIds.exitDialogTitleVerified : ResourceIds.exitDialogTitle), getString(ResourceIds.exitDialogMessage), true, getString(verified ? ResourceIds.saveAndExitVerified : ResourceIds.saveAndExit), getString(ResourceIds.cancelLabel),
                    getString(ResourceIds.discardLabel), new DialogHelper2.DialogCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // submitDemographics may stop on validation errors, leaving the user
                            // on the form with the errors shown.
                            submitDemographics();
                            dialog.dismiss();
                        }
                    }, new DialogHelper2.DialogCallback() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finished = true;
                            notifyFinished();
                        }
                    }, null);
            return true;
        }
        return true;
    }

    @Override
    protected void initialize() {
        // Builds the dependency component from the application component and a
        // SummaryFragmentModule bound to this fragment, then injects into this fragment.
        ScheduleFragmentComponent.builder().setDependencies(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(new SummaryFragmentModule(this)).build().inject(this);
    }

    @Override
    public void showZip(ZipData result) {
        // Fills city and state from the zip result, locks them, clears their errors and clears
        // addToZipMaster, so the request sends "N".
        cityEt.setText(result.getCity());
        cityEt.setEnabled(false);
        stateEt.setText(result.getState());
        stateEt.setEnabled(false);
        cityEt.setError(null);
        stateEt.setError(null);
        addToZipMaster = false;
    }

    @Override
    public void showEthnicities(List<String> ethnicities) {
        ethnicities.add(0, "");
        educAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ethnicities) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(ResourceIds.educationHint);
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        educAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        educSpinner.setAdapter(educAdapter);
        educSpinner.setSelection(positionOf(educAdapter, patientProfile.getEducation()));
    }

    @Override
    public void onRetry() {
        getBaseActivity().dismissProgress();
    }

    /** Leaves the screen without saving. */
    @Override
    public void onCancel() {
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 987 with RESULT_OK is handled. The picked pharmacy is read from the
        // GET_PHARMACY_EXTRA_OBJECT extra, and a null value keeps the current pharmacy.
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            DmPharmacy pharmacy = (DmPharmacy) data.getSerializableExtra("GET_PHARMACY_EXTRA_OBJECT");
            if (pharmacy != null) {
                this.pharmacy = pharmacy;
                updatePharmacyField();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments set by newInstance; a fragment created without them throws here.
        Bundle arguments = getArguments();
        verified = arguments.getBoolean("VERIFIED");
        checkinId = arguments.getString("CHECKIN_ID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews must run before the profile is shown, since showProfile writes into the bound
        // fields; dialogHelper is likewise created before any prompt can be built.
        View view = inflater.inflate(layoutId, container, false);
        bindViews(view);
        dialogHelper = new DialogHelper2(getContext());
        // From version 261 on, the profile comes from the presenter and arrives in showProfile.
        // Otherwise the cached profile is used, and patientProfile must be set before
        // showPatientProfile runs.
        if (AndroidVersionChecker.isVersionAtLeast261())
            presenter.loadPatientProfile();
        else {
            patientProfile = PatientProfile.get();
            presenter.showPatientProfile(patientProfile);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard as the view goes away, using cityEt as the anchor view.
        getBaseActivity().hideKeyBoard(cityEt);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // exit blocks the save button while usesFullScreen builds the exit prompt.
            exit = true;
            usesFullScreen();
            exit = false;
            // Returning true marks the home tap as handled here.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hands this fragment to a ResultCallback host through onFailure, enables the options menu
        // so home taps reach onOptionsItemSelected, and keeps the host in hostCallbacks when it
        // implements NotificationCallbacks.
        if (getBaseActivity() instanceof ResultCallback)
            ((ResultCallback) getBaseActivity()).onFailure(this);
        setHasOptionsMenu(true);
        if (getBaseActivity() instanceof NotificationCallbacks)
            hostCallbacks = (NotificationCallbacks) getBaseActivity();
    }

    @Override
    public void showPharmacy(DmPharmacy pharmacy) {
        // Replaces the pharmacy with the given one, which may be null, and refreshes the field and
        // the search icon.
        this.pharmacy = pharmacy;
        updatePharmacyField();
    }

    @Override
    public void showProfile(PatientProfile patientProfile) {
        // From version 261 on, the received profile is cached globally and kept in this field;
        // otherwise patientProfile was already set in onCreateView.
        if (AndroidVersionChecker.isVersionAtLeast261()) {
            PatientProfile.setPatientData(patientProfile);
            this.patientProfile = patientProfile;
        }
        // verified is true only for "Y" in any letter case; it drives the title and the labels of
        // the exit prompt.
        verified = patientProfile.getVerified_by_patient().equalsIgnoreCase("Y");
        firstnameEt.setText(patientProfile.getFirstname());
        middlenameEt2.setText(patientProfile.getMiddlename());
        lastnameEt.setText(patientProfile.getLastname());
        akaEt.setText(patientProfile.getAka());
        streetEt.setText(patientProfile.getStreet());
        String bdate = patientProfile.getBdate();
        // The stored date carries a time part. If it cannot be parsed, the error is logged and the
        // birth date field stays as it was.
        if (!TextUtils.isEmpty(bdate)) {
            try {
                birthDate = DateUtils3.parse(bdate, "yyyy-MM-dd HH:mm:ss");
                setBirthDateText(birthDate);
            } catch (InvalidDateFormatException e) {
                e.printStackTrace();
            }
        }
        cityEt.setText(patientProfile.getCity());
        stateEt.setText(patientProfile.getState());
        String zipID = patientProfile.getZip_id();
        // A stored zip of 5 or 9 characters counts as known: city and state are locked and
        // addToZipMaster is false. Setting zipEt below also fires the zip watcher, which may
        // validate the zip or clear the address depending on zipMode.
        boolean zipExists = !TextUtils.isEmpty(zipID) && (zipID.length() == 5 || zipID.length() == 9);
        cityEt.setEnabled(!zipExists);
        stateEt.setEnabled(!zipExists);
        zipEt.setText(patientProfile.getZip_id());
        addToZipMaster = !zipExists;
        // Phones are loaded as digits, and the shared watcher then formats them; for example
        // "555-123-4567" is shown as "(555)-123-4567".
        homePhoneEt.setText(TextUtils.isEmpty(patientProfile.getHome_phone()) ? "" : MiscUtils.digitsOnly(patientProfile.getHome_phone()));
        workPhoneEt2.setText(TextUtils.isEmpty(patientProfile.getWork_phone()) ? "" : MiscUtils.digitsOnly(patientProfile.getWork_phone()));
        cellPhoneEt2.setText(TextUtils.isEmpty(patientProfile.getCell_phone()) ? "" : MiscUtils.digitsOnly(patientProfile.getCell_phone()));
        faxEt2.setText(TextUtils.isEmpty(patientProfile.getFax()) ? "" : MiscUtils.digitsOnly(patientProfile.getFax()));
        emailEt2.setText(patientProfile.getEmail());
        // Tapping the birth date field passes the current birthDate to presenter.setVisitDate.
        bdateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setVisitDate(birthDate);
            }
        });
        pharmacy = patientProfile.getDmPharmacy();
        updatePharmacyField();

        // These calls run last because the option-list callbacks read patientProfile to preselect
        // values.
        presenter.loadMaritalStatuses();
        presenter.loadEducationLevels();
        presenter.loadRaceEthnicity();
        presenter.loadProfileDetails();
        presenter.loadEmploymentStatuses();
        presenter.loadDemographicOptions();
    }

    @Override
    public void showDob(Date date) {
        // Opens a date picker with request code 123, whose range is limited when it appears to
        // between 150 years ago and now. A chosen date is still checked against today before
        // setBirthDate stores it.
        final DatePickerFragment picker = DatePickerFragment.newInstanceWithRequestCode(date, 123);
        picker.setCallback(new DatePickerFragment.DatePickerCallback() {
            @Override
            public void onDateSet(Date date, int requestCode) {
                // today is taken when the date is set, not when the picker opened.
                Date today = Calendar.getInstance().getTime();
                if (isNotFuture(today, date)) {
                    setBirthDate(date);
                }
            }

            @Override
            public void onDialogShown() {
                Calendar calendar = Calendar.getInstance();
                picker.setMaxDateFromDate(calendar.getTime());
                calendar.add(Calendar.YEAR, -150);
                picker.setMinDateFromDate(calendar.getTime());
            }
        }, "MM-dd-yy");
        picker.show(getChildFragmentManager(), "tag");
    }

    @Override
    public void showStates(List<String> states) {
        states.add(0, "");
        genderIdentityAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, states) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == 0) {
                    TextView tv = (TextView) view;
                    tv.setText(ResourceIds.genderIdentityHint);
                    tv.setTextColor(Color.parseColor("#808080"));
                }
                return view;
            }
        };
        genderIdentityAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        genderIdentitySpinner.setAdapter(genderIdentityAdapter);
        genderIdentitySpinner.setSelection(positionOf(genderIdentityAdapter, patientProfile.getGender_identity()));
    }
}
