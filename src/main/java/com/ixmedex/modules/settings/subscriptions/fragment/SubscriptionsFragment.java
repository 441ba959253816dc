/*
 * Shows the user's message subscriptions as a list with two master checkboxes, one for email and
 * one for SMS, and sends edits back through the injected presenter. onCreateView binds the views,
 * wires the listeners, builds the adapter over subscriptionItems and asks the presenter to load.
 * The presenter answers through view methods such as displaySubscriptions or showInfoMessage.
 * Checkboxes and items stay in step both ways: a tap on a checkbox rewrites the matching items,
 * and messages 71 and 72 on handler recompute each checkbox from the items. The save button hands
 * the edited list back to the presenter, and alertDialog exists only after onStart.
 */
package com.ixmedex.modules.settings.subscriptions.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.AlertUtils;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.subscriptions.adapter.SubscriptionsAdapter;
import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;
import com.ixmedex.modules.settings.subscriptions.di.components.SubscriptionComponent;
import com.ixmedex.modules.settings.subscriptions.di.modules.SubscriptionModule;
import com.ixmedex.modules.settings.subscriptions.mvp.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.subscriptions.mvp.view.SubscriptionsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * This allows the user to manage their subscriptions to
 * outgoing SMS or email messages
 *
 **/

public class SubscriptionsFragment extends InitializingFragment<SubscriptionsFragment> implements SubscriptionsView, View.OnClickListener {

    /**
     * Layout resource that onCreateView inflates; it is set by injection, so it has no useful
     * value before initialize has run.
     */
    @Inject
    int layoutId;

    @Inject
    SubscriptionsPresenter presenter;

    EasyRecyclerView<SubscriptionsAdapter> recyclerView;
    SubscriptionsAdapter adapter;
    LinearLayout contentLayout;
    Button saveButton;

    LinearLayout emailLayout;
    CheckBox emailCheckBox;

    LinearLayout smsLayout;
    CheckBox smsCheckBox;

    /**
     * The one list instance handed to the adapter in setupRecycler; it is only cleared and
     * refilled in place, never reassigned.
     */
    ArrayList<SubscriptionsItem> subscriptionItems = new ArrayList<SubscriptionsItem>();

    /**
     * Text shown by the info menu item; it stays empty until showLoadError stores a message.
     */
    String moduleMessage = "";

    /**
     * Created in onStart, so showDeleteMessage and the info menu item need onStart to have run
     * first.
     */
    DialogHelper2 alertDialog;

    /**
     * Applies a user tap on the email checkbox to the items; updateEmailCheckBox detaches it while
     * it sets the box from code.
     */
    private CheckBox.OnCheckedChangeListener emailCheckListener = new CheckBox.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onEmailToggled(isChecked);
        }
    };

    private CheckBox.OnCheckedChangeListener smsCheckListener = new CheckBox.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onSmsToggled(isChecked);
        }
    };

    /**
     * Built with no explicit looper, so it binds to the looper of the thread that constructs the
     * fragment, and queued messages run later on that thread. Message 71 recomputes the email
     * checkbox and 72 the SMS one.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // refresh the "all email" checkbox
                case 71: {
                    updateEmailCheckBox();
                    break;
                }

                // refresh the "all SMS" checkbox
                case 72: {
                    updateSmsCheckBox();
                    break;
                }

            }

        }
    } ;

    private void bindViews(View view) {
        contentLayout = view.findViewById(ViewIds.contentLayout);
        emailLayout = view.findViewById(ViewIds.emailLayout);
        emailCheckBox = view.findViewById(ViewIds.emailCheckBox);
        smsLayout = view.findViewById(ViewIds.smsLayout);
        smsCheckBox = view.findViewById(ViewIds.smsCheckBox);
        recyclerView = view.findViewById(ViewIds.subscriptionsRecyclerView);
        saveButton = view.findViewById(ViewIds.saveButton);
    }

    /**
     * The host activity must implement ResultCallback; otherwise this cast throws
     * ClassCastException.
     */
    private void navigateBack() {
        ((ResultCallback) getBaseActivity()).goBack();
    }

    /**
     * Checks the email box only when each item is an S item or has email set to Y, and an empty
     * list also gives a checked box. Example: a B item with email Y plus an E item with email N
     * gives unchecked; a lone S item with email N gives checked.
     */
    private void updateEmailCheckBox() {

        // Detached so the setChecked call below does not fire onEmailToggled and overwrite every
        // item's email value; it is reattached at the end.
        emailCheckBox.setOnCheckedChangeListener(null);

        if( subscriptionItems != null ) {
            boolean emailEnabled = true;

            for (int i = 0 ; i < subscriptionItems.size() ; i++){
		        SubscriptionsItem item = subscriptionItems.get(i);

		        if( ! (item.getOther_value_1().equalsIgnoreCase("S")) && (! (item.getEmail().equalsIgnoreCase("Y")))) {
                    emailEnabled = false;
                    break;
		        }
            }
            emailCheckBox.setChecked(emailEnabled);
        }
        emailCheckBox.setOnCheckedChangeListener(emailCheckListener);
    }

    /**
     * Same rule as updateEmailCheckBox, for SMS: E items are skipped, and any other item whose sms
     * is not Y unchecks the box.
     */
    private void updateSmsCheckBox() {
        smsCheckBox.setOnCheckedChangeListener(null);
        if( subscriptionItems != null ) {
            boolean smsEnabled = true;

            for (int i = 0 ; i < subscriptionItems.size() ; i++){

                SubscriptionsItem item = subscriptionItems.get(i);

                if( ! (item.getOther_value_1().equalsIgnoreCase("E")) && (! (item.getSms().equalsIgnoreCase("Y")))) {
                    smsEnabled = false;
                    break;
                }
            }
            smsCheckBox.setChecked(smsEnabled);
        }
        smsCheckBox.setOnCheckedChangeListener(smsCheckListener);
    }

    public static SubscriptionsFragment newInstance() {
        Bundle args = new Bundle();
        SubscriptionsFragment fragment = new SubscriptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets email to Y or N on items whose getOther_value_1 is B or E and leaves S items alone,
     * then refreshes the list so the rows show the new values. Example: turning the box off sets
     * email to N on a B item and an E item, but not on an S item.
     */
    private void onEmailToggled(boolean state) {
        if( subscriptionItems != null ) {
	        for (int i = 0 ; i < subscriptionItems.size() ; i++){

                SubscriptionsItem item = subscriptionItems.get(i);

                String value = state ? "Y" : "N";

                if( item.getOther_value_1().equalsIgnoreCase("B") ||
                        item.getOther_value_1().equalsIgnoreCase("E")) {
                    item.setEmail(value);
                }
            }
            if( recyclerView != null )
                recyclerView.refresh();
        }
    }

    /**
     * Same as onEmailToggled for SMS, but it touches B and S items and skips E items.
     */
    private void onSmsToggled(boolean state) {
        if( subscriptionItems != null ) {
            for (int i = 0 ; i < subscriptionItems.size() ; i++){
                SubscriptionsItem item = subscriptionItems.get(i);
                String value = state ? "Y" : "N";
                if( item.getOther_value_1().equalsIgnoreCase("B") ||
                        item.getOther_value_1().equalsIgnoreCase("S")) {
                    item.setSms(value);
                }
            }
            if( recyclerView != null )
                recyclerView.refresh();
        }
    }

    /**
     * Builds the adapter over subscriptionItems and gives it the same handler that services
     * messages 71 and 72. If the row layout id is rejected, the exception is only printed and the
     * recycler gets no adapter.
     */
    private void setupRecycler() {
        try {
            adapter = new SubscriptionsAdapter(baseActivity, LayoutIds.subscriptionItemLayout, subscriptionItems);
            adapter.setHandler(handler);
            recyclerView.setAdapterWithLayoutManager(adapter, new LinearLayoutManager(getContext()));
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDeleteMessage(String msg) {
        alertDialog.showDialogWithTitle(getString(ResourceIds.subscriptionsTitle), msg);
    }

    @Override
    public void showUpdateMessage(String msg) {
        // Hides the editing controls, empties the list and shows the fixed no-subscriptions text
        // in the recycler's no-data state.
        contentLayout.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        subscriptionItems.clear();
        recyclerView.setDataAvailable(false);
        recyclerView.setStrNodataMsg(getString(ResourceIds.noSubscriptionsMessage));
        recyclerView.refresh();
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.subscriptionsTitle);
    }

    @Override
    public void displaySubscriptions(List<SubscriptionsItem> items) {
        // Queued rather than called directly: on the handler's thread they run after this method
        // returns, so each checkbox is computed from the items added below and not from the old
        // ones.
        handler.sendEmptyMessage(71);
        handler.sendEmptyMessage(72);

        contentLayout.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        // Refilled in place so the list instance given to the adapter stays the same.
        subscriptionItems.clear();
        subscriptionItems.addAll(items);
        recyclerView.setDataAvailable(true);
        recyclerView.refresh();
    }

    @Override
    protected void initialize() {
        // Builds the dependency component with this fragment as the view and injects layoutId and
        // presenter; neither field can be used before this runs.
        SubscriptionComponent.builder()
                .appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .subscriptionModule(new SubscriptionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showInfoMessage(String msg) {
        contentLayout.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        subscriptionItems.clear();
        recyclerView.setDataAvailable(false);
        // A null message is shown as empty text.
        recyclerView.setStrNodataMsg(msg != null ? msg : "");
        recyclerView.refresh();
    }

    @Override
    public void hideEmptyState() {
        // Shows the activity's progress indicator with the loading text; hideProgress or
        // onDestroyView dismisses it.
        baseActivity.showProgress(getString(ResourceIds.loadingMessage));
    }

    @Override
    public void hideProgress() {
        if( baseActivity != null )
            baseActivity.dismissProgress();
    }

    @Override
    public void showLoadError(String msg) {
        // Only stores the message for the info menu item; nothing is shown here.
        moduleMessage = msg;
    }

    @Override
    public void onClick(View view) {
        // Hands the edited list to the presenter, including changes made through the master
        // checkboxes.
        presenter.showSubscriptions(subscriptionItems);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with the presenter, so presenter must already be injected at
        // this point.
        presenter.handleItem(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so that items already in the menu do not appear beside this fragment's own
        // items.
        menu.clear();
        inflater.inflate(MenuResources.subscriptionsMenu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(layoutId, container, false);
        bindViews(view);
        emailCheckBox.setOnCheckedChangeListener(emailCheckListener);
        smsCheckBox.setOnCheckedChangeListener(smsCheckListener);

        // Each channel section is shown only when its session feature flag equals Y, ignoring
        // case; buildUpdateList uses the same flags when saving.
        if( Session.getInstance().getFeatures().getSmsEnabled().equalsIgnoreCase("Y")) {
            smsLayout.setVisibility(View.VISIBLE);
        } else {
            smsLayout.setVisibility(View.GONE);
	    }

        if( Session.getInstance().getFeatures().getEmailEnabled().equalsIgnoreCase("Y")) {
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        saveButton.setOnClickListener(this);
        // Pull-to-refresh reloads from the server, so any unsaved edits are lost once
        // displaySubscriptions refills the list.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadSubscriptions();
            }
        });
        // The adapter must exist before loading starts, because displaySubscriptions refreshes the
        // recycler.
        setupRecycler();
        presenter.loadSubscriptions();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so that no progress indicator outlives the view.
        baseActivity.dismissProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The up arrow goes back through the host activity; the info item shows the stored module
        // message, which is empty if none was received.
        if (itemId == android.R.id.home) {
            navigateBack();
            return true;
        }
        if (itemId == ViewIds.infoMenuItem) {
            alertDialog.showDialogWithTitle(getString(ResourceIds.subscriptionsTitle), moduleMessage);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this fragment to the host activity through onFailure only when the activity
        // implements ResultCallback, then creates the dialog helper used by the info and delete
        // messages.
        if( getBaseActivity() instanceof ResultCallback )
            ((ResultCallback)getBaseActivity()).onFailure(this);

        alertDialog = new DialogHelper2(baseActivity);
    }

    @Override
    public void showDeleteError(String msg) {
        // After showing the error, the fragment navigates back, so the user leaves this screen.
        if( baseActivity != null ) {
            AlertUtils.createMessage(getContext(), baseActivity, msg).show();
            navigateBack();
        }
    }

    @Override
    public void showProgress() {
        // Only stops the pull-to-refresh spinner.
        recyclerView.setRefreshing(false);
    }

    @Override
    public boolean shouldDismissOnBack() {
        return true;
    }
}
