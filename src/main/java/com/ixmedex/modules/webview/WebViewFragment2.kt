/*
 * Shows a URL from its arguments in a JavaScript-enabled web view under the discount card title,
 * and registers itself with a parent PrescriptionDetailsContainerFragment. Arguments are read in
 * onCreate. The binding is inflated and the parent is hooked up in onCreateView. The web view is
 * configured and loaded in onViewCreated, so the binding exists before setupWebView runs. The
 * options menu is emptied, and the home button goes to the parent's usesFullScreen.
 */
package com.ixmedex.modules.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.modules.R
import com.ixmedex.modules.databinding.LoadingWebBinding
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.FragmentCallback
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsContainerFragment

class WebViewFragment2 : InitializingFragment<WebViewFragment2>() {

    private var fragmentCallback: PrescriptionDetailsContainerFragment? = null
    private var loadUrl: String? = null
    private var backUrl: String? = null
    private var callback: FragmentCallback? = null

    companion object {
        @JvmStatic
        fun createInstance(loadURL: String, backUrl: String?): WebViewFragment2 {
            val fragment = WebViewFragment2()
            val bundle = Bundle()
            bundle.putString("load_url", loadURL)
            bundle.putString("back_url", backUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.presc_label_discount_card)
    }

    override fun initialize() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts into menu callbacks, which lets onCreateOptionsMenu clear the host's items.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            loadUrl = arguments!!.getString("load_url")
            backUrl = arguments!!.getString("back_url")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already in the menu, so this screen shows no option items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoadingWebBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<LoadingWebBinding>(
            inflater,
            R.layout.frag_web_view,
            container,
            false
        )
        // Runs on every view creation, so setChildFragment is called again each time the view is
        // rebuilt.
        attachCallback()
        val supportActionBar = baseActivity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = getDefaultTitle()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Without a container parent, fragmentCallback is null and the call is skipped, but
            // the event is still reported as consumed.
            fragmentCallback?.usesFullScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    private fun setupWebView() {
        // Colour 0 is fully transparent, so whatever is behind the web view shows through before
        // content draws.
        binding.webView.setBackgroundColor(0)
        // The client shows progressBar while each page loads and hides it once loading finishes.
        binding.webView.webViewClient = ProgressWebViewClient(
            binding.progressBar,
            backUrl
        )
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = NoOpWebChromeClient()
        if (loadUrl != null) {
            binding.webView.loadUrl(loadUrl!!)
        }
        val url = loadUrl
        // Example: a blank URL such as "   " gives setLoadingState(true), which shows only
        // messageView. A non-blank URL gives false, which shows the web view and progress bar.
        setLoadingState(url.isNullOrBlank())
    }

    // When true, the web view and progress bar are hidden and the message view is shown
    fun setLoadingState(isLoading: Boolean) {
        binding.webView.visibility = if (isLoading) View.GONE
        else View.VISIBLE
        binding.progressBar.visibility = if (isLoading) View.GONE
        else View.VISIBLE
        binding.messageView.visibility = if (isLoading) View.VISIBLE
        else View.GONE
    }

    fun attachCallback() {
        // as? yields null when there is no parent or the parent is another type, leaving both
        // callback fields null.
        val fragment = parentFragment as? PrescriptionDetailsContainerFragment
        fragmentCallback = fragment
        if (fragment is FragmentCallback) {
            callback = fragment as FragmentCallback
        }
        fragment?.setChildFragment(this)
    }
}
