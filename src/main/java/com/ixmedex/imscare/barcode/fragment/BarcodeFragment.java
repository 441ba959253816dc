/*
 * Shows a barcode screen with an input field, a generate button, and image and text views for the
 * result. initialize builds the barcode component and injects the layout id and presenter, and
 * onCreateView inflates that layout. onViewCreated binds the views with ButterKnife, asks the
 * presenter to load the patient barcode, then may auto-fill a saved login barcode and press
 * generate. The BarcodeScreen methods update the image, the text or the no-barcode state.
 */
package com.ixmedex.imscare.barcode.fragment;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.barcode.di.component.DaggerBarcodeComponent;
import com.ixmedex.imscare.barcode.di.module.BarcodeModule;
import com.ixmedex.imscare.barcode.presenter.BarcodePresenter;
import com.ixmedex.imscare.barcode.view.BarcodeScreen;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.session.SessionPrefs;

public class BarcodeFragment extends InitializingFragment<BarcodeFragment> implements BarcodeScreen {

    @BindView(R.id.btnGenerate)
    Button btnGenerate;

    @BindView(R.id.imgBarcode)
    ImageView mImageBarcode;

    @BindView(R.id.imgQrcode)
    ImageView mImgQrcode;

    @BindView(R.id.txtBarcodeNumber)
    TextView mTxtBarcodeNumber;

    @BindView(R.id.tvDescription)
    TextView mTxtDescription;

    @BindView(R.id.tlBarcode)
    TextInputLayout tlBarcode;

    @BindView(R.id.etBarcode)
    TextInputEditText etBarcodeInput;

    @BindView(R.id.generate_barcode)
    LinearLayout llBarcode;

    int layoutRes;

    BarcodePresenter presenter;

    private DialogHelper2 utils;
    private boolean fromDashboard = false;

    /**
     * The false default is overwritten only when the key is present, so a fragment built without
     * arguments behaves as if not opened from the dashboard.
     */
    private void readArguments() {
        BaseBundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("IS_FROM_DASHBOARD")) {
            fromDashboard = arguments.getBoolean("IS_FROM_DASHBOARD");
        }
    }

    private void autoFillBarcode() {
        loadSavedBarcode();
    }

    private void clearInput() {

    }

    /**
     * Setting the dashboard flag makes loadSavedBarcode skip its auto-fill.
     */
    public static Fragment newInstanceFromDashboard() {
        Bundle args = new Bundle();
        args.putBoolean("IS_FROM_DASHBOARD", true);

        Fragment fragment = new BarcodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early when opened from the dashboard or when the saved login text is empty.
     * Otherwise it fills the input, shows the text and clicks the button, which runs
     * generateBarcode with that text through the bound click listener.
     */
    private void loadSavedBarcode() {
        String barcodeToAutoFill = SessionPrefs.getBarcodeLoginText(requireContext());
        if (fromDashboard || barcodeToAutoFill.isEmpty()) {
            return;
        }
        etBarcodeInput.setText(barcodeToAutoFill);
        showBarcodeText(barcodeToAutoFill);
        btnGenerate.performClick();
    }

    @Override
    public void showBarcode(Bitmap barcode) {
        mImageBarcode.setVisibility(View.VISIBLE);
        mImageBarcode.setImageBitmap(barcode);
    }

    /**
     * Does nothing unless barcodes are enabled in session preferences. An empty or null text is
     * replaced by the no-barcode alert and both images are hidden, so passing "" gives the
     * showNoBarcode screen plus a hidden QR image.
     */
    @Override
    public void showBarcodeText(String barcodeText) {
        if (SessionPrefs.isBarcodeEnabled(requireContext())) {
            mTxtBarcodeNumber.setText(barcodeText);
            mTxtBarcodeNumber.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(barcodeText)) {
                mTxtBarcodeNumber.setText(getString(R.string.alert_no_barcode));
                mImageBarcode.setVisibility(View.GONE);
                mImgQrcode.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.barcode_title);
    }

    @Override
    public boolean shouldDismissOnBack() {
        return getResources().getBoolean(R.bool.show_up_back_button);
    }


    /**
     * onCreateView and onViewCreated read the layoutRes and presenter fields this fills, so it has
     * to run before them.
     */
    @Override
    protected void initialize() {
        DaggerBarcodeComponent.builder()
                .setAppComponent(PatientAppApplication.getAppComponent(baseActivity))
                .setBarcodeModule(new BarcodeModule(this))
                .build()
                .inject(this);
    }

    /**
     * The annotation carries no id; the binding class attaches this method to btnGenerate. It
     * hides the keyboard and hands the typed text, as it is, to the presenter.
     */
    @OnClick
    public void generateBarcode(View view) {
        String barcode = etBarcodeInput.getText().toString();
        baseActivity.hideKeyBoard(view);
        presenter.generateBarcode(barcode);
        clearInput();
    }

    /**
     * Arguments are read here, before any view exists, so fromDashboard is set by the time
     * onViewCreated triggers the auto-fill.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new DialogHelper2(baseActivity);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the host activity implements ResultCallback, its onFailure receives this fragment
        // every time the fragment starts.
        if (getBaseActivity() instanceof ResultCallback) {
            ResultCallback resultCallback = (ResultCallback) getBaseActivity();
            resultCallback.onFailure(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because the screen methods and the auto-fill write to them.
        // Auto-fill runs after loadPatientBarcode, so its text and click come last.
        ButterKnife.bind(this, view);
        presenter.loadPatientBarcode();

        autoFillBarcode();
    }

    /**
     * Unlike an empty showBarcodeText, this ignores the barcode-enabled preference and hides only
     * the barcode image, leaving the QR image as it was.
     */
    @Override
    public void showNoBarcode() {
        mTxtBarcodeNumber.setText(getString(R.string.alert_no_barcode));
        mImageBarcode.setVisibility(View.GONE);
        mTxtBarcodeNumber.setVisibility(View.VISIBLE);
    }
}
