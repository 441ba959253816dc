/*
 * Collects a payment amount plus card or bank details, checks them with Saripaar and passes them
 * to BaseBillingPresenter in a Bundle. onCreate reads the arguments, and onCreateView inflates the
 * injected layoutId. onViewCreated wires the adapters and listeners, then starts the presenter.
 * The presenter answers through the BillingFormView methods, which fill fields, swap icons and
 * switch the visible page. The page field is the shared state: setPage writes it, and
 * onValidationSucceeded reads it to choose the bank fields and openScreen or the card fields and
 * launchActivity. The pay button starts validation, and a result dialog or message ends the flow.
 */
package com.ixmedex.modules.billing.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.appointment.datamodels.AppointmentSession;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.billing.di.component.PatientBillingDaggerComponent;
import com.ixmedex.modules.billing.di.module.PaymentModule;
import com.ixmedex.modules.billing.presenter.BaseBillingPresenter;
import com.ixmedex.modules.billing.view.BillingFormView;
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.CreditCard;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * In-app payment form (card or bank account) for a copay or the patient balance, used when the
 * clinic's card gateway is not enabled. Its fields are checked with Saripaar; the payment is sent
 * by the presenter as PAY_BILL. Its adapters, lists, layout, validator and presenter are set by
 * FormFragmentMembersInjector.
 */
public class BillingPaymentFragment extends InitializingFragment<BillingPaymentFragment>
        implements BillingFormView, Validator.ValidationListener {

    /** setPage values: the positions of the payment type spinner. */
    public static final int PAGE_CARD = 0;
    /**
     * The spinner position is passed straight to presenter.setPage, so these values must match the
     * order of the entries in paymentTypeAdapter.
     */
    public static final int PAGE_BANK = 1;

    /**
     * ARG_EXTRAS has the same string as the "copayData" key that onValidationSucceeded puts in the
     * payment bundle.
     */
    private static final String ARG_AMOUNT = "amount";
    private static final String ARG_TYPE = "type";
    private static final String ARG_EXTRAS = "copayData";

    /* package */ ArrayAdapter<String> monthAdapter;
    /* package */ ArrayAdapter<String> paymentTypeAdapter;
    /* package */ ArrayAdapter<String> yearAdapter;
    /* package */ ArrayAdapter<String> accountTypeAdapter;
    /* package */ ArrayList<String> monthList;
    /* package */ ArrayList<String> yearList;
    /* package */ int layoutId;
    /* package */ Validator validator;
    /* package */ BaseBillingPresenter presenter;

    /**
     * These are null if the fragment was created without arguments; onViewCreated replaces a null
     * amount with "" but passes paymentType on unchanged.
     */
    private String amount;
    private String paymentType;
    /**
     * Null on the balance path, and also when the argument is missing or not a HashMap. This value
     * picks sendEvent or loadData and decides whether copayData is sent.
     */
    private HashMap<String, Object> extras;
    /**
     * Holds the last value given to setPage; any value other than PAGE_BANK is paid as a card.
     */
    private int page = PAGE_CARD;

    private LinearLayout balanceLayout, cardLayout, bankLayout;
    private TextView balanceText, cardTypeText, cvvHelperText;
    private Spinner paymentTypeSpinner;

    /**
     * Saripaar checks every annotated field on both pages; onValidationFailed then drops the
     * errors on views that are not shown.
     */
    @NotEmpty
    private EditText amountInput;

    @NotEmpty
    @CreditCard
    private EditText cardNumberInput;

    @NotEmpty
    private EditText cardNameInput;

    @Select
    private Spinner monthSpinner;

    @Select
    private Spinner yearSpinner;

    /**
     * The length range allows 3 or 4 characters; the filter from setInputFilter can narrow what
     * can be typed further.
     */
    @NotEmpty
    @Length(min = 3, max = 4)
    private EditText cvvInput;

    @NotEmpty
    private EditText bankNameInput;

    /**
     * A routing number is valid only at exactly 9 characters, for example "021000021".
     */
    @NotEmpty
    @Length(min = 9, max = 9)
    private EditText routingNumberInput;

    @NotEmpty
    private EditText accountNumberInput;

    private Spinner accountTypeSpinner;

    @NotEmpty
    private EditText zipInput;

    private Button payButton;

    /**
     * A copay from an appointment or a televisit. extras carries what the caller knows of the
     * visit: futuremodel (the appointment) and startvisitnow, or from_televisit_screen, tran_id and
     * copay_amount, or TransactionId (today's visit).
     */
    public static BillingPaymentFragment newInstanceWithExtras(String amount, String type, HashMap<String, Object> extras) {
        BillingPaymentFragment fragment = new BillingPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AMOUNT, amount);
        args.putString(ARG_TYPE, type);
        // Putting the HashMap into the Bundle requires every value in it to be Serializable once
        // the arguments are saved.
        args.putSerializable(ARG_EXTRAS, extras);
        fragment.setArguments(args);
        return fragment;
    }

    /** The patient balance, as the billing screen shows it (for example "$125.00"). */
    public static BillingPaymentFragment newInstance(String balance) {
        BillingPaymentFragment fragment = new BillingPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AMOUNT, balance);
        // The fixed "balance" type is passed with no extras, so onCreate sets extras to null and
        // onViewCreated calls loadData.
        args.putString(ARG_TYPE, "balance");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With no arguments, amount, paymentType and extras keep their defaults of null.
        Bundle args = getArguments();
        if (args != null) {
            amount = args.getString(ARG_AMOUNT, "");
            paymentType = args.getString(ARG_TYPE, "");
            Serializable data = args.getSerializable(ARG_EXTRAS);
            // A missing key returns null, which fails the instanceof test, so extras also ends up
            // null.
            extras = data instanceof HashMap ? (HashMap<String, Object>) data : null;
        }
        // The fields are set before the superclass runs its onCreate, so anything that call starts
        // can already read them.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initialize() {
        // PaymentModule receives this fragment, so the injected presenter can call back into the
        // BillingFormView methods above.
        PatientBillingDaggerComponent.builder()
                .setComponentDependency(PatientAppApplication.getAppComponent(getActivity()))
                .setModule(new PaymentModule(this)).build().inject(this);
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.paymentTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layoutId must already be injected here. attachToRoot is false because the fragment's
        // container adds the view itself.
        View root = inflater.inflate(layoutId, container, false);
        balanceLayout = root.findViewById(ViewIds.balanceLayout);
        balanceText = root.findViewById(ViewIds.balanceText);
        amountInput = root.findViewById(ViewIds.amountInput);
        paymentTypeSpinner = root.findViewById(ViewIds.paymentTypeSpinner);
        cardLayout = root.findViewById(ViewIds.cardLayout);
        cardNumberInput = root.findViewById(ViewIds.cardNumberInput);
        cardTypeText = root.findViewById(ViewIds.cardTypeText);
        cardNameInput = root.findViewById(ViewIds.cardNameInput);
        monthSpinner = root.findViewById(ViewIds.monthSpinner);
        yearSpinner = root.findViewById(ViewIds.yearSpinner);
        cvvInput = root.findViewById(ViewIds.cvvInput);
        cvvHelperText = root.findViewById(ViewIds.cvvHelperText);
        bankLayout = root.findViewById(ViewIds.bankLayout);
        bankNameInput = root.findViewById(ViewIds.bankNameInput);
        routingNumberInput = root.findViewById(ViewIds.routingNumberInput);
        accountNumberInput = root.findViewById(ViewIds.accountNumberInput);
        accountTypeSpinner = root.findViewById(ViewIds.accountTypeSpinner);
        zipInput = root.findViewById(ViewIds.zipInput);
        payButton = root.findViewById(ViewIds.payButton);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is registered before the pay button can call validate, so every result
        // reaches this fragment.
        validator.setValidationListener(this);

        paymentTypeSpinner.setAdapter(paymentTypeAdapter);
        accountTypeSpinner.setAdapter(accountTypeAdapter);
        monthSpinner.setAdapter(monthAdapter);
        yearSpinner.setAdapter(yearAdapter);
        paymentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The presenter decides the page and shows it by calling back into setPage.
                presenter.setPage(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text goes to the presenter on every change, including changes
                // made from code.
                presenter.shareText(s, requireContext());
            }
        });
        // The payment is not sent from here; it starts from one of the two validation callbacks.
        payButton.setOnClickListener(v -> validator.validate());

        // Shows the card page before any data loads, whatever the spinner reports later.
        presenter.setPage(PAGE_CARD);
        // The amount first as given, then what the copay data says of it.
        presenter.saveFile(paymentType, amount == null ? "" : amount);
        // A copay with extras is handed to sendEvent; a balance payment loads its data through
        // loadData instead.
        if (extras != null) {
            presenter.sendEvent(paymentType, extras);
        } else {
            presenter.loadData();
        }
        presenter.initialize();
    }

    // ------------------------------------------------------------------ BillingFormView

    /** The card image of the card number field. */
    @Override
    public void setIcon(Drawable icon) {
        // The icon goes in the end (right) slot; passing null there removes it.
        cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /** The patient's zip, from the profile. */
    @Override
    public void setDescription(String zip) {
        // A null zip becomes an empty field, which keeps the @NotEmpty check failing until the
        // user types a zip.
        zipInput.setText(zip == null ? "" : zip);
    }

    /**
     * Sets up the expiry date: picking a month asks the presenter which years remain (a month
     * already past leaves out the current year).
     */
    @Override
    public void showDatePicker() {
        // Until the presenter calls this, changing the month does not update the year list.
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The year position is passed so the presenter can keep the user's year when it
                // rebuilds the list.
                presenter.scheduleReminder(Calendar.getInstance(), position, yearList, yearSpinner.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** The card type found from the number. */
    @Override
    public void setTitle(String cardType) {
        cardTypeText.setText(cardType);
    }

    /** The CVV image of the CVV field. */
    @Override
    public void setEndIcon(Drawable icon) {
        cvvInput.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /** The years the expiry can still have, and the one to select. */
    @Override
    public void showOptions(ArrayList<String> years, int selected) {
        // The adapter's contents are replaced, not added to.
        yearAdapter.clear();
        yearAdapter.addAll(years);
        yearAdapter.notifyDataSetChanged();
        // An index outside the list, such as 7 for a 5-year list, leaves the spinner's selection
        // unchanged.
        if (selected >= 0 && selected < years.size()) {
            yearSpinner.setSelection(selected);
        }
    }

    @Override
    public void setHelperText(String text) {
        cvvHelperText.setText(text);
    }

    /**
     * The payment went through for a televisit that starts now: the caller's screen offers to
     * start it when it comes back.
     */
    @Override
    public void setSubtitle(String message) {
        // Both static flags are set before the dialog appears, so they are already set when the
        // user leaves the form.
        OEWebViewFragment.setPaymentCompletedFlag(true);
        AppointmentSession.setEnabled(true);
        showResult(message);
    }

    /** The payment failed. */
    @Override
    public void setInputValue(String message) {
        // On failure the progress is dismissed, but the form stays open so the user can try again.
        baseActivity.dismissProgress();
        DialogUtils.showMessage(getContext(), getString(ResourceIds.paymentTitle), message);
    }

    /** Whether the amount can be changed (not for a copay). */
    @Override
    public void setEnabled(boolean isEnabled) {
        amountInput.setEnabled(isEnabled);
    }

    /** The CVV length the card type allows. */
    @Override
    public void setInputFilter(InputFilter inputFilter) {
        // A null filter removes every filter, including any that the layout set on the field.
        cvvInput.setFilters(inputFilter == null ? new InputFilter[]{} : new InputFilter[]{inputFilter});
    }

    @Override
    public void setPage(int pageType) {
        // A value other than PAGE_CARD or PAGE_BANK hides both layouts.
        page = pageType;
        cardLayout.setVisibility(pageType == PAGE_CARD ? View.VISIBLE : View.GONE);
        bankLayout.setVisibility(pageType == PAGE_BANK ? View.VISIBLE : View.GONE);
    }

    /** The payment went through. */
    @Override
    public void setHint(String message) {
        showResult(message);
    }

    /** Whether the balance is shown. */
    @Override
    public void setVisible(boolean isVisible) {
        balanceLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /** The amount to pay. */
    @Override
    public void setStatus(String amountToPay) {
        amountInput.setText(amountToPay);
    }

    /** The balance as shown. */
    @Override
    public void setLabel(String balance) {
        balanceText.setText(balance);
    }

    /** A number too short to tell the card type. */
    @Override
    public void clearFields() {
        // Null drawables remove the icons. Once the card type label is empty, a card payment sends
        // an empty "card type".
        cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        cvvInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        cardTypeText.setText("");
        cvvHelperText.setText("");
    }

    // ------------------------------------------------------------------ validation and payment

    @Override
    public void onValidationSucceeded() {
        Bundle bundle = new Bundle();
        // Both values are trimmed at the ends only.
        bundle.putString("amount", amountInput.getText().toString().trim());
        bundle.putString("zip", zipInput.getText().toString().trim());
        if (extras != null) {
            bundle.putSerializable("copayData", extras);
        }
        // The progress is shown before either presenter call. Only setInputValue and showResult
        // dismiss it.
        baseActivity.showProgress(getString(ResourceIds.paymentProgress));
        if (page == PAGE_BANK) {
            bundle.putString("bank_acc_name", bankNameInput.getText().toString().trim());
            bundle.putString("bank_route_no", routingNumberInput.getText().toString().trim());
            // The key strings are used exactly as written, spelling included; renaming one changes
            // what the presenter is given.
            bundle.putString("bank_accout_no", accountNumberInput.getText().toString().trim());
            bundle.putString("bank_account_type", String.valueOf(accountTypeSpinner.getSelectedItem()));
            presenter.openScreen(paymentType, bundle);
        } else {
            // All spaces are removed, not just the ends, so "4111 1111 1111 1111" is sent as
            // "4111111111111111".
            bundle.putString("card number", cardNumberInput.getText().toString().replace(" ", ""));
            bundle.putString("card holder name", cardNameInput.getText().toString().trim());
            // This is the label that setTitle last set.
            bundle.putString("card type", cardTypeText.getText().toString());
            bundle.putString("cvv number", cvvInput.getText().toString().trim());
            // String.valueOf turns a missing selection into the text "null".
            bundle.putString("expiry month", String.valueOf(monthSpinner.getSelectedItem()));
            bundle.putString("expiry year", String.valueOf(yearSpinner.getSelectedItem()));
            presenter.launchActivity(paymentType, bundle);
        }
    }

    /**
     * Saripaar checks every annotated field; only those of the page shown count, so a card
     * payment is not held up by the empty bank fields and the other way round.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        boolean shownError = false;
        for (ValidationError error : errors) {
            View view = error.getView();
            // isShown is false when the view or any of its ancestors is not visible, so on the
            // bank page every card field error is skipped.
            if (!view.isShown()) {
                continue;
            }
            // For example, a card payment whose only errors are the empty bank fields never sets
            // this, and the payment goes ahead.
            shownError = true;
            String message = error.getCollatedErrorMessage(requireContext());
            // An EditText shows the error itself. A Spinner shows it on its selected TextView, and
            // if it has no such view the error is not shown.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof Spinner && ((Spinner) view).getSelectedView() instanceof TextView) {
                ((TextView) ((Spinner) view).getSelectedView()).setError(message);
            }
        }
        // Errors found only on hidden fields count as success.
        if (!shownError) {
            onValidationSucceeded();
        }
    }

    private void showResult(String message) {
        // A successful payment dismisses the progress, the same way the failure path does.
        baseActivity.dismissProgress();
        DialogUtils.showSingleButtonDialog(getContext(), getString(ResourceIds.paymentTitle), message, false,
                getString(ResourceIds.ok), (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    // Closing the dialog leaves the form through goBack when the activity is a
                    // ResultCallback, and through the Back action otherwise.
                    if (baseActivity instanceof ResultCallback) {
                        ((ResultCallback) baseActivity).goBack();
                    } else {
                        baseActivity.onBackPressed();
                    }
                });
    }
}
