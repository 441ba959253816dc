/*
 * Encodes barcode text as a CODE_128 bitmap sized from screen density and pushes the bitmap and
 * its text to a BarcodeView. Each public entry point first stores the given view in the shared
 * presenter field, and the render step then reads that field, so the store must come first. The
 * patient path takes the barcode from the PatientProfile and reports showNoBarcode when it is
 * absent. Constructing the object also logs a barcode-view analytics event.
 */
package com.ixmedex.imscare.barcode.model.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.imscare.barcode.model.BarcodeModel;
import com.ixmedex.imscare.barcode.presenter.BarcodeView;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.session.SessionPrefs;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeModelImpl implements BarcodeModel {

    /**
     * Set by both public entry points and read by renderBarcode, so it stays null until one of
     * them has run.
     */
    BarcodeView presenter;
    private final PatientProfile patientProfile;
    Context context;

    public BarcodeModelImpl(Context context, PatientProfile patientProfile) {
        this.patientProfile = patientProfile;
        // Assigned before the analytics call below, which reads this field.
        this.context = context;
        logScreenEvent(AnalyticsEvent.VIEW_BARCODE);
    }

    private void renderBarcode(String currentBarcode) {
        if (currentBarcode != null && currentBarcode.length() != 0) {

            try {
                int size;
                Bitmap bitmap;
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                final int densityDpi = displayMetrics.densityDpi;

                // The context must be a BaseActivity; any other Context fails this cast with
                // ClassCastException.
                Display display = ((BaseActivity)context).getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // Width is four times the density and height twice it: at 160 dpi the requested
                // size is 640 by 320 pixels.
                size = 4*densityDpi;
                bitmap = encodeBitmap(currentBarcode, BarcodeFormat.CODE_128, size, 2*densityDpi);
                // Called even with a null bitmap, so the view must accept null; the text is then
                // cleared instead of shown.
                presenter.showBarcode(bitmap);

                if(bitmap != null)
                    presenter.showBarcodeText(currentBarcode);
                else
                    presenter.showBarcodeText("");

            } catch (WriterException e) {
                e.printStackTrace();
            }
        } else {
            // Null or empty input only clears the text and never calls showBarcode.
            presenter.showBarcodeText("");
        }
    }

    // UTF-8 is only requested when the text has characters outside ISO-8859-1
    private static String chooseCharacterSet(CharSequence contents) {
        // Scans UTF-16 chars and stops at the first one above 0xFF; é (0xE9) keeps the result
        // null, while any char from 0x100 up selects UTF-8.
        for (int codePoint = 0; codePoint < contents.length(); codePoint++) {
            if (contents.charAt(codePoint) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    Bitmap encodeBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) throws WriterException {
        if(contents == null){
            return null;
        }
        String characterSet = chooseCharacterSet(contents);
        Map<EncodeHintType, Object> hints = null;
        if (characterSet != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix barCodeMatrix = null;
        try {
            barCodeMatrix = writer.encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        // Sizes come from the matrix, not the request, so the pixel buffer always matches it.
        int width = barCodeMatrix.getWidth();
        int height = barCodeMatrix.getHeight();

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major fill: with width 640, point (3, 2) goes to index 2*640+3 = 1283, matching
            // the stride given to setPixels.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = barCodeMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private void logScreenEvent(AnalyticsEvent screenView) {
        FireBaseEvents events = new FireBaseEvents();
        events.setEventName(screenView.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(events);
    }

    @Override
    public void generateBarcode(BarcodeView presenter, String barcodeNumber) {
        this.presenter = presenter;
        renderBarcode(barcodeNumber);
    }

    @Override
    public void loadPatientBarcode(BarcodeView presenter) {
        this.presenter = presenter;

        SessionPrefs.isBarcodeEnabled(context);

        // isEmpty is true for both null and an empty string, so either case ends in showNoBarcode.
        if (!TextUtils.isEmpty(patientProfile.getBarcode())) {
            renderBarcode(patientProfile.getBarcode());

        } else if (TextUtils.isEmpty(patientProfile.getBarcode())) {
            this.presenter.showNoBarcode();
        }
    }

}
