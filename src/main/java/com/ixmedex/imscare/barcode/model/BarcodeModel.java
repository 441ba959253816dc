/*
 * Contract for turning barcode text into a bitmap and text, delivered through the given
 * BarcodeView callbacks.
 */
package com.ixmedex.imscare.barcode.model;

import com.ixmedex.imscare.barcode.presenter.BarcodeView;

public interface BarcodeModel {
    void generateBarcode(BarcodeView presenter, String barcode);
    void loadPatientBarcode(BarcodeView presenter);

}
