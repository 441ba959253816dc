/*
 * Screen that shows the barcode layout under an orange toolbar with an up button. On creation it
 * inflates the layout and then styles the toolbar, which must come after setContentView so the
 * toolbar view can be found.
 */
package com.ixmedex.imscare.barcode

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.ixmedex.commonutils.base.BaseActivity
import com.ixmedex.imscare.R
import com.ixmedex.imscare.ResourceIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.utils.AppUtils

class BarcodeActivity : BaseActivity<BarcodeActivity>() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_barcode)

		setupToolbar()
	}

	/**
	 * Selecting the up arrow (android.R.id.home) closes the screen; the method returns false for
	 * every item, that one included.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish()
		}

		return false
	}

	// Tints the toolbar and the status bar with the theme colour and enables the up button.
	private fun setupToolbar() {
		val toolbar = findViewById<Toolbar>(ResourceIds.VIEW_ID)
		toolbar.setBackgroundColor(ThemeColors.instance.orangeColor)
		setSupportActionBar(toolbar)
		// Set only when a support action bar exists, so the up arrow is enabled just in that case.
		if (supportActionBar != null) {
			supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		}
		// The status bar gets the same orange as the toolbar, at 0.9 alpha.
		getWindow().setStatusBarColor(AppUtils.withAlpha(ThemeColors.instance.orangeColor, 0.9f))
	}
}
