/*
 * Actions a barcode screen triggers: load the patient's barcode or render one.
 */
package com.ixmedex.imscare.barcode.presenter;

public interface BarcodePresenter {
    void loadPatientBarcode();
    void generateBarcode(String barcodeId);
}
