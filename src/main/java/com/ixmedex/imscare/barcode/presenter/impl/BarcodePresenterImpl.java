/*
 * Sits between BarcodeScreen and BarcodeModel: screen requests go to the model with this object
 * passed as the BarcodeView, and the model's callbacks are forwarded unchanged to the screen.
 */
package com.ixmedex.imscare.barcode.presenter.impl;

import android.graphics.Bitmap;

import com.ixmedex.imscare.barcode.model.BarcodeModel;
import com.ixmedex.imscare.barcode.presenter.BarcodePresenter;
import com.ixmedex.imscare.barcode.presenter.BarcodeView;
import com.ixmedex.imscare.barcode.view.BarcodeScreen;

public class BarcodePresenterImpl implements BarcodePresenter, BarcodeView {

    BarcodeModel model;
    BarcodeScreen view;

    public BarcodePresenterImpl(BarcodeScreen view, BarcodeModel model) {
        this.model = model;
        this.view = view;
    }

    /**
     * This method and showBarcodeText use view without a null check, unlike showNoBarcode, so the
     * screen must still be set when the model calls back.
     */
    @Override
    public void showBarcode(Bitmap bitmap) {
        view.showBarcode(bitmap);
    }

    @Override
    public void showBarcodeText(String barcodeText) {
        view.showBarcodeText(barcodeText);
    }

    @Override
    public void loadPatientBarcode() {
        model.loadPatientBarcode(this);
    }

    @Override
    public void generateBarcode(String barcodeId) {
        model.generateBarcode(this, barcodeId);
    }

    @Override
    public void showNoBarcode() {
        if(view != null)
            view.showNoBarcode();
    }

}
