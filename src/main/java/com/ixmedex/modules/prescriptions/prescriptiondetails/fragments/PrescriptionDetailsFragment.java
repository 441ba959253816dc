/*
 * Shows one prescription's details and lets the user enter a refill quantity, choose or clear a
 * pharmacy, submit or cancel a refill, and open linked info. newInstance packs the prescription
 * and a refill flag into arguments. onCreateView reads them, binds the views and calls
 * presenter.bindPrescription, which drives the show* callbacks that fill the screen. Clicks go to
 * the presenter, which answers through the same view methods and dialogs. The pharmacy, the
 * prescription and three flags are shared between listeners and callbacks. The dialog helpers
 * exist only after onStart, so dialog-showing callbacks depend on it having run.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.FragmentCallback;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.components.PrescriptionDetailsComponent;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules.PrescriptionDetailsModule;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.PrescriptionDetailsPresenter;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.view.PrescriptionDetailsView;
import com.ixmedex.modules.theme.PrimaryColorTextView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.ixmedex.modules.webview.WebViewFragment2;

public class PrescriptionDetailsFragment extends InitializingFragment<PrescriptionDetailsFragment> implements PrescriptionDetailsView {

	/**
	 * Set through PrescriptionDetailsFragmentInjector.injectPresenter during initialize; every
	 * listener and the text watcher forward to it.
	 */
	PrescriptionDetailsPresenter presenter;

	/**
	 * Injected layout resource, inflated in onCreateView.
	 */
	int layoutId;

	/**
	 * Snackbar helper created in onStart and used by showStartDate and showInstructions.
	 */
	SnackbarHelper dialogs;
	/**
	 * Read from the "allow_refill_request" argument. It is passed to bindPrescription and
	 * showRefillStatus and picks the info dialog text.
	 */
	boolean allowRefillRequest =false;
	private DialogHelper2 alertDialogs;
	/**
	 * Current pharmacy, set by showPharmacy or showPharmacyDetails. hideLoading writes its name
	 * into pharmacyField, and requestRefill receives it.
	 */
	private DmPharmacy pharmacy;
	/**
	 * Parent fragment, cast without a check, so this fragment must be nested in a
	 * PrescriptionDetailsContainerFragment.
	 */
	private PrescriptionDetailsContainerFragment host;
	private Prescription prescription;
	private FragmentCallback navigationCallbacks;
	private ViewHolder views;
	/**
	 * Set only through setProgressVisible. It decides whether hideLoading shows the pharmacy hint
	 * and is passed to showRefillStatus.
	 */
	private boolean pharmacyHintEnabled=false;
	/**
	 * Set by the submit button and checked by refillClickListener, so a submit blocks later
	 * refill-note clicks.
	 */
	private boolean pharmacySearchActive = false;
	/**
	 * Set by the refill note click and checked by submitListener. Nothing in this class clears
	 * either flag, so after one of the two clicks the other stays blocked for this instance.
	 */
	private boolean refillRequestActive=false;

	private void initViews(View view) {
		host = (PrescriptionDetailsContainerFragment) getParentFragment();
		// navigationCallbacks stays null when the host does not implement FragmentCallback, and
		// openWebView and showRefills call it without a check.
		if (host instanceof FragmentCallback) {
			navigationCallbacks = ((FragmentCallback) host);
		}
		host.setChildFragment(this);
		views = new ViewHolder(view);
		// On API 35 and above the refill hint uses the alternate text resource.
		if (AndroidVersionChecker.isVersionAtLeast35()) {
			views.refillHintText.setText(ResourceIds.refillHintAlternate);
		} else
			views.refillHintText.setText(ResourceIds.refillHint);
		// Each edit sends the trimmed text to presenter.checkRefillCount. The clear buttons follow
		// the untrimmed text, so "  " still shows them while the presenter receives "".
		views.quantityInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				presenter.checkRefillCount(s.toString().trim());
				if (s.toString().isEmpty()) {
					views.clearQuantityButton.setVisibility(View.GONE);
					views.clearPharmacyButton.setVisibility(View.GONE);
				} else {
					views.clearQuantityButton.setVisibility(View.VISIBLE);
					views.clearPharmacyButton.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		// The clear-quantity button and the pharmacy field share the pharmacy-selection listener,
		// while the clear-pharmacy button opens the pharmacy view.
		views.clearQuantityButton.setOnClickListener(pharmacySelectListener);
		views.pharmacyField.setOnClickListener(pharmacySelectListener);
		views.refillNote.setOnClickListener(refillClickListener);
		views.clearPharmacyButton.setOnClickListener(viewPharmacyListener);
		views.refillButton.setOnClickListener(submitListener);
		// Runs last because the presenter's callbacks write into views, which exist only after the
		// ViewHolder is built.
		presenter.bindPrescription(prescription,allowRefillRequest);
	}
	private void openWebView(Prescription dmPrescription, View v) {
		// Opens the prescription's web URL; the second argument is passed as null.
		WebViewFragment2 fragment = WebViewFragment2.createInstance(dmPrescription.getWebUrl(), null);
		navigationCallbacks.showFragment(fragment, true);
	}
	/**
	 * The keys must match those written by newInstance. Without arguments, prescription stays null
	 * and allowRefillRequest stays false.
	 */
	private void readArguments()
	{
		Bundle args = getArguments();
		if(args != null)
		{
			allowRefillRequest=args.getBoolean("allow_refill_request", false);
			prescription=(Prescription)args.getSerializable("dmprescription");
		}
	}
	public static PrescriptionDetailsFragment newInstance(Prescription prescription,boolean allowRefillRequest) {
		Bundle args=new Bundle();
		args.putSerializable("dmprescription",prescription);
		args.putBoolean("allow_refill_request",allowRefillRequest);
		PrescriptionDetailsFragment fragment = new PrescriptionDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Applies one row of the visibility table chosen in showPatient. The clear-quantity button is
	 * forced GONE while the quantity is empty. The clear-pharmacy button also needs a pharmacy
	 * with a non-empty name. For example, quantity "5" with no pharmacy gives quantity button =
	 * quantityButtonVisibility and pharmacy button = GONE.
	 */
	private void applyButtonVisibility(int refillVisibility, int quantityButtonVisibility, int pharmacyButtonVisibility,
									   boolean quantityFocusable, int dosageIconVisibility,
									   int quantityTextVisibility, int refillNoteVisibility) {
		views.refillButton.setVisibility(refillVisibility);
		if (views.quantityInput.getText().toString().isEmpty()) {
			views.clearQuantityButton.setVisibility(View.GONE);
		} else {
			views.clearQuantityButton.setVisibility(quantityButtonVisibility);
		}
		if (pharmacy != null && !TextUtils.isEmpty(pharmacy.getName())) {
			if (views.quantityInput.getText().toString().isEmpty()) {
				views.clearPharmacyButton.setVisibility(View.GONE);
			} else {
				views.clearPharmacyButton.setVisibility(pharmacyButtonVisibility);
			}
		} else {
			views.clearPharmacyButton.setVisibility(View.GONE);
		}
		views.quantityInput.setFocusable(quantityFocusable);
		views.dosageIcon.setVisibility(dosageIconVisibility);
		views.quantityText.setVisibility(quantityTextVisibility);
		views.refillNote.setVisibility(refillNoteVisibility);
	}

	@Override
	public void showPrescription(Prescription dmPrescription) {
		views.detailsRow.setVisibility(View.GONE);
		views.quantityRow.setVisibility(View.GONE);
		views.clearQuantityButton.setVisibility(View.INVISIBLE);
		views.clearPharmacyButton.setVisibility(View.INVISIBLE);
		views.refillNote.setVisibility(View.GONE);
		views.refillButton.setVisibility(View.GONE);
		views.statusContainer.setVisibility(View.GONE);
		views.typeContainer.setVisibility(View.GONE);
		views.quantityInput.setFocusable(false);
		int currentQuantity;
		try {
			currentQuantity=(int) Double.parseDouble(dmPrescription.getQuantity());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			currentQuantity = -1;
		}
		views.quantityInput.setText(currentQuantity != -1 && currentQuantity != 0 ? String.valueOf(currentQuantity) : "");
		hideLoading();
	}
	@Override
	public void showDosage(String dosage)
	{
		views.dosageLabel.setText(dosage);
	}
	@Override
	public void showFrequency(String freq) {
		alertDialogs.showDialogWithTitle(getString(ResourceIds.alertTitle), freq);
	}
	@Override
	public void showStartDate(String indication) {
		if (baseActivity!=null) {
			dialogs.showMessage(getBaseActivity(), indication).show();
			((ResultCallback)getBaseActivity()).onResult();
		}
	}
	@Override
	public void showEndDate(String route) {
		if (prescription.getPrescriptionType().equalsIgnoreCase("M")) {
			if(prescription.getPrescriberName().equalsIgnoreCase(""))
			{
				views.patientNameText.setText(ResourceIds.namePlaceholder);
			}
			else
			{
				views.patientNameText.setText(prescription.getPrescriberName());
			}
			views.patientLabel.setVisibility(View.VISIBLE);
		} else {
			views.patientNameText.setText(route);
			views.patientLabel.setVisibility(View.GONE);
		}
	}
	@Override
	public void showInstructions(String instructions)
	{
		if (baseActivity!=null) {
			dialogs.showMessage(baseActivity, instructions).show();
			((ResultCallback)getBaseActivity()).onResult();
		}
	}
	@Override
	public void onCancel() {
			alertDialogs.showDialogWithTitle(getString(ResourceIds.alertTitle), getString(ResourceIds.cancelledMessage));
	}
	@Override
	public void showPatient(Prescription dmPrescription) {
		views.quantityInput.setEnabled(true);
		views.detailsRow.setVisibility(View.VISIBLE);
		views.clearQuantityButton.setVisibility(View.VISIBLE);
		views.clearPharmacyButton.setVisibility(View.VISIBLE);
		views.quantityRow.setVisibility(View.VISIBLE);
		views.statusContainer.setVisibility(View.VISIBLE);
		views.typeContainer.setVisibility(View.VISIBLE);
		int currentQuantity;
		try {
			currentQuantity=(int) Double.parseDouble(dmPrescription.getQuantity());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			currentQuantity = -1;
		}
		if (dmPrescription.getRefillStatus().equalsIgnoreCase("2") ||
				dmPrescription.getRefillStatus().equalsIgnoreCase("3") || dmPrescription.getRefillStatus().equalsIgnoreCase("4")) {
			views.quantityInput.setText("");
		} else {
			if (dmPrescription.getOrderType().equalsIgnoreCase("NR")) {
				views.quantityInput.setText("");
			} else {
				views.quantityInput.setText(currentQuantity != -1 && currentQuantity != 0 ? String.valueOf(currentQuantity) : "");
			}
		}
		String frequencyRouteSoFarLabel=dmPrescription.getOrderTypeDetail();
		String orderType=dmPrescription.getOrderType();
		StringBuilder details=new StringBuilder(dmPrescription.getOrderDescription());
		// For type "D" with a detail "X", the hint becomes description + newline + "(" +
		// detailLabel + "X)".
		if(orderType!=null && orderType.equalsIgnoreCase("D")&&!TextUtils.isEmpty(frequencyRouteSoFarLabel)) {
			details.append("\n");
			details.append("(");
			details.append(getString(ResourceIds.detailLabel));
			details.append(frequencyRouteSoFarLabel);
			details.append(")");
		}
		// Stays -1 if the order quantity does not parse. For example, "30.0" appends " (" +
		// quantityLabel + "30)" and "abc" appends -1.
		int sohQty=-1;
		if(orderType!=null&&orderType.equalsIgnoreCase("A")) {
			try {
				sohQty = (int) Double.parseDouble(dmPrescription.getOrderQuantity());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			details.append(" (");
			details.append(getString(ResourceIds.quantityLabel));
			details.append(sohQty);
			details.append(")");
		}
		views.quantityHint.setText(details.toString());
		// Below API 21 the status and type rows are hidden. Only type "PA" turns the screen
		// read-only with the refill note shown.
		if (!AndroidVersionChecker.isVersionAtLeast21()) {
			views.statusContainer.setVisibility(View.GONE);
			views.typeContainer.setVisibility(View.GONE);
			if (dmPrescription.getOrderType().equalsIgnoreCase("PA")) {
				views.refillButton.setVisibility(View.GONE);
				views.clearQuantityButton.setVisibility(View.INVISIBLE);
				views.clearPharmacyButton.setVisibility(View.INVISIBLE);
				views.quantityInput.setFocusable(false);
				views.refillNote.setVisibility(View.VISIBLE);
			} else {
				views.refillButton.setVisibility(View.VISIBLE);
				views.quantityInput.setFocusable(true);
				views.refillNote.setVisibility(View.GONE);
			}
			views.dosageIcon.setVisibility(View.GONE);
		} else {
			// Decision table for API 21 and above. Type "M" is fully read-only. Otherwise an empty
			// request status, or status "5" or "6", is editable, with the refill note shown only
			// for "PA". Any other request status makes "PA" read-only with the quantity text
			// shown, and leaves other order types editable.
			if (dmPrescription.getPrescriptionType().equalsIgnoreCase("M")) {
				applyButtonVisibility(View.GONE, View.INVISIBLE, View.INVISIBLE, false,
						View.GONE, View.GONE, View.GONE);
			} else {
				if (dmPrescription.getRequestStatus().equalsIgnoreCase("")) {
					if (dmPrescription.getOrderType().equalsIgnoreCase("PA")) {
						applyButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, true,
								View.GONE, View.GONE, View.VISIBLE);
					} else {
						applyButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, true,
								View.GONE, View.GONE, View.GONE);
					}
				} else {
					if (!dmPrescription.getRequestStatus().equalsIgnoreCase("5") && !dmPrescription.getRequestStatus().equalsIgnoreCase("6")) {
						if (dmPrescription.getOrderType().equalsIgnoreCase("PA")) {
							applyButtonVisibility(View.GONE, View.INVISIBLE, View.INVISIBLE, false,
									View.GONE, View.VISIBLE, View.GONE);
						} else {
							applyButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, true,
									View.GONE, View.GONE, View.GONE);
						}
					} else {
						if (dmPrescription.getOrderType().equalsIgnoreCase("PA")) {
							applyButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, true,
									View.GONE, View.GONE, View.VISIBLE);
						} else {
							applyButtonVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, true,
									View.GONE, View.GONE, View.GONE);
						}
					}
				}
			}
		}
	}
	@Override
	public void showQuantity(String route) {
		views.titleText.setText(route);
	}
	@Override
	public void setProgressVisible(boolean visible) {
		this.pharmacyHintEnabled = visible;
	}
	@Override
	public void showRoute(String route) {
		views.subtitleText.setText(route);
	}
	@Override
	public void showStrength(String strength) {
		views.descriptionText.setText(strength);
	}
	@Override
	public void showMedicines(final Prescription prescription) {
		alertDialogs.showDialogWithTwoButtons(getString(ResourceIds.cancelRefillTitle), getString(ResourceIds.cancelRefillMessage),
				false,
				getString(ResourceIds.dialogPositive),
				getString(ResourceIds.dialogNegative),
				new DialogHelper2.DialogCallback() {
					@Override
					public void onClick(DialogInterface dlg, int which) {
						dlg.dismiss();
						presenter.cancelRefill(prescription);
					}
				}, null);
	}
	@Override
	public void showMessage(String msg)
	{
		if (baseActivity!=null) {
			baseActivity.showProgress(msg);
		}
	}
	@Override
	public String getDefaultTitle() {
		if (isAdded()) {
			return getString(ResourceIds.prescriptionDetailsTitle);
		}
		return "";
	}
	@Override
	public void showDiagnosis(String diagnosis) {
		views.labelText.setText(diagnosis);
	}
	@Override
	protected void initialize() {
		PrescriptionDetailsComponent.builder().appComponent(PatientAppApplication.getAppComponent(getContext()))
				.prescriptionDetailsModule(new PrescriptionDetailsModule(this)).build().inject(this);
	}
	@Override
	public void showWarning(String warning) {
		views.secondaryText.setText(warning);
	}
	@Override
	public void showPharmacy(DmPharmacy pharmacy) {
		this.pharmacy=pharmacy;
	}
	@Override
	public void onRetry() {
		if (baseActivity!=null)
			baseActivity.dismissProgress();
	}
	@Override
	public void showNotes(final Prescription prescription) {
		if (AndroidVersionChecker.isVersionAtLeast24() && prescription.getLinkedInfo() != null && !prescription.getLinkedInfo().isEmpty()) {
			views.linkCard.setVisibility(View.VISIBLE);
			views.linkedTitleText.setText(prescription.getLinkTitle());
			views.linkText.setLinkTextColor(getContext().getColor(ColorIds.linkColor));
			views.linkText.setMovementMethod(LinkMovementMethod.getInstance());
			views.linkText.setText(prescription.getLinkText());
			Linkify.addLinks(views.linkText, Linkify.WEB_URLS);
			views.linkedInfoText.setText(String.format(getString(ResourceIds.linkedInfoFormat), prescription.getLinkedInfo()));
			views.webViewLink.setOnClickListener(view -> openWebView(prescription, view));
		} else {
			views.linkCard.setVisibility(View.GONE);
		}
	}
	@Override
	public void showStatus(String prescribedDate) {
		String formattedDate = null;
		try {
			formattedDate = DateFormatUtils.reformatDate(prescribedDate, "yyyy-MM-dd", "dd MMM yyyy");
		} catch (InvalidDateFormatException e) {
			e.printStackTrace();
		}
		views.dateText.setText(formattedDate);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears existing items first so only this screen's menu remains after inflating.
		menu.clear();
		inflater.inflate(MenuResources.prescriptionDetails, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view=inflater.inflate(layoutId,null);
		presenter.handleItem(this);
		readArguments();
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
			super.onDestroyView();
			getBaseActivity().hideKeyBoard(views.quantityInput);
			getBaseActivity().dismissProgress();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == ViewIds.actionInfo) {
			if (allowRefillRequest) {
				alertDialogs.showDialogWithTitle(getString(ResourceIds.infoTitle), getString(ResourceIds.refillAllowedInfo));
			} else {
				alertDialogs.showDialogWithTitle(getString(ResourceIds.infoTitle), getString(ResourceIds.refillNotAllowedInfo));
			}
			return true;
		}else if (id == android.R.id.home) {
			try {
				baseActivity.hideKeyBoard(views.quantityInput);
			}catch (Exception e)
			{
				e.printStackTrace();
			}
			host.usesFullScreen();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		alertDialogs = new DialogHelper2(getContext());
		dialogs = new SnackbarHelper(getContext());

	}

	@Override
	public void showDoctor( final Prescription prescription) {
		alertDialogs.showDialogWithTwoButtons(getString(ResourceIds.clearPharmacyTitle), getString(ResourceIds.clearPharmacyMessage),
				false,
				getString(ResourceIds.dialogPositive),
				getString(ResourceIds.dialogNegative),
				new DialogHelper2.DialogCallback() {
					@Override
					public void onClick(DialogInterface dlg, int which) {
						dlg.dismiss();
						presenter.clearPharmacy(prescription);
					}
				}, null);
	}

	@Override
	public void showPharmacyDetails(DmPharmacy pharmacy) {
		if (pharmacy == null) {
			views.clearPharmacyButton.setVisibility(View.GONE);
		} else {
			views.clearPharmacyButton.setVisibility(View.VISIBLE);
		}
		this.pharmacy=pharmacy;
		prescription.setPharmacy(pharmacy);
		hideLoading();
	}
	@Override
	public void hideLoading() {
		views.pharmacyField.setText(pharmacy != null ? pharmacy.getName() : "");
		views.pharmacyField.setHint(pharmacyHintEnabled ? getString(ResourceIds.pharmacyHint) : "");
	}

	@Override
	public void showPharmacyPhone(String phone) {
		if (baseActivity!=null) {
			alertDialogs.showDialogWithTitle(getString(ResourceIds.alertTitle), phone);
		}
	}

	@Override
	public void showPharmacyAddress(String description) {
		views.statusContainer.setVisibility(View.VISIBLE);
		if (description.equalsIgnoreCase("1")) {
			views.statusLabel.setText(getString(ResourceIds.statusCode1Text));
		} else if (description.equalsIgnoreCase("2")) {
			views.statusLabel.setText(getString(ResourceIds.statusCode2Text));
		} else if (description.equalsIgnoreCase("3")) {
			views.statusLabel.setText(getString(ResourceIds.statusCode3Text));
		} else if (description.equalsIgnoreCase("4")) {
			views.statusLabel.setText(getString(ResourceIds.statusCode4Text));
		} else {
			views.statusContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void showPharmacyName(String description) {
		views.typeContainer.setVisibility(View.VISIBLE);
		if (description.equalsIgnoreCase("1") || description.equalsIgnoreCase("5") || description.equalsIgnoreCase("6")) {
			views.typeLabel.setText(getString(ResourceIds.typeGroupOneText));
		} else if (description.equalsIgnoreCase("2") || description.equalsIgnoreCase("4") || description.equalsIgnoreCase("3")) {
			views.typeLabel.setText(getString(ResourceIds.typeGroupTwoText));
		} else {
			views.typeContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void showRefills(Prescription prescription) {
		PharmacyFragment fragment=PharmacyFragment.newInstance(pharmacy,prescription);
		navigationCallbacks.showFragment(fragment, true);
	}

	@Override
	public boolean shouldDismissOnBack() {
		return true;
	}
	/**
	 * Hides the keyboard, then lets the presenter decide the next step from the hint flag, the
	 * refill flag and the prescription.
	 */
	private View.OnClickListener pharmacySelectListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getBaseActivity().hideKeyBoard(views.pharmacyField);
			presenter.showRefillStatus(pharmacyHintEnabled, allowRefillRequest, prescription);
		}
	};
	/**
	 * Ignored after a submit. Otherwise it marks a refill request as active and asks the presenter
	 * to load the prescription.
	 */
	private View.OnClickListener refillClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!pharmacySearchActive) {
				refillRequestActive = true;
				presenter.loadPrescription(prescription);
			}
		}
	};
	/**
	 * Passes the current pharmacy, possibly null, and the prescription to the presenter.
	 */
	private View.OnClickListener viewPharmacyListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			presenter.showPrescriptionPharmacy(pharmacy, prescription);
		}
	};

	/**
	 * Holds every view the fragment touches, looked up once from the inflated root.
	 */
	class ViewHolder {
		private View view;
		TextView secondaryText,refillHintText,descriptionText,subtitleText,titleText,linkedInfoText,linkText,linkedTitleText,labelText,statusLabel,typeLabel,patientLabel,quantityText;
		EditText quantityInput,pharmacyField;
		Button refillButton;
		TextView patientNameText,quantityHint,refillNote;
		ImageView clearQuantityButton,clearPharmacyButton,dosageIcon;
		TextView dateText,dosageLabel;
		PrimaryColorTextView webViewLink;
		CardView linkCard;
		LinearLayout detailsRow,quantityRow,statusContainer,typeContainer,pharmacyRow;

		public ViewHolder(View root) {
			this.view = root;
			bindViews();
		}

		private void bindViews() {
			labelText = (TextView) view.findViewById(ViewIds.labelText);
			quantityText = (TextView) view.findViewById(ViewIds.quantityText);
			statusLabel = (TextView) view.findViewById(ViewIds.statusLabel);
			typeLabel = (TextView) view.findViewById(ViewIds.typeLabel);
			patientLabel = (TextView) view.findViewById(ViewIds.patientLabel);
			quantityInput = view.findViewById(ViewIds.quantityInput);
			pharmacyField = (EditText) view.findViewById(ViewIds.pharmacyField);
			clearQuantityButton = (ImageView) view.findViewById(ViewIds.clearQuantityButton);
			clearPharmacyButton = (ImageView) view.findViewById(ViewIds.clearPharmacyButton);
			dosageIcon = (ImageView) view.findViewById(ViewIds.dosageIcon);
			dateText = (TextView) view.findViewById(ViewIds.dateText);
			dosageLabel = (TextView) view.findViewById(ViewIds.dosageLabel);
			titleText = (TextView) view.findViewById(ViewIds.titleText);
			descriptionText = (TextView) view.findViewById(ViewIds.descriptionText);
			linkText = (TextView) view.findViewById(ViewIds.linkText);
			subtitleText = (TextView) view.findViewById(ViewIds.subtitleText);
			secondaryText = (TextView) view.findViewById(ViewIds.secondaryText);
			refillHintText = (TextView) view.findViewById(ViewIds.refillHintText);
			patientNameText = (TextView) view.findViewById(ViewIds.patientNameText);
			linkedInfoText = (TextView) view.findViewById(ViewIds.linkedInfoText);
			linkedTitleText = (TextView) view.findViewById(ViewIds.linkedTitleText);
			webViewLink = (PrimaryColorTextView) view.findViewById(ViewIds.webViewLink);
			refillButton = (Button) view.findViewById(ViewIds.refillButton);
			pharmacyRow = (LinearLayout) view.findViewById(ViewIds.pharmacyRow);
			linkCard = (CardView) view.findViewById(ViewIds.linkCard);
			detailsRow = (LinearLayout) view.findViewById(ViewIds.detailsRow);
			quantityRow = (LinearLayout) view.findViewById(ViewIds.quantityRow);
			statusContainer = (LinearLayout) view.findViewById(ViewIds.statusContainer);
			typeContainer = (LinearLayout) view.findViewById(ViewIds.typeContainer);
			quantityHint = (TextView) view.findViewById(ViewIds.quantityHint);
			refillNote = (TextView) view.findViewById(ViewIds.refillNote);
		}
	}
	/**
	 * Makes the quantity field focusable both by touch and by keyboard.
	 */
	private View.OnClickListener editFocusListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			views.quantityInput.setFocusableInTouchMode(true);
			views.quantityInput.setFocusable(true);
		}
	};
	/**
	 * Ignored after a refill-note click. Otherwise it marks the submit and sends the trimmed
	 * quantity, the current pharmacy and the prescription to presenter.requestRefill.
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!refillRequestActive) {
				pharmacySearchActive = true;
				presenter.requestRefill(views.quantityInput.getText().toString().trim(),pharmacy,prescription);
			}
		}
	};
}
