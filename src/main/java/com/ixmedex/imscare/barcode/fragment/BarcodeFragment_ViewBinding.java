/*
 * Connects BarcodeFragment's fields to views in an inflated layout and wires the generate button
 * to generateBarcode. ButterKnife.bind, called from onViewCreated, finds this class by name and
 * constructs it. unbind reverses this once, nulling every field and detaching the click listener.
 */
package com.ixmedex.imscare.barcode.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.imscare.R;

public class BarcodeFragment_ViewBinding implements Unbinder {
    private BarcodeFragment target;

    private View generateButton;

    /**
     * Each lookup throws IllegalStateException if the id is missing from the layout or the view
     * has another type, so the layout and the fields must stay in step.
     */
    @UiThread
    public BarcodeFragment_ViewBinding(final BarcodeFragment target, View source) {
        this.target = target;

        View view;
        target.mImageBarcode = Utils.findRequiredViewAsType(source, R.id.imgBarcode, "field 'mImageBarcode'", ImageView.class);
        target.mImgQrcode = Utils.findRequiredViewAsType(source, R.id.imgQrcode, "field 'mImgQrcode'", ImageView.class);
        target.mTxtBarcodeNumber = Utils.findRequiredViewAsType(source, R.id.txtBarcodeNumber, "field 'mTxtBarcodeNumber'",
                TextView.class);
        target.mTxtDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTxtDescription'",
                TextView.class);
        target.tlBarcode = Utils.findRequiredViewAsType(source, R.id.tlBarcode, "field 'tlBarcode'",
                TextInputLayout.class);
        target.etBarcodeInput = Utils.findRequiredViewAsType(source, R.id.etBarcode, "field 'etBarcodeInput'",
                TextInputEditText.class);
        // The button is looked up once, cast for the field, and kept as generateButton so unbind
        // can remove its listener. DebouncingOnClickListener drops further clicks until its posted
        // reset runs on the main thread, so a double tap generates only once.
        view = Utils.findRequiredView(source, R.id.btnGenerate, "field 'btnGenerate' and method 'generateBarcode'");
        target.btnGenerate = Utils.castView(view, R.id.btnGenerate, "field 'btnGenerate'", Button.class);
        generateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.generateBarcode(clickedView);
            }
        });
        target.llBarcode = Utils.findRequiredViewAsType(source, R.id.generate_barcode, "field 'llBarcode'",
                LinearLayout.class);
    }

    /**
     * A second call throws because target is already null. Clearing the fields and the listener
     * means the fragment and the button no longer hold references to each other.
     */
    @Override
    @CallSuper
    public void unbind() {
        BarcodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageBarcode = null;
        target.mImgQrcode = null;
        target.mTxtBarcodeNumber = null;
        target.mTxtDescription = null;
        target.tlBarcode = null;
        target.etBarcodeInput = null;
        target.btnGenerate = null;
        target.llBarcode = null;

        generateButton.setOnClickListener(null);
        generateButton = null;
    }
}
