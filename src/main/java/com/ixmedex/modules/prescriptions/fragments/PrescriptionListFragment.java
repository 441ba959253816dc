/*
 * Shows prescriptions in a paged, pull-to-refresh list that the presenter drives through the
 * PrescriptionView callbacks. initialize builds PrescriptionComponent and injects the layout id,
 * presenter and ThemeColors host; onCreate hands the fragment to the presenter, and onCreateView
 * inflates the layout, sets up the recycler view and asks the presenter to refresh. The items list
 * is shared with the adapter, so callbacks change it in place and then update the recycler view.
 * Tapping a row asks the presenter to deliver that prescription with the current filterStatus, and
 * the answer opens a details fragment through the host activity.
 */
package com.ixmedex.modules.prescriptions.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.prescriptions.adapter.PrescriptionAdapter;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.di.components.PrescriptionComponent;
import com.ixmedex.modules.prescriptions.di.modules.PrescriptionModule;
import com.ixmedex.modules.prescriptions.mvp.presenter.PrescriptionPresenter;
import com.ixmedex.modules.prescriptions.mvp.view.PrescriptionView;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsContainerFragment;
import com.ixmedex.modules.utils.TapTargetPrompt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionListFragment extends InitializingFragment<PrescriptionListFragment>
        implements PrescriptionView, OnRefreshListener, IndexedCallback<Prescription>, OnLoadMoreListener {

    /**
     * Injected layout resource id; it must be set before onCreateView inflates it.
     */
    int layoutResId;

    EasyRecyclerView<PrescriptionAdapter> recyclerView;
    PrescriptionPresenter presenter;
    ThemeColors activityHost;
    PrescriptionAdapter adapter;

    DialogHelper2 dialogHelper;
    /**
     * The adapter is built around this instance, so the view callbacks update it in place with
     * clear and addAll.
     */
    ArrayList<Prescription> items = new ArrayList<>();
    /**
     * Starts as "N" and is overwritten by showToast; onOptionsItemSelected compares it with "Y" to
     * pick the refill message, and row taps pass it to the presenter.
     */
    String filterStatus = "N";
    ValueProvider navigationCallbacks;

    /**
     * Read from the arguments in onStart; decides, with the version check, whether the close menu
     * item is visible.
     */
    private boolean fromNotification;
    /**
     * Keeps the last edit dialog so onPrescriptionUpdated can dismiss it once a save finishes.
     */
    private AlertDialog alertDialog;

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(ViewIds.recyclerView);
    }

    /**
     * The flag is stored under "from_notification", the key onStart reads back.
     */
    public static PrescriptionListFragment newInstance(boolean fromNotification) {

        Bundle args = new Bundle();
        args.putBoolean("from_notification", fromNotification);
        PrescriptionListFragment fragment = new PrescriptionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        recyclerView.setColorIndicator(activityHost.getOrangeColor());
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreClickListener(this);
        // If the adapter throws InvalidResourceIdException the trace is printed and adapter stays
        // null, which showToast checks before using it.
        try {
            adapter = new PrescriptionAdapter(getContext(), LayoutIds.itemPrescription, items, this);
            recyclerView.setAdapter(adapter, new LinearLayoutManager(getContext()));

        } catch (InvalidResourceIdException exception) {
            exception.printStackTrace();
        }
    }

    private void showEditDialog(final Prescription prescription) {

        View promptView = getBaseActivity().getLayoutInflater().inflate(LayoutIds.dialogEditQuantity, null);
        TextView name = promptView.findViewById(ViewIds.prescriptionName);
        name.setText(prescription.getName());
        final EditText input = promptView.findViewById(ViewIds.quantityInput);
        input.setText(prescription.getQuantity());
        // Puts the cursor after the existing text, e.g. a quantity of "30" puts it at index 2;
        // skipped when there is no quantity.
        if (prescription.getQuantity() != null) {
            input.setSelection(prescription.getQuantity().length());
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setTitle(getString(ResourceIds.editQuantityTitle));
        alertDialogBuilder.setPositiveButton(getString(ResourceIds.ok), null);
        alertDialogBuilder.setNegativeButton(getString(ResourceIds.cancel), null);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The title divider is looked up by name and may be absent in some dialog themes, hence
        // the null check before coloring it.
        int id = alertDialog.getContext().getResources().
                getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = alertDialog.findViewById(id);
        if (titleDivider != null)
            titleDivider.setBackgroundColor(
                    ContextCompat.getColor(getContext(), ColorIds.dialogTitle));

        int titleId = alertDialog.getContext().getResources().
                getIdentifier("android:id/alertTitle", null, null);
        TextView titleView = alertDialog.findViewById(titleId);
        titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.dialogTitle));
        alertDialog.setCanceledOnTouchOutside(false);
        // Save starts disabled even with a prefilled quantity, because the watcher below is added
        // after setText and only an edit re-enables it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        // Setting the click listener on the button after show replaces the dialog's default
        // handling, so tapping Save does not close the dialog; onPrescriptionUpdated dismisses it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().hideKeyBoard(input);
                // Sends the trimmed text with the original prescription; the presenter decides
                // what to save and reports back.
                presenter.savePrescription(input.getText().toString().trim(), prescription);

            }
        });

        // Saving is allowed only for a non-empty, non-zero quantity
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // For example "0" and "000" parse to 0 and keep Save disabled, "12" enables
                    // it, and "1a" or a value beyond the long range throws and falls to the catch,
                    // which disables it.
                    if (input.getText().toString().trim().length() == 0 || Long.parseLong(input.getText().toString().trim()) == 0) {
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    } else {
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    }
                } catch (NumberFormatException e) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the presenter to be injected already, so initialize must have run before this
        // point.
        presenter.handleItem(this);
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.prescriptionsTitle);
    }

    @Override
    public void showPharmacyList(List<Prescription> pharmacyList) {
        // Replaces the whole list, while appendPrescriptions below adds the next page to the end.
        items.clear();
        items.addAll(pharmacyList);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void appendPrescriptions(List<Prescription> pharmacyList) {
        items.addAll(pharmacyList);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void showNote(String note) {
        items.clear();
        recyclerView.setHasData(false);
        // A null note shows as an empty no-data message.
        recyclerView.setStrNodataMsg(note == null ? "" : note);
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void showPrescription(Prescription prescription) {
        showEditDialog(prescription);
    }

    @Override
    public void showToast(String message) {
        // The message is stored as filterStatus and passed to the adapter; nothing is displayed
        // here.
        filterStatus = message;
        if (adapter != null) {
            adapter.setStatus(message);
        }
    }

    @Override
    public void showSuccessMessage(String message) {
        dialogHelper.showDialogWithTitle(getString(ResourceIds.prescriptionsTitle),message);
    }

    @Override
    public void onPrescriptionUpdated(String message) {
        // Null when no edit dialog has been opened yet.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        dialogHelper.showDialogWithTitle(getString(ResourceIds.prescriptionsTitle),message);
    }

    @Override
    public void showDialog(String title, String message) {
        dialogHelper.showDialogWithTitle(title,message);
    }

    @Override
    public void showInvalidInput(String message) {
        // The presenter's message is not shown; the generic no-data text replaces the list and
        // paging is turned off.
        items.clear();
        recyclerView.setStrNodataMsg(getString(ResourceIds.noDataMessage));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setHasData(false);
    }

    @Override
    public void showLoadingMore() {
        recyclerView.setLoadingIndicator(true);
    }

    @Override
    public void showRefreshing() {
        recyclerView.setLoadingIndicator(false);
    }

    @Override
    public void showNotification(String message) {
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.stopRefreshing();
    }

    @Override
    public void hideRefreshing() {
        // Clears the items and resets the recycler view without notifying data changed, leaving
        // the next list callback to refill it.
        items.clear();
        recyclerView.stopRefreshing();
        recyclerView.resetState();
        recyclerView.setLoadingIndicator(false);
    }

    @Override
    public void showWarningMessage(String message) {
        recyclerView.setLoadMoreEnabled(true);
        SnackbarHelper snackbarHelper= new SnackbarHelper();
        snackbarHelper.showMessage(getActivity(),message);
    }

    @Override
    public void dismissDialog() {
        getBaseActivity().dismissProgress();
    }

    @Override
    public void showSavingProgress() {
        getBaseActivity().showProgress(getString(ResourceIds.savingMessage));
    }

    @Override
    public boolean shouldDismissOnBack() {
        return getResources().getBoolean(StringIds.id);
    }

    @Override
    public void onLoadMore(int page) {
        // Passes the recycler view's page number straight to the presenter.
        presenter.loadMore(page);
    }

    @Override
    public void onIndexedValue(int index, Prescription item) {
        // The row index is not used; the presenter gets the item and the current filterStatus.
        presenter.deliverPrescription(item, filterStatus);
    }

    @Override
    public void onPrescriptionDelivered(Prescription prescription, String errorMessage) {
        PrescriptionDetailsContainerFragment fragment = PrescriptionDetailsContainerFragment.newInstance(prescription, errorMessage);
        // navigationCallbacks is set in onStart only when the host activity is a ValueProvider;
        // its value is handed to addFragment with the details fragment.
        baseActivity.addFragment(navigationCallbacks.getValue(), fragment, true);
    }

    public void showInfoOnce(){
        // The flag is written before the prompt is shown, so the prompt is attempted at most once
        // for the stored preferences, even if showing it fails.
        if (!PreferenceUtils.getBoolean(getBaseActivity(), "info_shown", false)) {
            PreferenceUtils.putBoolean(getBaseActivity(), "info_shown", true);
            TapTargetPrompt.showTapTargetDefault(getBaseActivity(),
                    getString(ResourceIds.infoPromptTitle),
                    getString(ResourceIds.infoPromptDescription),
                    ViewIds.actionInfo, DrawableRes.infoPromptIcon, null);

        }

    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Depends on the injected layoutResId; the later steps need recyclerView bound before the
        // presenter's refresh can call back into it.
        View view = inflater.inflate(layoutResId, container, false);
        setHasOptionsMenu(true);
        bindViews(view);
        setupRecyclerView();
        showInfoOnce();
        presenter.refresh();
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu before this screen's menu is
        // inflated.
        menu.clear();
        inflater.inflate(MenuResources.prescriptionList, menu);
        MenuItem settings = menu.findItem(ViewIds.actionClose);
        // The close item shows only when isVersion2Supported is true and the screen was opened
        // from a notification.
        settings.setVisible(AndroidVersionChecker.isVersion2Supported() && fromNotification).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem refill = menu.findItem(ViewIds.actionInfo);
        refill.setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.actionInfo) {
            // "Y" selects the refill-requested message; any other value, including the initial
            // "N", selects the not-requested one.
            if(filterStatus.equals("Y")){
                dialogHelper.showDialogWithTitle(getString(ResourceIds.refillStatusTitle),getString(ResourceIds.refillRequestedMessage));
            } else {
               dialogHelper.showDialogWithTitle(getString(ResourceIds.refillStatusTitle),getString(ResourceIds.refillNotRequestedMessage));
            }
            return true;
        } else if (id == ViewIds.actionClose) {

            ((ResultCallback) getBaseActivity()).onConfirm();
            return true;
        } else if (id == android.R.id.home) {
            ((ResultCallback) getBaseActivity()).onConfirm();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is handed to the host through onFailure only when the activity implements
        // ResultCallback.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
        // Recreated on each start; the dialog callbacks rely on this having run at least once.
        dialogHelper = new DialogHelper2(getContext());
        if (getBaseActivity() instanceof ValueProvider) {
            navigationCallbacks = (ValueProvider) getBaseActivity();
        }
        // Reads the flag only when it was set through newInstance; otherwise fromNotification
        // stays false.
        if (getArguments() != null && getArguments().containsKey("from_notification")) {
            fromNotification = getArguments().getBoolean("from_notification");
        }
    }

    @Override
    protected void initialize() {
        // Each call builds a new component around a module that holds this fragment, so its
        // context and model come from this instance.
        PrescriptionComponent.builder()
                .setAppComponent(PatientAppApplication.getAppComponent(getContext()))
                .setModule(new PrescriptionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh calls reloadList, while onCreateView calls refresh for the first load.
        presenter.reloadList();
    }
}
