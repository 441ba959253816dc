/*
 * Shows a CCDA document for the session's patient in a WebView, for a date range passed in through
 * newInstance arguments. Dependencies, including the layout id, are injected in initialize, which
 * has to run before onCreateView reads mINTlayout. onViewCreated copies both dates from the
 * arguments and only then calls setupWebView, because building the URL reads both lateinit date
 * fields. The WebView client shows a progress bar while a page loads and hides it when loading
 * finishes.
 */
package com.ixmedex.modules.ccda.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.ccda.di.components.CcdaComponentFactory
import com.ixmedex.modules.ccda.di.modules.CcdaModule
import java.net.URLEncoder
import java.nio.charset.Charset

class CcdaFragment : InitializingFragment<CcdaFragment>() {

    /**
     * Set by injection; reading it before initialize has run throws, because it is lateinit.
     */
    lateinit var mINTlayout: Integer

    /**
     * Dates keep their slashes here and are sent with each slash replaced by a dash, so a/b/c goes
     * out as a-b-c.
     */
    lateinit var mStrFromDate: String
    lateinit var mStrToDate: String

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        with(requireView().findViewById(ViewIds.web_view_ccda) as WebView) {

            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // The bar is looked up through the fragment's view on each callback, so
                    // nothing happens once the view is gone.
                    this@CcdaFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar_ccda)?.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView, url: String) {
                    this@CcdaFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar_ccda)?.visibility = View.GONE
                }
            }

            settings.javaScriptEnabled = true
            webChromeClient = WebChromeClient()
            settings.builtInZoomControls = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // The patient id is sent Base64-encoded (UTF-8 bytes) as patient_id.
            val key = Session.getInstance()?.patientId ?: ""

            // Base64 output can contain +, / and =, so it is URL-encoded again before it goes into
            // the query string.
            var base64 = URLEncoder.encode(Base64.encodeToString(key.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP), "UTF-8")
            var host = Session.getInstance().features.patientNote
            // Keeps only the text before the first /general, so x/general/y becomes x and the
            // service path is added to that.
            if (host.contains("/general")) {
                val first = host.split("/general")[0]
                host = first
            }
            val url = host + "/mservices/med_ccda.php?patient_id=$base64&token=${Session.getInstance().token}&from_date=${mStrFromDate.replace("/","-")}&to_date=${mStrToDate.replace("/","-")}"
            loadUrl(url)
        }
    }

    companion object {

        /**
         * The dates travel in the arguments bundle under from_date and to_date, which
         * onViewCreated reads back.
         */
        fun newInstance(mStrFromDate: String, mStrToDate: String): CcdaFragment {

            return with(CcdaFragment()) {

                arguments = Bundle().apply {
                    putString("from_date", mStrFromDate)
                    putString("to_date", mStrToDate)
                }

                this
            }
        }
    }

    override fun initialize() {

        CcdaComponentFactory.builder()
                .setDependencies(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(CcdaModule(this))
                .build().inject(this)
    }

    override fun onCreateView(pInflater: LayoutInflater, pContainer: ViewGroup?, pSavedInstanceState: Bundle?): View? {
        return pInflater.inflate(mINTlayout.toInt(), pContainer, false)
    }

    override fun onViewCreated(pView: View, pSavedInstanceState: Bundle?) {
        super.onViewCreated(pView, pSavedInstanceState)

        // Missing arguments become empty strings, which are sent as empty date parameters.
        mStrFromDate = arguments?.getString("from_date") ?: ""
        mStrToDate = arguments?.getString("to_date") ?: ""
        setupWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the progress bar if the view can still be reached.
        view?.findViewById<ProgressBar>(ViewIds.progress_bar_ccda)?.visibility = View.GONE
    }
}
