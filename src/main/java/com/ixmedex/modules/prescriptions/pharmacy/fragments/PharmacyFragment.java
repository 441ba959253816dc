/*
 * Runs a searchable, paged pharmacy list from which the user picks one pharmacy, and acts as the
 * view of an injected presenter. The search box, the nearby switch, the filter screen and list
 * paging all write into one shared PharmacyRecord. Each path sets its defaultSearch flag and zip
 * just before presenter.refreshPharmacies or loadMorePharmacies is called. The presenter answers
 * through the show* and appendPharmacies callbacks, which rewrite the list backing the adapter.
 * layoutId and presenter must be injected before onCreateView, which uses both. A tapped row is
 * handed to the parent fragment or activity that implements PharmacyCallback.
 */
package com.ixmedex.modules.prescriptions.pharmacy.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.adapter.PharmacyAdapter;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;
import com.ixmedex.modules.prescriptions.pharmacy.di.components.DaggerPharmacyComponent;
import com.ixmedex.modules.prescriptions.pharmacy.di.modules.PharmacyModule;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.PharmacyPresenter;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.view.PharmacyView;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.FragmentCallback;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.PharmacyCallback;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsContainerFragment;
import com.ixmedex.modules.utils.TapTargetPrompt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PharmacyFragment extends InitializingFragment<PharmacyFragment> implements IndexedCallback<DmPharmacy>,
        OnLoadMoreListener, OnRefreshListener, PharmacyView {

    /**
     * Set by initSearchCriteria, so that a later initViews call keeps the existing criteria and
     * skips the first-load refresh.
     */
    boolean initialized = false;
    /**
     * While true, turning the switch off clears the zip; a text search through
     * setSearchCriteria(…, true) sets it false, and from then on switching off restores lastZip.
     */
    boolean clearZipOnSearch = true;
    /**
     * Passed to every presenter request; forced false before the first refresh and afterwards set
     * only by showDefaultPharmacy.
     */
    boolean canLoadMore = true;

    /**
     * Selected pharmacy read from the arguments, possibly null; passed to the adapter and to every
     * presenter request.
     */
    private DmPharmacy pharmacy;
    /**
     * The list instance given to the adapter; the show* and append callbacks mutate it in place
     * and never reassign it.
     */
    private ArrayList<DmPharmacy> pharmacies = new ArrayList<>();

    private ImageView searchIcon;
    private EditText searchEditText;

    private Switch filterSwitch;

    private LinearLayout filterContainer;

    private PrescriptionDetailsContainerFragment parentFragment;
    private FragmentCallback detailsCallbacks;

    private EasyRecyclerView<PharmacyAdapter> pharmacyList;
    private PharmacyAdapter pharmacyAdapter;
    /**
     * Null until initSearchCriteria runs; setSearchCriteria may later replace the whole object.
     */
    private PharmacyRecord searchCriteria;
    private String lastZip;

    private PharmacyCallback selectionCallback;
    private Prescription prescription;

    @Inject
    int layoutId;
    @Inject
    PharmacyPresenter presenter;

    private DialogHelper2 dialogHelper;
    private MenuItem filterMenuItem;

    public PharmacyFragment() {
    }

    /**
     * While false, typing does not start a search; setSearchCriteria turns it off for 400 ms.
     */
    private boolean watchSearchText = true;

    /**
     * Switch on: the zip becomes the first three characters of the patient's zip (e.g. "94107"
     * gives "941"), nearby is set and the list refreshes. Switch off: nearby is cleared and the
     * zip is emptied or restored from lastZip. An empty box then runs the default search through
     * the search icon; otherwise the list refreshes.
     */
    private void applyFilter() {

        // A short page may have removed the load-more listener in showRefreshedPharmacies, so it
        // is attached again before the new query.
        if (AndroidVersionChecker.isVersionAtLeast27())
            pharmacyList.setOnLoadMoreClickListener(this);

        if (filterSwitch.isChecked()) {
            searchCriteria.setZip(PatientProfile.get().getZip_id().substring(0, 3));
            searchCriteria.setDefaultSearch("0");
            searchCriteria.setNearby(true);
            onRefresh();

        } else {
            searchCriteria.setNearby(false);
            if (clearZipOnSearch) {
                searchCriteria.setZip("");
            } else {
                searchCriteria.setZip(lastZip);
            }

            if (searchEditText.getText().toString().length() == 0) {
                searchCriteria.setDefaultSearch("1");
                searchIcon.performClick();
            } else if (!searchEditText.getText().toString().equalsIgnoreCase("")) {
                onRefresh();
                searchCriteria.setDefaultSearch("1");
            }
        }
    }

    private void enableSearchWatcher() {
        watchSearchText = true;
    }

    /**
     * True when any of name, address, city or state is non-empty, or the zip is; with the switch
     * on, the three-digit zip alone makes it true. Returns false while searchCriteria is still
     * null.
     */
    private boolean hasActiveFilter() {
        return searchCriteria != null && (
                searchCriteria.getName().length() > 0 ||
                        searchCriteria.getAddress().length() > 0 ||
                        searchCriteria.getCity().length() > 0 ||
                        searchCriteria.getState().length() > 0 ||
                        searchCriteria.getZip().length() > 0
        );
    }

    private void disableSearchWatcher() {
        watchSearchText = false;
    }

    /**
     * Resolves the callback targets, binds the views and, on first creation only, builds the
     * criteria and loads the list. It then wires the text, editor-action, switch and search-icon
     * listeners and attaches the adapter.
     */
    private void initViews(View v) {

        // Makes the next menu build or setSearchCriteria call show the plain filter icon once,
        // whatever the criteria hold.
        pendingIconReset = true;
        // The cast needs the parent to be a PrescriptionDetailsContainerFragment; it then serves
        // as both callback types and is given this fragment as its child.
        parentFragment = (PrescriptionDetailsContainerFragment) getParentFragment();
        if (null != parentFragment) {
            if (parentFragment instanceof FragmentCallback) {

                this.detailsCallbacks = parentFragment;
                this.selectionCallback = parentFragment;
            }

            parentFragment.setChildFragment(this);

        } else {

            // With no parent, the callbacks come from the hosting activity, which is also told
            // through ResultCallback.onFailure; that cast throws if the activity is not a
            // ResultCallback.
            if (getBaseActivity() instanceof FragmentCallback) {
                this.detailsCallbacks = (FragmentCallback) getBaseActivity();
                this.selectionCallback = (PharmacyCallback) getBaseActivity();
            }
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }

        searchIcon = (ImageView) v.findViewById(ViewIds.search_icon);
        searchEditText = (EditText) v.findViewById(ViewIds.search_edit_text);

        filterSwitch = (Switch) v.findViewById(ViewIds.filter_switch);
        pharmacyList = (EasyRecyclerView) v.findViewById(ViewIds.pharmacy_list);
        filterContainer = (LinearLayout) v.findViewById(ViewIds.filter_container);

        pharmacyList.setupView();
        // The filter switch row is shown only from API 22 up.
        if (AndroidVersionChecker.isVersionAtLeast22())
            filterContainer.setVisibility(View.VISIBLE);
        else
            filterContainer.setVisibility(View.GONE);

        filterSwitch.setOnClickListener(v1 -> PharmacyFragment.this.onFilterClick(v1));

        // This first refresh reads the switch and search box, which are bound just above, and runs
        // before the adapter is attached.
        if (!initialized) {
            this.canLoadMore = false;
            initSearchCriteria();
            onRefresh();

        }

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs 400 ms after a change and only while the box has focus. With the switch on, it
            // searches by name. With it off, 1–2 characters clear the list and show the
            // minimum-length message without a request ("ab"). An empty box runs the default
            // search. Three or more characters search ("abc") unless the watcher is suppressed.
            private void applySearch(Editable s) {
                if (searchEditText.isFocused()) {
                    if (filterSwitch.isChecked()) {
                        searchCriteria.setName(s.toString());
                        searchCriteria.setDefaultSearch("0");
                        searchIcon.performClick();
                    } else {
                        if (searchEditText.getText().toString().length() != 0 && searchEditText.getText().toString().length() < 3) {
                            pharmacies.clear();
                            pharmacyList.setStrNodataMsg(getContext().getString(ResourceIds.min_search_length));
                            pharmacyList.setHasData(false);
                            pharmacyList.notifyDataChanged();
                        } else if (searchEditText.getText().toString().length() == 0) {
                            searchCriteria.setDefaultSearch("1");
                            searchIcon.performClick();
                        } else {
                            searchCriteria.setDefaultSearch("0");
                            if (watchSearchText && s.toString().length() > 2) {
                                // Held true only during the click, so setSearchCriteria leaves the
                                // filter icon as it is for typed searches.
                                searchTriggeredByTyping = true;
                                searchIcon.performClick();
                                searchTriggeredByTyping = false;
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The name is stored at once; only the search itself waits.
                searchCriteria.setName(s.toString());
                // Wait for typing to settle before searching
                new Handler().postDelayed(() -> {

                    // The fragment may be detached by the time the delayed task runs; each
                    // keystroke posts its own task.
                    if (isAdded()) {
                        applySearch(s);
                    }

                }, 400);
            }
        });

        // The keyboard's search action requests a refresh directly, without the minimum-length
        // check; returning false lets the default handling go on.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCriteria.setName(searchEditText.getText().toString());
                    if (!filterSwitch.isChecked() && searchEditText.getText().length() == 0) {
                        searchCriteria.setDefaultSearch("1");
                    } else {
                        searchCriteria.setDefaultSearch("0");
                    }

                    presenter.refreshPharmacies(searchCriteria, pharmacy, canLoadMore);
                }
                return false;
            }
        });

        pharmacyList.setOnLoadMoreClickListener(this);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick();
            }
        });
        // If the adapter cannot be built, the stack trace is printed and the list stays without an
        // adapter.
        try {
            pharmacyAdapter = new PharmacyAdapter(getContext(), LayoutIds.item_pharmacy, pharmacies, this);
            pharmacyList.setAdapter(pharmacyAdapter, new LinearLayoutManager(getContext()));

            pharmacyAdapter.setSelectedPharmacy(pharmacy);
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }
    }

    private void initSearchCriteria() {
        searchCriteria = createSearchCriteria();
        initialized = true;
    }

    private void onFilterClick(View v) {

        applyFilter();
    }

    /**
     * A missing key resets its field to null; with no bundle at all, both fields keep their
     * previous values.
     */
    private void readArguments() {

        Bundle bundle = getArguments();
        if (null != bundle) {

            if (bundle.containsKey("dmpharmacy")) {
                this.pharmacy = (DmPharmacy) bundle.getSerializable("dmpharmacy");
            } else {
                this.pharmacy = null;
            }

            if (bundle.containsKey("dmprescription")) {
                this.prescription = (Prescription) bundle.getSerializable("dmprescription");

            } else {
                this.prescription = null;
            }

        }
    }

    /**
     * Stores both objects as Serializable under the keys that readArguments looks up.
     */
    public static PharmacyFragment newInstance(DmPharmacy pharmacy, Prescription prescription) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("dmpharmacy", pharmacy);
        bundle.putSerializable("dmprescription", prescription);
        PharmacyFragment pharmacyFragment = new PharmacyFragment();
        pharmacyFragment.setArguments(bundle);

        return pharmacyFragment;

    }

    /**
     * A failure to hide the keyboard is printed and ignored. The filter screen receives the
     * current criteria object and is shown through detailsCallbacks, which must already be set.
     */
    private void openFilterDialog() {

        try {
            getBaseActivity().hideKeyBoard(searchEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PharmacySearchFragment filterFragment = PharmacySearchFragment.newInstance(searchCriteria);

        this.detailsCallbacks.showFragment(filterFragment, true);
    }

    /**
     * Shows the filter tap-target hint at most once per stored preference; the flag is saved
     * before the prompt appears. The prompt icon matches the current filter state.
     */
    public void showFilterHint() {

        if (getActivity() != null && isAdded()) {
            boolean shown = PreferenceUtils.getBoolean(
                    getActivity(),
                    "pharmacy_filter_shown",
                    false
            );

            if (!shown) {
                PreferenceUtils.putBoolean(
                        getActivity(),
                        "pharmacy_filter_shown",
                        true
                );

                TapTargetPrompt.showTapTargetDefault(
                        getActivity(),
                        getString(ResourceIds.filter_hint_title),
                        getString(ResourceIds.filter_hint_description),
                        ViewIds.action_filter,
                        hasActiveFilter() ? DrawableRes.ic_filter_applied : DrawableRes.ic_filter,
                        null
                );
            }

        }
    }

    /**
     * Empties the rows and shows the progress view, and turns off the load-more spinner for the
     * new first page.
     */
    @Override
    public void showRefreshProgress() {
        pharmacies.clear();
        pharmacyList.notifyDataChanged();
        pharmacyList.showProgress();
        pharmacyList.setLoadingMore(false);
    }

    @Override
    public void showRefreshedPharmacies(List<DmPharmacy> pharmacies) {
        if (AndroidVersionChecker.isVersionAtLeast27()) {
            // On API 27+, a refresh with fewer than 20 rows removes the load-more listener so no
            // further page is requested; a full page attaches it again.
            pharmacyList.setOnLoadMoreClickListener(pharmacies.size() < 20 ? null : this);
        }
        // Replaces the rows with the new page; the parameter shadows the field, so this.pharmacies
        // is the adapter's list.
        this.pharmacies.clear();
        this.pharmacies.addAll(pharmacies);
        pharmacyList.setHasData(true);
        pharmacyList.notifyDataChanged();
        showFilterHint();

    }

    /**
     * Adds the page after the existing rows; the load-more listener is left as it is.
     */
    @Override
    public void appendPharmacies(List<DmPharmacy> pharmacies) {
        this.pharmacies.addAll(pharmacies);
        pharmacyList.setHasData(true);
        pharmacyList.notifyDataChanged();
    }

    /**
     * Only stores the flag; it takes effect with the next presenter request.
     */
    @Override
    public void showDefaultPharmacy(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public String getDefaultTitle() {
        return this.getString(ResourceIds.pharmacy_title);
    }

    /**
     * Shows the fixed not-found text instead of the message argument.
     */
    @Override
    public void showRefreshEmpty(String message) {

        pharmacies.clear();
        pharmacyList.setStrNodataMsg(getString(ResourceIds.no_pharmacy_found));
        pharmacyList.setHasData(false);
        pharmacyList.notifyDataChanged();
        showFilterHint();
    }

    /**
     * Builds the Dagger component from the application component and a module wrapping this
     * fragment, which fills layoutId and presenter.
     */
    @Override
    protected void initialize() {
        DaggerPharmacyComponent.builder()
                .appComponent(PatientAppApplication.getAppComponent(getContext()))
                .pharmacyModule(new PharmacyModule(this))
                .build()
                .inject(this);
    }

    /**
     * Rebuilds the menu and keeps the filter item for setSearchCriteria. A pending reset gives the
     * plain icon once; otherwise the icon shows whether a filter is active.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();
        inflater.inflate(MenuResources.menu_pharmacy, menu);

        filterMenuItem = menu.findItem(ViewIds.action_filter);
        if (filterMenuItem != null) {

            if (pendingIconReset) {
                filterMenuItem.setIcon(DrawableRes.ic_filter);
                pendingIconReset = false;
            } else {
                filterMenuItem.setIcon(hasActiveFilter()
                        ? DrawableRes.ic_filter_applied
                        : DrawableRes.ic_filter);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Order matters: the presenter gets this view before readArguments, and readArguments must run
     * before initViews so the selected pharmacy reaches the adapter.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.setHasOptionsMenu(true);
        View view = inflater.inflate(this.layoutId, null);

        this.presenter.handleItem(this);

        this.readArguments();
        this.initViews(view);

        return view;

    }

    /**
     * Filter opens the search screen and info shows a dialog through the helper created in
     * onStart. Home hides the keyboard and returns the parent's usesFullScreen result or the
     * activity's handleBackPress result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == ViewIds.action_filter) {

            openFilterDialog();
            return true;
        }
        if (id == ViewIds.action_info) {

            String msg = this.getString(ResourceIds.pharmacy_info_message);
            this.dialogHelper.showDialogWithTitle(getString(ResourceIds.pharmacy_info_title), msg);
            return true;
        }
        if (id == android.R.id.home) {

            try {
                getBaseActivity().hideKeyBoard(searchEditText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.parentFragment != null ? this.parentFragment.usesFullScreen() : ((ResultCallback) getBaseActivity()).handleBackPress();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null message is shown as an empty string.
     */
    @Override
    public void showRefreshError(String message) {

        pharmacies.clear();
        pharmacyList.notifyDataChanged();
        pharmacyList.setStrNodataMsg(message == null ? "" : message);
        pharmacyList.setHasData(false);
        showFilterHint();
    }

    /**
     * Copies the box text into the name and, with the switch on, resets the three-digit zip.
     * defaultSearch is "1" only when the switch is off, the box is empty and no other field is
     * set. For example, switch off, empty box and zip "" gives "1", while zip "10001" gives "0".
     */
    @Override
    public void onRefresh() {

        searchCriteria.setName(searchEditText.getText().toString());

        if (filterSwitch.isChecked()) {
            searchCriteria.setZip(PatientProfile.get().getZip_id().substring(0, 3));
        }

        if (hasActiveFilter() && !filterSwitch.isChecked()) {
            searchCriteria.setDefaultSearch("0");
        } else {
            if (!filterSwitch.isChecked() && searchEditText.getText().length() == 0) {
                searchCriteria.setDefaultSearch("1");
            } else {
                searchCriteria.setDefaultSearch("0");
            }
        }


        presenter.refreshPharmacies(searchCriteria, pharmacy, canLoadMore);
    }

    @Override
    public void showLoadMoreProgress() {

        this.pharmacyList.setLoadingMore(true);
    }

    /**
     * Keeps the rows already shown; the message is not displayed.
     */
    @Override
    public void showLoadMoreEmpty(String message) {

        pharmacyList.setHasData(true);
        pharmacyList.notifyDataChanged();
    }

    /**
     * Keeps the existing rows and shows the error in a snackbar.
     */
    @Override
    public void showLoadMoreError(String message) {

        this.pharmacyList.setHasData(true);
        new SnackbarHelper().showMessage(getActivity(), message);
    }

    /**
     * The helper is rebuilt on each start; the info menu action needs it.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.dialogHelper = new DialogHelper2(getContext());
    }

    private boolean searchTriggeredByTyping = false;
    private boolean pendingIconReset = false;

    /**
     * Accepts the criteria when isString is set, the switch is on, or the box holds 0 or at least
     * 3 characters. Otherwise ("ab" with the switch off) it clears the list and shows the
     * minimum-length message. Accepted criteria replace the shared object, set the icon, store
     * lastZip and refresh.
     */
    public void setSearchCriteria(PharmacyRecord searchCriteria, boolean isString) {

        if (isString || filterSwitch.isChecked() || searchEditText.getText().toString().length() == 0 || searchEditText.getText().toString().length() >= 3) {

            this.searchCriteria = searchCriteria;

            disableSearchWatcher();

            // Writing the name into the box fires the text watcher, which is why it was disabled
            // just above; the cursor is moved to the end.
            if (isString) {

                searchEditText.setText(searchCriteria.getName());
                searchEditText.setSelection(searchEditText.getText().toString().length());
            }

            // Re-enabled after the delayed text check has run, so it does not search again.
            new Handler().postDelayed(this::enableSearchWatcher, 400);

            // Consumes the one-time reset set by initViews.
            if (pendingIconReset) {

                if (filterMenuItem != null) {

                    filterMenuItem.setIcon(DrawableRes.ic_filter);

                }

                pendingIconReset = false;
            }

            // STANDARD FLOW
            else {

                if (filterMenuItem != null && !searchTriggeredByTyping) {

                    filterMenuItem.setIcon(hasActiveFilter()
                            ? DrawableRes.ic_filter_applied
                            : DrawableRes.ic_filter);
                }
            }

            // Remembered so that applyFilter can restore this zip when the switch is turned off.
            this.lastZip = searchCriteria.getZip();

            if (!isString) {

                onRefresh();
            } else {
                // After a search by text, turning the switch off keeps lastZip instead of clearing
                // it.
                this.clearZipOnSearch = false;
                onRefresh();
            }
        } else {
            pharmacies.clear();
            pharmacyList.setStrNodataMsg(getString(ResourceIds.min_search_length));
            pharmacyList.setHasData(false);
            pharmacyList.notifyDataChanged();
        }
    }

    /**
     * Needs filterSwitch bound; the zip is the patient's first three zip characters when the
     * switch is on, otherwise empty.
     */
    public PharmacyRecord createSearchCriteria() {

        PharmacyRecord record = new PharmacyRecord();

        if (filterSwitch.isChecked()) {

            record.setZip(PatientProfile.get().getZip_id().substring(0, 3));
        } else {
            record.setZip("");
        }

        return record;
    }

    /**
     * Passes the same criteria object with isString false, so the search box text is not
     * rewritten.
     */
    public void onSearchClick() {

        this.searchCriteria.setName(searchEditText.getText().toString());
        this.setSearchCriteria(searchCriteria, false);
    }

    @Override
    public boolean shouldDismissOnBack() {
        return true;
    }

    /**
     * The flag is ignored; every call just refreshes.
     */
    public void refreshAfterChange(boolean isDeleteAndChange) {
        this.onRefresh();
    }


    /**
     * Uses the same default-search rule as onRefresh, but does not copy the name or zip from the
     * screen before requesting the page.
     */
    @Override
    public void onLoadMore(int pageNumber) {

        if (!filterSwitch.isChecked() && searchEditText.getText().length() == 0 && !hasActiveFilter()) {
            searchCriteria.setDefaultSearch("1");
        } else {
            searchCriteria.setDefaultSearch("0");
        }
        this.presenter.loadMorePharmacies(pageNumber, searchCriteria, pharmacy, canLoadMore);
    }

    /**
     * The picked pharmacy goes to selectionCallback, set in initViews; the position is not used.
     */
    @Override
    public void onIndexedValue(int position, DmPharmacy selectedPharmacy) {

        if (this.parentFragment != null) {
            this.selectionCallback.onPharmacySelected(selectedPharmacy);
        } else {
            this.selectionCallback.onPharmacySelected(selectedPharmacy);
        }
    }
}
