package com.ixmedex.modules.todaysvisit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.integration.android.IntentIntegrator

/**
 * Scans the check-in QR code that the clinic shows at the front desk and hands its text back to
 * the caller as [extraContent] (RESULT_OK), or RESULT_CANCELED when the patient backs out.
 */
class ScannerActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val extraContent = "SCAN_CONTENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setBeepEnabled(false)
                .setOrientationLocked(true)
                .initiateScan()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra(extraContent, result.contents))
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
