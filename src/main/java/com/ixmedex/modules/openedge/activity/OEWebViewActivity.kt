/*
 * Opens the hosted payment page in OEWebViewFragment. A caller passes the page URL, the return
 * URL, an optional order id, a televisit id and a transaction type, and startWithOrderId packs
 * them into extras. onCreate reads them back, putting "" in place of a missing string and
 * PAYMENT_REQUEST in place of a missing type, then creates the fragment. handlesBackPress tells
 * BaseActivity whether the fragment in the container takes the back press.
 */
package com.ixmedex.modules.openedge.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.ixmedex.commonutils.base.BaseActivity
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.callbacks.ComponentProvider
import com.ixmedex.modules.dagger.components.AppComponent
import com.ixmedex.modules.openedge.fragments.OEWebViewFragment

/**
 * Hosts OEWebViewFragment, which shows the card gateway's hosted page. Back (and the toolbar's
 * up arrow) go to the fragment first: it asks before leaving the page and voids the order.
 */
class OEWebViewActivity : BaseActivity<OEWebViewActivity>(), ComponentProvider, BaseActivity.BackHandler {

    companion object {
        private const val EXTRA_URL = "oehp_url"
        private const val EXTRA_RETURN_URL = "return_url"
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_TELEVISIT_ID = "televisit_id"
        private const val EXTRA_TRANSACTION_TYPE = "transaction_type"

        /** The same companion under the name some callers use. */
        @JvmField
        val launcher = this

        /**
         * Goes through startWithOrderId with "" as the order id, so the fragment receives an empty
         * order id.
         */
        fun start(activity: Activity, url: String, returnUrl: String, televisitId: String,
                  type: OEWebViewFragment.TransactionType) {
            startWithOrderId(activity, url, returnUrl, "", televisitId, type)
        }

        fun startWithOrderId(activity: Activity, url: String, returnUrl: String, orderId: String,
                             televisitId: String, type: OEWebViewFragment.TransactionType) {
            val intent = Intent(activity, OEWebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_RETURN_URL, returnUrl)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_TELEVISIT_ID, televisitId)
            intent.putExtra(EXTRA_TRANSACTION_TYPE, type)
            activity.startActivity(intent)
        }
    }

    override fun getComponent(): AppComponent {
        return PatientAppApplication.getAppComponent(this)
    }

    /**
     * True only when the container holds an OEWebViewFragment whose usesFullScreen returns true.
     * With no fragment, or a fragment of another type, the result is false.
     */
    override fun handlesBackPress(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.fragment_container)
        return fragment is OEWebViewFragment && fragment.usesFullScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_openedge)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(ThemeColors.getInstance().getOrangeColor())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Going through onBackPressed instead of finish gives the up arrow the same path as the
        // back key. A plain finish here would skip the fragment's handling.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Built only on a fresh start, because after a recreation the restored fragment keeps its
        // own arguments.
        if (savedInstanceState == null) {
            val extras = intent.extras
            val type = extras?.getSerializable(EXTRA_TRANSACTION_TYPE) as OEWebViewFragment.TransactionType?
                ?: OEWebViewFragment.TransactionType.PAYMENT_REQUEST
            replaceFragment(ViewIds.fragment_container, OEWebViewFragment.newInstance(
                extras?.getString(EXTRA_URL) ?: "", extras?.getString(EXTRA_RETURN_URL) ?: "",
                extras?.getString(EXTRA_ORDER_ID) ?: "", extras?.getString(EXTRA_TELEVISIT_ID) ?: "", type))
        }
    }
}
