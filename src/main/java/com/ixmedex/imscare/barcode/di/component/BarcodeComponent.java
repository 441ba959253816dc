/*
 * Declares the single entry point that fills a BarcodeFragment's dependencies.
 */
package com.ixmedex.imscare.barcode.di.component;

import com.ixmedex.imscare.barcode.fragment.BarcodeFragment;

public interface BarcodeComponent {
    void inject(BarcodeFragment activity);
}
