/*
 * Callbacks the barcode model uses to deliver a bitmap, its text, or absence.
 */
package com.ixmedex.imscare.barcode.presenter;

import android.graphics.Bitmap;

public interface BarcodeView {
    void showBarcode(Bitmap bitmap);

    void showBarcodeText(String barcodeText);

    void showNoBarcode();
}
