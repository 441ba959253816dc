/*
 * Display operations the barcode presenter forwards model results to.
 */
package com.ixmedex.imscare.barcode.view;

import android.graphics.Bitmap;

public interface BarcodeScreen {

    void showBarcode(Bitmap bitmap);

    void showBarcodeText(String barcodeText);

    void showNoBarcode();
}
