/*
 * Hosts the received and sent message tabs, the compose button and a progress bar. onCreateView
 * wires the views and asks the presenter for page 1. The presenter answers through showMessages,
 * which refills the two lists this fragment owns and builds a MessageListFragment for each;
 * presenter.setupTabs then comes back through showTabs to fill the pager. As the MessagesHost,
 * which the child lists and compose dialog look up under this class's simple name, it shows alerts
 * and reloads: showProgress saves the current tab before reloading, and showTabs restores it.
 */
package com.ixmedex.modules.messages.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.PagerSlidingTabStrip;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.widgets.easyviewpager.EasyViewPager;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.messages.di.component.TabsComponent;
import com.ixmedex.modules.messages.di.module.TabsModule;
import com.ixmedex.modules.messages.model.MessagesHost;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;
import com.ixmedex.modules.messages.presenter.MessageTabsPresenter;
import com.ixmedex.modules.messages.view.MessagesView;
import com.ixmedex.modules.utils.TapTargetPrompt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;
import java.util.List;

public class MessageTabsFragment extends InitializingFragment<MessageTabsFragment>
    implements MessagesHost, MessagesView {

    /**
     * Injected compose dialog; the same instance is reused each time openComposeDialog runs.
     */
    DialogFragment dialogFragment;
    PagerSlidingTabStrip tabStrip;
    MessageTabsPresenter presenter;
    EasyViewPager viewPager;
    int layoutId;
    FloatingActionButton composeButton;
    ThemeColors themeColors;

    /**
     * Created in onCreate and then only cleared and refilled, so the references passed to the tab
     * fragments stay the same objects.
     */
    private List<MessageResponseDao.Messages> receivedMessages;
    private List<MessageResponseDao.Messages> sentMessages;
    private DialogHelper2 alertHelper;
    /**
     * Saved by showProgress and reapplied in showTabs; it starts at 0, the received tab.
     */
    private int currentTab = 0;
    /**
     * Read from the arguments in onStart and used to decide whether the back item is visible.
     */
    private boolean fromNotification;
    private String currentTitle;
    private String patientCode;
    private ProgressBar progressBar;

    private void loadTabData() {
        // Always requests the first page, both at first load and on every reload.
        presenter.loadPage(1);
    }

    public static MessageTabsFragment newInstance(boolean fromNotification) {
        Bundle args = new Bundle();
        args.putBoolean("from_notification", fromNotification);
        MessageTabsFragment f = new MessageTabsFragment();
        f.setArguments(args);
        return f;
    }

    private void setupTabs() {
        // Type 1 is received and type 2 is sent, which matches the "From" and "To" labels in
        // MessageListFragment.showMessage.
        final Fragment f1 = MessageListFragment.newInstance(1, receivedMessages);
        final Fragment f2 = MessageListFragment.newInstance(2, sentMessages);
        presenter.setupTabs(f1, f2, patientCode, currentTitle, receivedMessages);
    }

    @Override
    public void showTabs(ArrayList<Fragment> fragments, ArrayList<String> titles) {
        viewPager.setFragmentsAndTitles(fragments, titles, getChildFragmentManager());
        tabStrip.setViewPager(viewPager);
        // Reopens the tab the user was on before a reload.
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * Shows the compose button; hideLoading makes it INVISIBLE, which keeps its layout space.
     */
    @Override public void showLoading() {
        composeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the activity's loading progress, but only while attached, since getString needs a
     * context.
     */
    @Override public void hideProgress() {
        if (isAdded()) {
            if (baseActivity != null) {
                baseActivity.showProgress(getString(ResourceIds.loadingMessage));
            }
        }
    }

    @Override public void hideLoading() {
        composeButton.setVisibility(View.INVISIBLE);
    }

    @Override public void showMessages(List<MessageResponseDao.Messages> receivedMessages,
        List<MessageResponseDao.Messages> sentMessages, String code, String default_title) {
        // Clearing before adding makes each reload replace the lists rather than grow them.
        this.receivedMessages.clear();
        this.sentMessages.clear();
        this.receivedMessages.addAll(receivedMessages);
        this.sentMessages.addAll(sentMessages);
        patientCode = code;
        currentTitle = default_title;
        setupTabs();
        showNewMessageTip();
    }

    @Override public String getDefaultTitle() {
        return getString(ResourceIds.messagesTitle);
    }

    @Override public boolean shouldDismissOnBack() {
        return getResources().getBoolean(StringIds.id);
    }

    @Override protected void initialize() {
        TabsComponent.builder().appComponent(PatientAppApplication.getAppComponent(getActivity()))
            .tabsModule(new TabsModule(this))
            .build()
            .inject(this);
    }

    @Override public void showProgress() {
        // The tab is saved before the reload so showTabs can return to it.
        currentTab = viewPager.getCurrentItem();
        loadTabData();
    }

    void openComposeDialog() {
        // showNow commits at once, so a second quick tap sees the dialog as added and is ignored.
        if (dialogFragment.isAdded()) {
            return;
        }
        dialogFragment.showNow(getFragmentManager(), ComposeDialogFragment.class.getSimpleName());
    }

    public void showInfoTipOnce() {
        final String infoTipShownKey = "info_shown";
        // The flag is written before the prompt shows, so the prompt appears at most once for the
        // stored preferences.
        if (!PreferenceUtils.getBoolean(getBaseActivity(), infoTipShownKey, false)) {
            PreferenceUtils.putBoolean(getBaseActivity(), infoTipShownKey, true);
            TapTargetPrompt.showTapTargetDefault(getBaseActivity(), getString(ResourceIds.infoTipTitle),
                getString(ResourceIds.infoTipDescription), ViewIds.menuInfo, DrawableRes.infoIcon, null);
        }
    }

    public void showNewMessageTip() {
        final String newMessageTipShownKey = "new_message_shown";
        // showMessages may arrive after the fragment is detached, when getBaseActivity and
        // getString cannot be used.
        if (isAdded()) {
            if (!PreferenceUtils.getBoolean(getBaseActivity(), newMessageTipShownKey, false)) {
                PreferenceUtils.putBoolean(getBaseActivity(), newMessageTipShownKey, true);
                TapTargetPrompt.showTapTargetOnViewDefault(getBaseActivity(), getString(ResourceIds.newMessageTipTitle),
                    getString(ResourceIds.newMessageTipDescription), composeButton, DrawableRes.composeIcon, null);
            }
        }
    }

    @Override public void hideEmptyState() {
        // Hides the progress bar; clearMessages shows it again.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        alertHelper.showDialogWithTitle(getString(ResourceIds.errorTitle), message);
    }

    @Override public void clearMessages() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void showError2(String message) {
        // Shows the alert and then reloads through showProgress. ComposeDialogFragment.showWarning
        // reaches this method after closing its dialog.
        alertHelper.showDialogWithTitle(getString(ResourceIds.messagesTitle), message);
        showProgress();
    }

    @Override public void onRetry() {
        // Called by the compose dialog's hideKeyboard.
        baseActivity.dismissProgress();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before the first showMessages call, which clears them.
        sentMessages = new ArrayList<>();
        receivedMessages = new ArrayList<>();
        alertHelper = new DialogHelper2(getContext());
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from other menus from piling up with this menu's items.
        menu.clear();
        inflater.inflate(MenuResources.messages, menu);

        // The back item shows only when the version check passes and the screen was opened from a
        // notification.
        menu.findItem(ViewIds.menuBack)
            .setVisible(AndroidVersionChecker.isVersion2Supported() && fromNotification)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(ViewIds.menuInfo).setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(layoutId, container, false);
        viewPager = (EasyViewPager) v.findViewById(ViewIds.viewPager);

        composeButton = (FloatingActionButton) v.findViewById(ViewIds.composeButton);
        composeButton.setBackgroundTintList(
            ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));

        progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(themeColors.getOrangeColor()));

        composeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openComposeDialog();
            }
        });

        viewPager.setId(ViewIds.viewPager);

        tabStrip = (PagerSlidingTabStrip) v.findViewById(ViewIds.tabStrip);
        tabStrip.setIndicatorColor(themeColors.getOrangeColor());

        showInfoTipOnce();
        // Each view creation loads page 1, so returning from the back stack reloads the tabs.
        loadTabData();

        return v;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Both the home item and the back item need the base activity to implement ResultCallback,
        // or the cast throws.
        if (id == android.R.id.home) {
            ((ResultCallback) getBaseActivity()).onNavigateBack();
            return true;
        } else if (id == ViewIds.menuBack) {
            ((ResultCallback) getBaseActivity()).onNavigateBack();
            return true;
        } else if (id == ViewIds.menuInfo) {
            // The info item passes the patient code received in showMessages to the presenter.
            presenter.setTabTitle(patientCode);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onStart() {
        super.onStart();

        // The activity receives this fragment through onFailure only when it implements
        // ResultCallback.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }

        // Without the key, fromNotification keeps its previous value, which is false initially.
        if (getArguments() != null && getArguments().containsKey("from_notification")) {
            fromNotification = getArguments().getBoolean("from_notification");
        }
    }
}
