/*
 * Shows the server's patient forms page in a WebView and closes once the page signals it is done.
 * onCreate reads a parcelled request from the intent and builds request headers from it, falling
 * back to session values. It then configures the WebView and installs a WebViewClient and a
 * WebChromeClient, and loads the forms URL. A close.php navigation or an accepted JavaScript
 * confirm ends the activity through finishWithResult. Pages that open new windows get a
 * full-screen dialog holding its own WebView. The toolbar's up button finishes only after the user
 * accepts a confirmation dialog.
 */
package com.ixmedex.modules.newforms.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.ixmedex.commonutils.callbacks.EnabledCheck
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents
import com.ixmedex.commonutils.parent.InitializingActivity
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.modules.R
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.databinding.ToolbarWebBinding
import com.ixmedex.modules.databinding.WebToolbarBinding
import com.ixmedex.modules.newforms.model.datamodel.DmFormURLRequest
import com.ixmedex.modules.utils.AppUtils

@SuppressLint("SetJavaScriptEnabled")
internal class NewFormsActivity : InitializingActivity<NewFormsActivity>(), EnabledCheck {
    private var patientToken: String? = ""
    private lateinit var binding: ToolbarWebBinding
    /**
     * Stays null until onCreate reads the intent extra, and remains null if the extra is absent;
     * every derived header then takes its null or fallback value.
     */
    private var formUrlRequest: DmFormURLRequest? = null
    private var officeId: String? = ""
    private var productId: String? = ""
    override fun initViews() {
    }

    /**
     * Only the event name is filled in, taken from the enum constant's toString.
     */
    private fun logFirebaseEvent(eventType: AnalyticsEvent) {
        AnalyticsManager.getInstance(this).logEvent(
            FireBaseEvents().also {
                it.eventName = eventType.toString()
            }
        )
    }

    /**
     * Result codes 1 to 4 mirror openedFrom, so openedFrom 3 gives setResult(3). Any other value,
     * or a null request, skips setResult and finishes with the activity's existing result,
     * RESULT_CANCELED by default.
     */
    private fun finishWithResult() {
        val intent = Intent()
        if (formUrlRequest?.openedFrom == 1) {
            intent.putExtra("opened_from", 1)
            setResult(1)
        } else if (formUrlRequest?.openedFrom == 3) {
            intent.putExtra("opened_from", 3)
            setResult(3)
        } else if (formUrlRequest?.openedFrom == 2) {
            intent.putExtra("opened_from", 2)
            setResult(2)
        } else if (formUrlRequest?.openedFrom == 4) {
            intent.putExtra("opened_from", 4)
            setResult(4)
        }
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_new_forms)
        binding.toolbar.setBackgroundColor(ThemeColors.getInstance().orangeColor)
        window.statusBarColor = AppUtils.withAlpha(ThemeColors.getInstance().orangeColor, 0.9f)
        binding.toolbar.title = "Forms to be signed"
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Null when the launching intent carries no form_url_bundle extra.
        formUrlRequest = intent.getParcelableExtra("form_url_bundle")
        // Only an exactly empty token falls back to the session token; a null token, or a missing
        // request, stays null.
        patientToken = if (formUrlRequest?.patientToken.equals("")) Session.getInstance().token ?: "" else formUrlRequest?.patientToken
        officeId = formUrlRequest?.officeId
        // Only an exactly empty productId becomes "30"; a null one stays null, unlike checkInId
        // below.
        productId = if (formUrlRequest?.productId.equals("")) "30" else formUrlRequest?.productId
        val patientId = Session.getInstance().patientId ?: ""
        // TextUtils.isEmpty treats null and "" alike, so both become "0".
        val checkInId = if (TextUtils.isEmpty(formUrlRequest?.checkInId)) "0" else formUrlRequest?.checkInId
        val visitId = formUrlRequest?.scheduleId ?: ""

        // Header values can be null when the request or its fields are missing.
        val headers = hashMapOf(
            "patient-token" to patientToken,
            "product-id" to productId,
            "office-id" to officeId,
            "emp-id" to formUrlRequest?.empId,
            "patient-id" to patientId,
            "checkin-id" to checkInId,
            "schedule-id" to visitId
        )
        // Hidden again in onPageFinished.
        binding.progressBar.visibility = View.VISIBLE
        val webSettings: WebSettings = binding.webView.settings
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        // With multiple windows enabled, window.open and target=_blank requests reach
        // onCreateWindow below instead of loading in place.
        webSettings.setSupportMultipleWindows(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.domStorageEnabled = true
        // Each load goes to the network, so form state always comes from the server.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Reaching close.php ends the forms flow
                if (url.toString().contains("close.php")) {
                    val link: Uri = Uri.parse(url)
                    // A missing parameter gives null, and null.equals("1") is false, so only
                    // isSigned=1 logs the signed event; any close.php URL, such as one with
                    // isSigned=0, still finishes.
                    val isSigned = link.getQueryParameter("isSigned")
                    if (isSigned.equals("1")) {
                        logFirebaseEvent(AnalyticsEvent.ACTION_FORMS_SIGNED)
                    }
                    finishWithResult()
                }
                // The superclass call still runs after finishWithResult has started finishing.
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            // Every navigation is loaded into this same view and reported as handled, but these
            // loads carry no custom headers.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(request?.url.toString())
                return true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?,
            ): Boolean {
                val popupBinding: WebToolbarBinding
                // Each new window gets its own full-screen dialog and WebView; nothing keeps a
                // reference to them once dismissed.
                val popUpDialog = Dialog(this@NewFormsActivity, R.style.FullScreenDialog)
                popupBinding = DataBindingUtil.inflate(layoutInflater, R.layout.forms_bottom_sheet_dialog, null, false)
                val webView = popupBinding.webView
                val toolbar = popupBinding.toolbar
                popUpDialog.setContentView(popupBinding.root)
                popUpDialog.window?.statusBarColor = AppUtils.withAlpha(ThemeColors.getInstance().orangeColor, 0.9f)
                webView.settings.javaScriptEnabled = true
                // A plain WebViewClient keeps links clicked in the pop-up inside the pop-up's
                // view.
                webView.webViewClient = WebViewClient()
                // The new WebView has to be put into the transport before sendToTarget; the
                // opener's WebView then loads the new window's content into it.
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = webView
                resultMsg.sendToTarget()
                toolbar.title = "Forms to be signed"
                toolbar.setTitleTextColor(getColor(R.color.toolbar_title_text))
                toolbar.setBackgroundColor(ThemeColors.getInstance().orangeColor)
                // The navigation icon walks back through the pop-up's history and dismisses the
                // dialog only at its first page.
                toolbar.setNavigationOnClickListener { if (webView.canGoBack()) webView.goBack() else popUpDialog.dismiss() }
                // Not cancelable, so outside touches do nothing and back presses reach only the
                // key listener below.
                popUpDialog.setCancelable(false)
                // Back is consumed; acting only on non-DOWN events handles each press once.
                popUpDialog.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action != KeyEvent.ACTION_DOWN) if (webView.canGoBack()) webView.goBack() else popUpDialog.dismiss()
                    // Returning true for every back event, down or up, keeps the dialog's default
                    // back handling from running.
                    keyCode == KeyEvent.KEYCODE_BACK
                }
                popUpDialog.show()
                return true
            }

            // Returning true tells the WebView the alert is handled; OK or cancelling both
            // confirm, so the page's script continues. The dialog is not shown while the activity
            // is finishing, and a BadTokenException from an invalid window is ignored.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                val dialog = AlertDialog.Builder(this@NewFormsActivity)
                    .setTitle(message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
                    .setOnCancelListener { result.confirm() }
                    .create()
                try {
                    if (!this@NewFormsActivity.isFinishing) dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                }
                return true
            }

            // OK finishes the activity through finishWithResult and then confirms, so the page's
            // confirm() returns true; Cancel or backing out returns false.
            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
                AlertDialog.Builder(this@NewFormsActivity)
                    .setTitle(message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        finishWithResult()
                        // Runs after finish() has only been requested, so the page still receives
                        // the answer.
                        result.confirm()
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> result.cancel() }
                    .setOnCancelListener { result.cancel() }
                    .create()
                    .show()
                return true
            }
        }
        var baseURL = Session.getInstance().serverUrl
        // A server URL ending in mservices/apps.php/ ends in ims/forms?showForms=P after the
        // replacement; a URL without that segment loads unchanged.
        baseURL = baseURL.replace("mservices/apps.php/", "ims/forms?showForms=P")
        // The headers go only with this first request; later navigations through
        // shouldOverrideUrlLoading omit them.
        binding.webView.loadUrl(baseURL, headers)
    }

    /**
     * The up arrow does not finish directly but opens the confirmation dialog in isEnabled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                isEnabled()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Always returns true right after showing the dialog; the activity finishes only from the
     * positive button, and the negative button has no listener, so it only closes the dialog.
     */
    override fun isEnabled(): Boolean {
        DialogUtils.showConfirmDialog(
            this,
            getString(R.string.confirm_exit_title),
            getString(R.string.confirm_exit_message),
            false,
            getString(R.string.dialog_positive),
            getString(R.string.dialog_negative),
            { dialog, _ ->
                Intent().putExtra("opened_from", 0)
                finish()
                dialog.dismiss()
            }, null)
        return true
    }

    companion object
}
