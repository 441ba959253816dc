/*
 * Shows the patient's billing screen: a paged list of statements, summary fields for balance, bill
 * amount, due date and status, and a pay button. initialize injects the presenter, adapter,
 * statement list and layout id. It must run before onCreateView, which inflates layoutResId, binds
 * the views and calls setupRecyclerView to request page 1. The presenter then drives the screen
 * through the BillingListView callbacks. These append to or clear the shared billingStatements
 * list, set the summary texts and open payment screens. One of them copies a downloaded file into
 * the app's Billing folder and opens it in an outside viewer, and onResume empties that folder.
 */
package com.ixmedex.modules.billing.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.FileUtils;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnLoadMoreListener;
import com.ixmedex.commonutils.widgets.easyrecyclerview.OnRefreshListener;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.StringIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.billing.di.component.DaggerBillingComponent;
import com.ixmedex.modules.billing.di.module.BillingModule;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.billing.presenter.BillingPresenter;
import com.ixmedex.modules.billing.view.BillingListView;
import com.ixmedex.modules.openedge.activity.OEPaymentActivity;
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.utils.TapTargetPrompt;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BillingFragment extends InitializingFragment<BillingFragment> implements BillingListView {

	/**
	 * Layout inflated in onCreateView; it is set by injection, so initialize must have run first.
	 */
	int layoutResId;
	EasyRecyclerView recyclerView;
	BillingPresenter presenter;
	BaseRecyclerAdapter adapter;
	/**
	 * Backing data for the list. Item clicks index into it, and the view callbacks append to or
	 * clear it before notifying the recycler view.
	 */
	ArrayList<BillingListResponseDao.BillingStatement> billingStatements;

	/**
	 * The host activity seen as a ValueProvider. It is set in onStart only when the activity
	 * implements that interface, and showEmptyState reads its value.
	 */
	ValueProvider callback;

	private RelativeLayout contentLayout;
	private FloatingActionButton payFab;
	private TextView dueDateText, balanceText, billAmountText, statusText;
	private DialogHelper2 loadingDialog;
	/**
	 * Read from the fragment arguments in onStart; it decides whether the back menu item is shown.
	 */
	private boolean fromNotification;

	/**
	 * Wires the adapter and the click, refresh and load-more listeners, then asks for page 1
	 * without the load-more indicator.
	 */
	private void setupRecyclerView() {

		recyclerView.setColorIndicator(ThemeColors.getInstance().getOrangeColor());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setAdapterWithLayoutManager(adapter, linearLayoutManager);

		adapter.setItemClickListener(new IndexedCallback() {
			@Override
			public void onIndexedValue(int index, Object item) {
				// The clicked row's position is used directly as an index into billingStatements,
				// so it must be valid in that list.
				BillingFragment.this.presenter.downloadStatement( billingStatements.get(index));
			}});


		recyclerView.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
                refreshStatements();
			}
		});

		recyclerView.setOnLoadMoreClickListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore(int maxLastVisiblePosition) {
				// The widget's last visible position is passed through as the page argument, with
				// the load-more indicator on.
				loadPage(maxLastVisiblePosition, true);
			}
		});

		loadPage(1, false);
	}

	/**
	 * Each page request goes through here, so the footer indicator is set from the same loadMore
	 * flag that the presenter receives.
	 */
	private void loadPage(int pageNumber, boolean loadMore){

		recyclerView.setLoadingMore(loadMore);
		this.presenter.updateStatus(pageNumber, loadMore);
	}

	/**
	 * Creates new instance of BillingFragment.
	 *
	 * @return new instance of BillingFragment
	 */

	public static BillingFragment newInstance(boolean fromNotification) {
		// The flag is stored under "from_notification" and read back in onStart.
		Bundle args = new Bundle();
		args.putBoolean("from_notification",fromNotification);
		BillingFragment fragment = new BillingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void showLoading() {
		// Hides the pay button and the summary layout while data loads.
		payFab.hide();
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void showMessage(String message) {
		// Fills the balance. A null or empty value is formatted as "0" and the result is trimmed.
		// hideFooter and showEmptyState later pass on this display text, not a raw number.
		balanceText.setText(PaymentUtils.INSTANCE.formatCurrency(message == null
				|| message.isEmpty() ? "0" : message).trim());
	}

	@Override
	public void showError(String message) {
		// Copies the file into the app's "Billing" folder and opens it from there
		String exportFilePath = message;
		// Stays empty if an exception occurs before the destination path is built; the exception
		// is only printed.
		String filePath = "";
		final File docsFolder;
		try {

			// Keeps the text after the last slash, e.g. "/a/b/stmt.pdf" gives "stmt.pdf". A path
			// with no slash is kept whole, because lastIndexOf returns -1 and the substring starts
			// at 0.
			String filename = exportFilePath.substring(exportFilePath.lastIndexOf("/") + 1);
			docsFolder = new File(baseActivity.getExternalFilesDir("Billing") + File.separator);
			// mkdirs also creates missing parent directories; its result is not checked.
			if (!docsFolder.exists()) {
				docsFolder.mkdirs();
			}

			filePath = docsFolder.getAbsolutePath() + File.separator + filename;
			FileUtils.copyFileToPath(exportFilePath, filePath);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Uri path = Uri.fromFile(new File(filePath));
		MimeTypeMap myMime = MimeTypeMap.getSingleton();
		String mimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath));
		// The MIME type comes from the copied file's extension. An unknown type shows a snackbar
		// instead of trying to open the file.
		if (mimeType == null) {
			(new SnackbarHelper(getContext())).showMessage(this.getBaseActivity(), getString(ResourceIds.noAppToOpenFile)).show();
		} else
			openFile(getContext(), filePath);
	}


	@Override
	public void hideFooter() {
		// Starts the payment activity for a patient balance payment, passing the balance exactly
		// as it is displayed.
		OEPaymentActivity.Companion.start(baseActivity, balanceText.getText().toString(), OEPaymentFragment.PaymentType.PATIENT_BALANCE_PAY,  "");
	}

	@Override
	public void showWarning(String message) {
		statusText.setText(message);
	}

	@Override
	public void showPrompt(String promptInfo) {
		loadingDialog.showDialogWithTitle(getString(ResourceIds.promptTitle), promptInfo);
	}

	@Override
	public void hideLoading() {
		payFab.show();
		showPaymentHintOnce();
	}

	@Override
	public void showInfo(String message) {
		billAmountText.setText(message);
	}

	@Override
	public void showStatements(List<BillingListResponseDao.BillingStatement> billingList) {

		// Appends rather than replaces. refreshStatements and the clearing callbacks empty the
		// list before page 1 is loaded again.
		this.billingStatements.addAll(billingList);
		recyclerView.setHasData(true);
		recyclerView.notifyDataSetChanged();
	}

	@Override
	public String getDefaultTitle() {
		return getString(ResourceIds.billingTitle);
	}

	@Override
	public boolean shouldDismissOnBack() {
		return getResources().getBoolean(StringIds.dismissOnBack);
	}

	@Override
	public void showToast(String message) {

		// Clears the list and switches the recycler view to its no-data state. The given message
		// is shown, with null turned into an empty string, along with a retry label.
		billingStatements.clear();
		recyclerView.notifyDataSetChanged();
		recyclerView.setStrNodataMsg(message == null ? "" : message);
		recyclerView.setStrRetryText(getString(ResourceIds.retry));
		recyclerView.setHasData(false);
	}

	@Override
	protected void initialize() {
		// Builds the billing component from the application's component and a module that receives
		// this fragment as its view, then injects into this fragment.
		DaggerBillingComponent.builder().setComponentDependency(PatientAppApplication.getAppComponent(getActivity()))
				.setModule(new BillingModule(this)).build().inject(this);
	}


	@Override
	public void showDialog(String arrivalDate) {
		dueDateText.setText(arrivalDate);
	}

	@Override
	public void showDownloadProgress() {
		baseActivity.showProgress(getString(ResourceIds.downloading));
	}

	@Override
	public void onDataChanged() {
		// Same empty state as showToast, but with the no-statements message and a refresh label.
		billingStatements.clear();
		recyclerView.setStrNodataMsg(getString(ResourceIds.noStatements));
		recyclerView.setHasData(false);
		recyclerView.notifyDataSetChanged();
		recyclerView.setStrRetryText(getString(ResourceIds.refresh));
	}

	public void refreshStatements(){
		// The order matters: the list is emptied and the view notified before load-more is reset
		// and page 1 is requested. New results are therefore appended to an empty list.
		billingStatements.clear();
		recyclerView.notifyDataSetChanged();
		recyclerView.resetLoadMore();
		loadPage(1, false);
	}

	public void openFile(Context context, String url) {

		// From Android 7 on, files are shared through the FileProvider
		if (Build.VERSION.SDK_INT>23) {
			Uri photoURI = FileProvider.getUriForFile(context,
					context.getApplicationContext()
							.getPackageName() + ".provider", new File(url));
			MimeTypeMap myMime = MimeTypeMap.getSingleton();
			// From here on url holds the MIME type, not the path; the content Uri was already
			// built from the path above.
			if ((url = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))) == null) {
				(new SnackbarHelper(context)).showMessage(this.getBaseActivity(),context.getString(ResourceIds.noAppToOpenFile)).show();
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(photoURI, url);
				// Lets the chosen viewer read the content Uri produced by the FileProvider.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				context.startActivity(Intent.createChooser(intent, context.getString(ResourceIds.openWith)));

			}
		}else {
			// Below API 24 a plain file Uri is passed, and no read grant is added.
			Uri willUseThis = null;
			File file = new File(url);
			willUseThis = Uri.fromFile(file);
			MimeTypeMap myMime = MimeTypeMap.getSingleton();
			if ((url = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))) == null) {
				(new SnackbarHelper(context)).showMessage(this.getBaseActivity(),context.getString(ResourceIds.noAppToOpenFile)).show();
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(willUseThis, url);
				context.startActivity(Intent.createChooser(intent, context.getString(ResourceIds.openWith)));
			}
		}
	}

	public void showInfoOnce()
	{
		// The flag is written before the prompt is shown, so the tap target appears only while the
		// stored value is still false.
		if(!PreferenceUtils.getBoolean(this.getBaseActivity(), "info_shown", false))
		{
			PreferenceUtils.putBoolean(this.getBaseActivity(), "info_shown", true);
			TapTargetPrompt.showTapTargetDefault(this.getBaseActivity(),getString(ResourceIds.infoPromptTitle), getString(ResourceIds.infoPromptDescription), ViewIds.actionInfo, DrawableRes.tapTargetIcon, null);
		}
	}

	public void showPaymentHintOnce()
	{
		if(!PreferenceUtils.getBoolean(this.getBaseActivity(), "payment_shown", false))
		{
			PreferenceUtils.putBoolean(this.getBaseActivity(), "payment_shown", true);
		}
	}

	@Override
	public void hideProgress() {baseActivity.dismissProgress();}

	@Override
	public void showDocument(String url) { loadingDialog.showDialogWithTitle(getString(ResourceIds.billingTitle), url); }

	@Override
	public void showFilteredStatements(List<BillingListResponseDao.BillingStatement> billingList) {
		this.billingStatements.addAll(billingList);
		recyclerView.notifyDataSetChanged();
		recyclerView.setHasData(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Cleared first so that repeated menu creation does not stack items.
		menu.clear();
		inflater.inflate(MenuResources.billingMenu, menu);
		// The back item is visible only when the version check passes and the fragment was opened
		// from a notification.
		menu.findItem(ViewIds.actionBack).setVisible(AndroidVersionChecker.isVersion2Supported() && fromNotification).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.findItem(ViewIds.actionInfo).setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(layoutResId, container, false);

		recyclerView = (EasyRecyclerView) rootView.findViewById(ViewIds.recyclerView);
		contentLayout = (RelativeLayout) rootView.findViewById(ViewIds.contentLayout);
		dueDateText = (TextView) rootView.findViewById(ViewIds.dueDate);
		balanceText = (TextView) rootView.findViewById(ViewIds.balance);
		billAmountText = (TextView) rootView.findViewById(ViewIds.billAmount);
		statusText = (TextView) rootView.findViewById(ViewIds.status);

		payFab = (FloatingActionButton) rootView.findViewById(ViewIds.payFab);
		payFab.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));

		payFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks the presenter to load statements; clicks on balanceText are routed here
				// through performClick.
				BillingFragment.this.presenter.loadStatements();
			}
		});

		balanceText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payFab.performClick();
			}
		});

		// Created before setupRecyclerView starts the first load, because showPrompt and
		// showDocument use it.
		loadingDialog = new DialogHelper2(getContext());

		showInfoOnce();
		setupRecyclerView();
		return rootView;
	}

	@Override
	public void onDetach() {
		// Passes null to the presenter before the base class detaches.
		presenter.handleItem(null);
		super.onDetach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemClicked = item.getItemId();
		// Home and the back item both navigate back through the host activity, which must
		// implement ResultCallback for the cast to succeed.
		if (itemClicked == android.R.id.home) {
			((ResultCallback) this.getBaseActivity()).onNavigateBack();
			return true;
		} else if (itemClicked == ViewIds.actionInfo) {
			// The presenter receives the pay button's current visibility value, such as
			// View.VISIBLE or View.GONE.
			presenter.openStatement(payFab.getVisibility());
			return true;
		}else if (itemClicked == ViewIds.actionBack) {
			((ResultCallback) this.getBaseActivity()).onNavigateBack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		try
		{
			// Deletes the Billing folder that showError copies files into, each time the fragment
			// resumes; failures are only printed.
			FileUtils.deleteRecursively(new File(baseActivity.getExternalFilesDir("Billing") + File.separator));
		} catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The host receives this fragment through onFailure only when it implements
		// ResultCallback.
		if (this.getBaseActivity() instanceof ResultCallback) {
			((ResultCallback) this.getBaseActivity()).onFailure(this);
		}
		if(this.getBaseActivity() instanceof ValueProvider){
			this.callback = ((ValueProvider) this.getBaseActivity());
		}

		// fromNotification keeps its default of false when the argument is absent.
		if(getArguments() != null && getArguments().containsKey("from_notification"))
			fromNotification = getArguments().getBoolean("from_notification");
	}

	@Override
	public void showDetail(String infoText) {
		recyclerView.setHasData(true);
		new SnackbarHelper().showMessage(getActivity(),infoText);
	}

	@Override
	public void showEmptyState() {
		// Needs callback to have been set in onStart. Its value is the first argument here, and
		// the displayed balance text is handed to BillingPaymentFragment.
		baseActivity.replaceFragmentWithBackStack(this.callback.getValue(),
				BillingPaymentFragment.newInstance(balanceText.getText().toString()), true);
	}

	@Override
	public void onRetry() {
		// Shows the retry message in an alert, with null passed as the title.
		DialogUtils.showAlert(baseActivity, null, getString(ResourceIds.retryMessage));
	}
}
