/*
 * Holds the payment fragment and produces the parts of its form: a validator, several string
 * spinner adapters, a year list, a string list read from resources, the list item layout id, the
 * activity context, the payment model and a presenter. The fragment serves as the view, as the
 * validator target and, through getActivity, as the context. Methods that read the fragment
 * therefore need it attached. The adapters, lists, validator, model and presenter are constructed
 * anew on each call.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.ArrayIds;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.billing.model.BillingApiModel;
import com.ixmedex.modules.billing.model.impl.PaymentModelImpl;
import com.ixmedex.modules.billing.presenter.BaseBillingPresenter;
import com.ixmedex.modules.billing.presenter.impl.BillingFormPresenterImpl;
import com.ixmedex.modules.billing.view.BillingFormView;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Retrofit;

public class PaymentModule {

    /**
     * Set once by the constructor and read by the validator, context and view providers.
     */
    private BillingPaymentFragment fragment;

    public PaymentModule(BillingPaymentFragment fragment) {
        this.fragment = fragment;
    }

    Validator createValidator() {
        // The validator is bound to the fragment itself, so it works on that fragment's annotated
        // fields.
        return new Validator(this.fragment);
    }

    ArrayAdapter<String> createPromptSpinner(Context context, ArrayList<String> resourceSet) {
        // This getView override affects only the closed spinner's display. When the first item is
        // selected, that display shows the prompt hint, while drop-down rows keep the list's own
        // text.
        return new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, resourceSet) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (position == 0) {
                    view.setText(context.getString(StringIds.promptSpinnerHint));
                }
                return view;
            }
        };
    }

    int provideListItemId() {
        return LayoutIds.paymentListItem;
    }

    ArrayList<String> createYearList() {
        // An empty first entry followed by the current year and the next 49 years
        ArrayList<String> ittems = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ittems.add("");
        // With current year Y, the list reads "", "Y", "Y+1" up to "Y+49". That makes 51 entries,
        // with the blank one at index 0.
        final int listLimit = 50;
        for (int count = 0; count < listLimit; count++) {
            ittems.add(String.valueOf(year++));
        }
        return ittems;
    }

    ArrayAdapter<String> createLabeledSpinner(final Context context, ArrayList<String> resourceSet) {
        return new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, resourceSet) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getDropDownView(position, convertView, parent);

                // Rows that isEnabled reports as enabled get the normal spinner text color; any
                // other row gets the disabled color.
                if (isEnabled(position)) {
                    view.setTextColor(context.getResources().getColor(ColorIds.spinnerText));
                } else {
                    view.setTextColor(context.getResources().getColor(ColorIds.spinnerTextDisabled));
                }

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Only the closed view of the first item shows the labeled prompt; the drop-down
                // row at index 0 keeps its own text.
                if (position == 0) {
                    view.setText(context.getString(StringIds.labeledSpinnerPrompt));
                }
                return view;
            }
        };
    }

    ArrayList<String> createStringList(Context context) {
        ArrayList<String> ittems = new ArrayList<String>();

        // Copying into a new ArrayList gives a resizable list, unlike the fixed-size list that
        // Arrays.asList returns.
        ittems.addAll(Arrays.asList(context.getResources().getStringArray(ArrayIds.stringListItems)));

        return ittems;
    }

    ArrayAdapter<String> createPrimarySpinner(Context context) {
        // The adapter is backed by the fixed-size list from Arrays.asList, so calling add or
        // remove on it throws an UnsupportedOperationException.
        return new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                Arrays.asList(
                        context.getResources().getStringArray(ArrayIds.primarySpinnerItems)));
    }

    ArrayAdapter<String> createSecondarySpinner(Context context) {
        // Same as the primary spinner, but it reads the secondary array resource and has the same
        // fixed-size backing list.
        return new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                Arrays.asList(
                        context.getResources().getStringArray(ArrayIds.secondarySpinnerItems)));
    }

    Context provideContext() {
        return this.fragment.getActivity();
    }

    BillingApiModel providePaymentModel(Retrofit retrofit, ApiRequestHandler client,
                                             DeviceInfo helper, PatientProfile profile) {
        return new PaymentModelImpl(retrofit, client, helper, profile);
    }

    BaseBillingPresenter providePaymentPresenter(BillingFormView view, BillingApiModel model) {
        // The view is passed to the presenter's constructor, whereas the billing list presenter is
        // bound through handleItem after it is created.
        return new BillingFormPresenterImpl(view, model);
    }

    BillingFormView providePaymentView() {
        return this.fragment;
    }
}
