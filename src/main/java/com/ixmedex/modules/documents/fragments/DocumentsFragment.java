/*
 * Shows the user's documents in a list with pull-to-refresh and load-more, and lets the user open
 * one. initialize injects the presenter, layout and theme colours through Dagger. onCreate then
 * attaches this view to the presenter, and onCreateView builds the list before asking the
 * presenter to refresh. The presenter answers through the DocumentsView callbacks, which replace,
 * extend or clear the one documents list the adapter was given. Opening a file goes through
 * several steps: openDocument asks for confirmation, showDocument checks storage permission and
 * starts the download, and showStatusMessage copies the given file path into the app's Documents
 * folder and opens it in another app. onResume clears that folder again.
 */
package com.ixmedex.modules.documents.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.FileUtils;
import com.ixmedex.commonutils.utils.NotificationPermissionChecker;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.BooleanIds;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.documents.adapter.DocumentsAdapter;
import com.ixmedex.modules.documents.datamodels.DMDocuments;
import com.ixmedex.modules.documents.di.components.DaggerDocumentsComponent;
import com.ixmedex.modules.documents.di.modules.DocumentsModule;
import com.ixmedex.modules.documents.presenter.DocumentsPresenter;
import com.ixmedex.modules.documents.view.DocumentsView;
import com.ixmedex.modules.utils.TapTargetPrompt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Item taps arrive through IndexedCallback because the adapter gets this fragment as its callback.
 * Pull-to-refresh and paging arrive through the two listener interfaces, both registered in
 * setupRecyclerView.
 */
public class DocumentsFragment extends InitializingFragment<DocumentsFragment> implements DocumentsView, IndexedCallback<DMDocuments>, OnRefreshListener, OnLoadMoreListener {
    DocumentsPresenter presenter;
    /**
     * Gives the orange colour for the list's refresh indicator; it must be injected before
     * setupRecyclerView runs.
     */
    ThemeColors parentHost;
    /**
     * Resource id from DocumentsModule.provideLayoutId, inflated in onCreateView.
     */
    int layoutId;
   
    private EasyRecyclerView<DocumentsAdapter> recyclerView;
    private DialogHelper2 dialogHelper;
    private NotificationPermissionChecker permissionHelper;
    private boolean fileOpened;

    /**
     * This exact list is handed to the adapter and is never reassigned, so every callback mutates
     * it in place and then notifies the list view.
     */
    private ArrayList<DMDocuments> documents = new ArrayList<>();
    private DocumentsAdapter adapter;
    /**
     * Stays false unless the arguments carry "from_notification", which only
     * newInstanceFromNotification sets; onStart reads it and onCreateOptionsMenu uses it for the
     * back item.
     */
    private boolean fromNotification;

    /**
     * The arguments bundle is empty, so onStart leaves fromNotification false and the back menu
     * item stays hidden.
     */
    public static DocumentsFragment newInstance() {
        Bundle args = new Bundle();
        DocumentsFragment fragment = new DocumentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DocumentsFragment newInstanceFromNotification(boolean fromNotification) {
        Bundle args = new Bundle();
        args.putBoolean("from_notification", fromNotification);
        DocumentsFragment fragment = new DocumentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the file at dest in an app the user picks from a chooser, with the MIME type derived
     * from the path's extension.
     */
    public static void openFile(Context context, String dest) {

        if (Build.VERSION.SDK_INT > 23) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app. A file outside that provider's configured paths makes
            // getUriForFile throw IllegalArgumentException.
            Uri apkURI = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext()
                            .getPackageName() + ".provider", new File(dest));
            // For "/x/Documents/report.pdf" the extension is "pdf" and the type "application/pdf".
            // An unknown extension gives a null type, and the intent then carries no type.
            String extention = MimeTypeMap.getFileExtensionFromUrl(dest);
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extention);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkURI, mimetype);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(install, context.getString(StringIds.chooseAnAppToOpenThisFile)));

        } else {
            Uri path = Uri.fromFile(new File(dest));
            String extention = MimeTypeMap.getFileExtensionFromUrl(dest);
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extention);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, mimetype);
            context.startActivity(Intent.createChooser(intent, context.getString(StringIds.chooseAnAppToOpenThisFile)));
        }
    }

    /**
     * Registers this fragment for refresh and load-more, then builds the adapter over the shared
     * documents list.
     */
    private void setupRecyclerView() {
        recyclerView.setColorIndicator(parentHost.getOrangeColor());
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreClickListener(this);
        try {
            adapter = new DocumentsAdapter(getContext(), LayoutIds.documentItem, documents, this);
            recyclerView.setAdapter(adapter, new LinearLayoutManager(getContext()));
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local broadcast stays inside the app process; it is sent whenever the list contents or a
     * read flag change, so receivers can refresh unread counts.
     */
    private void sendRefreshBroadcast() {
        Intent intent = new Intent("broadcast-receiver-doc");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Empties the list and switches it to its no-data state.
     */
    @Override
    public void showDocumentError(String message) {
        documents.clear();
        recyclerView.setHasData(false);
        recyclerView.notifyDataChanged();
    }

    @Override
    public void hideProgress() {
        recyclerView.setLoadingMore(true);
    }

    /**
     * The Yes button dismisses the dialog and continues to showDocument; No only dismisses, so
     * nothing is marked read or downloaded.
     */
    @Override
    public void openDocument(DMDocuments document) {

        dialogHelper.showDialogWithTwoButtons(getString(StringIds.download), getString(StringIds.doYouWantToDownloadFile), false, getString(StringIds.yes), getString(StringIds.no), new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
                showDocument(document);
            }
        }, new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Treats message as the path of a file to open. It copies the file into the app's external
     * "Documents" folder and opens the copy; onResume later deletes that folder.
     */
    @Override
    public void showStatusMessage(String message) {
        String pathUrl = "";
        try {
            // Takes everything after the last "/": "/cache/report.pdf" gives "report.pdf". With no
            // slash, lastIndexOf returns -1, so the whole string is used.
            String fileName = message.substring(message.lastIndexOf("/") + 1);
            File mFolder = new File(baseActivity.getExternalFilesDir("Documents") + File.separator);
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            pathUrl = mFolder.getAbsolutePath() + File.separator + fileName;
            FileUtils.copyFileToPath(message, pathUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Uri path = Uri.fromFile(new File(pathUrl));
        String extension = MimeTypeMap.getFileExtensionFromUrl(pathUrl);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // A null type means MIME lookup found nothing for the extension, so the user sees a
        // snackbar instead of a chooser.
        if (mimeType == null) {
            new SnackbarHelper(requireContext()).showMessage(getBaseActivity(), getString(StringIds.noApplicationFound)).show();
        } else {
            fileOpened = true;
            openFile(requireContext(), pathUrl);
        }
    }

    @Override
    public void refreshDocuments() {
        recyclerView.setLoadingMore(false);
    }

    /**
     * Marks the document read before the download is requested, on each path that reaches the
     * download.
     */
    @Override
    public void showDocument(final DMDocuments document) {
        // On API 30 (R) and above, the download starts with no WRITE_EXTERNAL_STORAGE check; below
        // that, the permission must already be held or be requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            presenter.markDocumentRead(document);
            presenter.downloadDocument(document);
        } else {
            if (permissionHelper.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                presenter.markDocumentRead(document);
                presenter.downloadDocument(document);
            } else {
                // The system's answer returns through onRequestPermissionsResult, which passes it
                // to permissionHelper.
                permissionHelper.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new NotificationPermissionChecker.PermissionCallback() {
                    @Override
                    public void onPermissionResult(HashMap<String, NotificationPermissionChecker.PermissionResult> permissionResults) {
                        NotificationPermissionChecker.PermissionResult result = permissionResults.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        switch (result) {
                            case GRANTED:
                                // Proceed with the download
                                presenter.markDocumentRead(document);
                                presenter.downloadDocument(document);
                                break;
                            case DENIED:
                                // Show message or guide user to settings
                                showPermissionSettingsDialog();
                                break;
                            case NEVERSHOW:
                                // Handle the never show again scenario
                                showPermissionSettingsDialog();
                                break;
                        }
                    }
                });
            }

        }
    }

    /**
     * Uses the base activity's progress indicator as the message display, and skips it when the
     * fragment is no longer attached to one.
     */
    @Override
    public void showMessage(String message) {
        if (getBaseActivity() != null)
            getBaseActivity().showProgress(message);
    }

    @Override
    public String getDefaultTitle() {
        return getString(StringIds.documents);
    }

    @Override
    public boolean shouldDismissOnBack() {
        return getResources().getBoolean(BooleanIds.shouldDismissOnBack);
    }

    /**
     * Builds the screen's component from the app component and a module wrapping this fragment. It
     * sets presenter, parentHost and layoutId, all of which onCreate and onCreateView use.
     */
    @Override
    protected void initialize() {
        DaggerDocumentsComponent.newBuilder()
                .appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .documentsModule(new DocumentsModule(this))
                .build()
                .inject(this);
    }

    /**
     * Empties the list and shows message as its no-data text, with null shown as an empty string.
     */
    @Override
    public void showToast(String message) {
        documents.clear();
        recyclerView.setHasData(false);
        recyclerView.setStrNodataMsg(message == null ? "" : message);

        recyclerView.notifyDataChanged();
    }

    @Override
    public void showProgress() {
        new SnackbarHelper().showMessage(baseActivity, getString(StringIds.wait)).show();
    }

    /**
     * Handles a row tap. The presenter is asked to open the document even when the row is already
     * read.
     */
    @Override
    public void onIndexedValue(int position, DMDocuments document) {
        presenter.openDocument(document);
        // Only a row whose read flag is "N", in any letter case, is updated locally. An
        // already-read row leaves the unread counter untouched, so the counter is lowered once per
        // document.
        if (document != null && document.getIs_read().equalsIgnoreCase("N")) {
            document.setIs_read("Y");
            // The session keeps the count as a string: "3" becomes 3, minus one is 2, and "2" is
            // stored back.
            int unreadDocumentCount = StringUtils.toInt(Session.getInstance().getCounts().getUnreadDocumentCount()) - 1;
            Session.getInstance().getCounts().setUnreadDocumentCount(String.valueOf(unreadDocumentCount));
            sendRefreshBroadcast();
        }
        // Runs after every tap, so a changed read marker shows at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the list in its has-data state so the rows already shown stay visible alongside the
     * error.
     */
    @Override
    public void showErrorMessage(String message) {
        recyclerView.setHasData(true);
        new SnackbarHelper().showMessage(getActivity(), message);
    }


    /**
     * The "info_shown" preference flag makes the help prompt on the help menu item appear only the
     * first time the screen is built.
     */
    public void showInfoDialogOnce() {
        if (!PreferenceUtils.getBoolean(getBaseActivity(), "info_shown", false)) {
            // The flag is saved before the prompt is shown, so a prompt that fails to appear is
            // not retried.
            PreferenceUtils.putBoolean(getBaseActivity(), "info_shown", true);

            TapTargetPrompt.showTapTargetDefault(getBaseActivity(), getString(StringIds.helpTxt), getString(StringIds.infoDoc), ViewIds.helpMenuItem, DrawableRes.infoIcon, null
            );
        }
    }


    /**
     * Used when storage permission is refused. The snackbar's Settings action opens this app's
     * system details page, where the permission can be granted by hand.
     */
    public void showPermissionSettingsDialog() {
        new SnackbarHelper().showActionMessage(baseActivity, getString(StringIds.permissionNeeded), getString(StringIds.settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // "package:" plus the app's package name selects this app's page in the system
                // settings.
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                // NEW_TASK opens settings in its own task, while NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the recents list
                // once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                getContext().startActivity(intent);
            }
        }).show();

    }

    /**
     * Nothing the screen waits for goes on: a waiting message still shown is closed.
     */
    @Override
    public void onCancel() {
        if (getBaseActivity() != null)
            getBaseActivity().dismissProgress();
    }

    /**
     * Same handling as onCancel: a retry here only closes any waiting message.
     */
    @Override
    public void onRetry() {
        if (getBaseActivity() != null)
            getBaseActivity().dismissProgress();
    }

    /**
     * Clears the list and shows its loading indicator with paging stopped, as the state before
     * fresh results arrive.
     */
    @Override
    public void showEmptyState() {
        documents.clear();
        recyclerView.notifyDataChanged();
        recyclerView.showProgress();
        recyclerView.setLoadingMore(false);
    }

    /**
     * The parameter holds the error text, which is shown in a dialog titled with the documents
     * string.
     */
    @Override
    public void showDownloadError(String document) {
        dialogHelper.showDialogWithTitle(getString(StringIds.documents), document);
    }

    /**
     * presenter.handleItem attaches this view, so injection must already have set presenter by the
     * time this body runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.handleItem(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items another fragment may have added, so only the documents menu
        // remains.
        menu.clear();
        inflater.inflate(MenuResources.documentsMenu, menu);
        // The back item appears only when AndroidVersionChecker allows it and the screen was
        // opened from a notification; the help item is always shown.
        menu.findItem(ViewIds.backMenuItem).setVisible(AndroidVersionChecker.isVersion2Supported() && fromNotification).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(ViewIds.helpMenuItem).setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(layoutId, container, false);
        recyclerView = v.findViewById(ViewIds.documentsList);
        // The permission helper exists only after the view is created, which
        // showDocument and onRequestPermissionsResult rely on.
        permissionHelper = new NotificationPermissionChecker(getContext());
        setupRecyclerView();
        showInfoDialogOnce();
        presenter.refreshDocuments();
        return v;
    }

    /**
     * The back item and the toolbar's home button both cast the activity to ResultCallback; an
     * activity that does not implement it throws ClassCastException here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.helpMenuItem) {
            dialogHelper.showDialogWithTitle(getString(StringIds.helpMenuItemtxt), getString(StringIds.helpText1));
            return true;
        } else if (id == ViewIds.backMenuItem) {
            ((ResultCallback) getBaseActivity()).onNavigateBack();
            return true;
        }
        if (id == android.R.id.home) {
            ((ResultCallback) getBaseActivity()).onNavigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pull-to-refresh asks the presenter to retry the load instead of paging.
     */
    @Override
    public void onRefresh() {
        presenter.retryLoad();
    }

    /**
     * Required for the permission callback in showDocument to run at all; without this forwarding
     * the request would never be answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.handlePermissionResult(permissions, grantResults);
    }

    /**
     * Deletes the Documents folder that showStatusMessage copies into each time the screen
     * resumes. This includes coming back from the viewer app, so opened copies do not pile up, and
     * a failed delete is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            FileUtils.deleteRecursively(new File(baseActivity.getExternalFilesDir("Documents") + File.separator));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates dialogHelper here, so openDocument, showDownloadError and the help menu work only
     * after onStart has run.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The activity learns of this fragment through onFailure only when it implements
        // ResultCallback; otherwise the step is skipped.
        if (getBaseActivity() instanceof ResultCallback)
            ((ResultCallback) getBaseActivity()).onFailure(this);
        setHasOptionsMenu(true);
        dialogHelper = new DialogHelper2(getSafeContext());
        if (getArguments() != null && getArguments().containsKey("from_notification"))
            fromNotification = getArguments().getBoolean("from_notification");
    }

    /**
     * Adds items after the ones already listed instead of replacing them.
     */
    @Override
    public void showDocuments(List<DMDocuments> items) {
        documents.addAll(items);
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
        sendRefreshBroadcast();

    }

    /**
     * Only redraws the list in its has-data state.
     */
    @Override
    public void setTitle(String title) {
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
    }

    /**
     * The list's paging position is passed through to the presenter unchanged.
     */
    @Override
    public void onLoadMore(int position) {
        presenter.loadDocuments(position);
    }

    /**
     * Replaces the whole list with the given items. The parameter shares the field's name, so the
     * field is reached through this.
     */
    @Override
    public void appendDocuments(List<DMDocuments> documents) {
        this.documents.clear();
        this.documents.addAll(documents);
        recyclerView.setHasData(true);
        recyclerView.notifyDataChanged();
        sendRefreshBroadcast();
    }
}
