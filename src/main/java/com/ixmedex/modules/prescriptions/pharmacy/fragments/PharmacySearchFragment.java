/*
 * A search form for pharmacies: it reads a starting PharmacyRecord from its arguments, fills the
 * text inputs from it, and on Search builds a new record from the trimmed inputs and hands it to a
 * PharmacyCallback. The callback and a FragmentCallback come from the parent
 * PrescriptionDetailsContainerFragment when one exists, otherwise from the hosting activity.
 * Leaving with the home button instead returns the record originally passed in, with false, while
 * Search passes true. onCreateView fixes the order: arguments first, then views, then the editor
 * action and binding, both of which need the views.
 */
package com.ixmedex.modules.prescriptions.pharmacy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.FragmentCallback;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.PharmacyCallback;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsContainerFragment;

/**
 * The type Pharmacy search fragment.
 */
public class PharmacySearchFragment extends InitializingFragment<PharmacySearchFragment> implements View.OnClickListener {

    /**
     * The constant DEFAULT_FILTER.
     */
    public static final String DEFAULT_FILTER = "DefaultPharmacyFilter";

    /**
     * Set only in onCreateView, when the parent or the activity is a FragmentCallback; otherwise
     * it stays null.
     */
    private PharmacyCallback resultCallbacks;

    /**
     * filter is the record shown or last submitted; defaultFilter keeps the one from the arguments
     * for the home-button return.
     */
    PharmacyRecord filter;
    PharmacyRecord defaultFilter;
    private FilterViews views;
    Context context11;
    PrescriptionDetailsContainerFragment containerFragment;
    FragmentCallback containerListener;

    /**
     * The type Filter views.
     */
    private class FilterViews {
        /**
         * The Root view.
         */
        View rootView;

        /**
         * Instantiates a new Filter views.
         *
         * @param root the root
         */
        public FilterViews(View root) {
            // All lookups use the root passed in, so these references belong to one inflated view;
            // a missing id leaves the field null.
            rootView = root;
            nameLayout = (TextInputLayout) root.findViewById(ViewIds.nameInputLayout);
            nameEditText = (EditText) root.findViewById(ViewIds.nameInput);
            phoneLayout = (TextInputLayout) root.findViewById(ViewIds.phoneInputLayout);
            phoneEditText = (EditText) root.findViewById(ViewIds.phoneInput);
            faxLayout = (TextInputLayout) root.findViewById(ViewIds.faxInputLayout);
            faxEditText = (EditText) root.findViewById(ViewIds.faxInput);
            zipLayout = (TextInputLayout) root.findViewById(ViewIds.zipInputLayout);
            zipEditText = (EditText) root.findViewById(ViewIds.zipInput);
            searchLayout = (TextInputLayout) root.findViewById(ViewIds.searchInputLayout);
            searchEditText = (EditText) root.findViewById(ViewIds.searchInput);
            clearButton = (Button) root.findViewById(ViewIds.clearButton);
            searchButton = (Button) root.findViewById(ViewIds.searchButton);
        }

        /**
         * The Name layout.
         */
        TextInputLayout nameLayout;
        /**
         * The Name edit text.
         */
        EditText nameEditText;
        /**
         * The Phone layout.
         */
        TextInputLayout phoneLayout;
        /**
         * The Phone edit text.
         */
        EditText phoneEditText;
        /**
         * The Fax layout.
         */
        TextInputLayout faxLayout;
        /**
         * The Fax edit text.
         */
        EditText faxEditText;
        /**
         * The Zip layout.
         */
        TextInputLayout zipLayout;
        /**
         * The Zip edit text.
         */
        EditText zipEditText;
        /**
         * The Search layout.
         */
        TextInputLayout searchLayout;
        /**
         * The Search edit text.
         */
        EditText searchEditText;
        /**
         * The Clear button.
         */
        Button clearButton;
        /**
         * The Search button.
         */
        Button searchButton;
    }

    private void initViews(View rootView) {
        views = new FilterViews(rootView);
    }

    private void bindFilter() {
        // With no record in the arguments, an empty PharmacyRecord is used so the getters below
        // have an object to read; defaultFilter is not changed and stays null.
        if (filter == null) {
            filter = new PharmacyRecord();
        }
        // A preferred record disables the search input, so its value is shown but cannot be
        // edited.
        if (filter.isPreferred()) {
            views.searchEditText.setEnabled(false);
        } else {
            views.searchEditText.setEnabled(true);
        }
        views.nameEditText.setText(filter.getName());
        views.phoneEditText.setText(filter.getCity());
        views.faxEditText.setText(filter.getState());
        views.zipEditText.setText(filter.getNcpdpId());
        views.searchEditText.setText(filter.getZip());

        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        views.clearButton.setOnClickListener(this);
        views.searchButton.setOnClickListener(this);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A Bundle without the key yields null rather than throwing; the same reference is
            // kept in defaultFilter, and because later code replaces filter instead of editing it,
            // defaultFilter stays as passed.
            filter = (PharmacyRecord) (args.containsKey(PharmacySearchFragment.DEFAULT_FILTER) ? args
                    .getSerializable(PharmacySearchFragment.DEFAULT_FILTER)
                    : null);
            defaultFilter = filter;
        }
    }

    /**
     * The record travels as a Serializable argument so it survives fragment re-creation; a null
     * record is stored as-is and read back as null.
     */
    public static PharmacySearchFragment newInstance(PharmacyRecord filter) {
        Bundle args = new Bundle();
        args.putSerializable(DEFAULT_FILTER, filter);
        PharmacySearchFragment arFragment = new PharmacySearchFragment();
        arFragment.setArguments(args);
        return arFragment;
    }

    private void setupEditorAction() {
        views.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search IME action follows the same path as tapping Search; returning false
                // leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    views.searchButton.performClick();
                }
                return false;
            }
        });
    }

    @Override
    protected void initialize() {

    }

    /**
     * Gets default title.
     *
     * @return the default title
     */
    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.pharmacySearchTitle);
    }

    /**
     * Clear fields.
     */
    public void clearFields() {
        // Only the inputs are cleared; filter and defaultFilter keep their values until the next
        // Search.
        views.nameEditText.setText("");
        views.phoneEditText.setText("");
        views.faxEditText.setText("");
        views.zipEditText.setText("");
        views.searchEditText.setText("");
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Because the match is by id, any other view wired to this listener does nothing.
        if (v.getId() == views.clearButton.getId()) {
            clearFields();
        } else if (v.getId() == views.searchButton.getId()) {
            submitFilter();
        }
    }

    /**
     * Submit filter.
     */
    public void submitFilter() {
        // A new record is built each time instead of editing the old one, which keeps
        // defaultFilter intact for the home path.
        filter = new PharmacyRecord();
        filter.setName(views.nameEditText.getText().toString().trim());
        filter.setCity(views.phoneEditText.getText().toString().trim());
        filter.setState(views.faxEditText.getText().toString().trim());
        filter.setNcpdpId(views.zipEditText.getText().toString().trim());
        filter.setPharmacyType(views.searchEditText.getText().toString().trim());
        filter.setZip(views.searchEditText.getText().toString().trim());
        filter.setPhone("1");
        // A failure to hide the keyboard is printed and ignored so the result is still delivered.
        try {
            getBaseActivity().hideKeyBoard(views.searchEditText);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // true marks a submitted search, in contrast to false from the home button.
        resultCallbacks.onPharmacyReturned(filter, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears whatever the host put in the menu before the base class handles it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not resolved
        // against a container.
        View v = inflater.inflate(LayoutIds.pharmacySearchFragment, null);
        context11 = getActivity();

        containerFragment = (PrescriptionDetailsContainerFragment) getParentFragment();
        if (containerFragment != null) {
            if (containerFragment instanceof FragmentCallback) {
                // The parent type implements PharmacyCallback, so it serves as both listeners once
                // it passes the FragmentCallback check.
                containerListener = containerFragment;
                resultCallbacks = containerFragment;
            }
            // Registers this fragment with the parent as its current child.
            containerFragment.setChildFragment(this);
        } else {
            if (getBaseActivity() instanceof FragmentCallback) {
                containerListener = (FragmentCallback) getBaseActivity();
                resultCallbacks = (PharmacyCallback) getBaseActivity();
            }
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }

        // Arguments are read before binding so the inputs show the passed record; views must exist
        // before the editor action and bindFilter use them.
        readArguments();
        setHasOptionsMenu(true);
        initViews(v);
        setupEditorAction();

        bindFilter();

        return v;
    }

    private void releaseViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        releaseViews();
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // The consumed item is swallowed here without reaching the base class.
        if (i == ViewIds.consumedMenuItem) {
            return true;
        } else if (i == android.R.id.home) {
            try {
                getBaseActivity().hideKeyBoard(views.searchEditText);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Home returns the starting record, not anything typed, with false; the base class
            // then still sees the item.
            resultCallbacks.onPharmacyReturned(defaultFilter, false);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean shouldDismissOnBack() {
        return true;
    }

}
