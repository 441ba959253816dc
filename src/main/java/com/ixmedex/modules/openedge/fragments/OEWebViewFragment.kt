/*
 * Hosts a web page in a WebView for either adding a card or making a payment, and watches each
 * finished page for the return URL so the user can complete or abandon the flow. newInstance packs
 * the URL, return URL, order id, televisit id and transaction type into arguments, which
 * readArguments copies into fields during onCreate. initialize injects the presenter and layout
 * id, and onViewCreated then configures the WebView. Once a finished page starts with the return
 * URL, the fragment records that fact, shows Done, retitles the bar and hides the up button. From
 * then on Done or usesFullScreen calls completePayment; before that, usesFullScreen asks for
 * confirmation, and confirming either finishes the activity or asks the presenter to void the
 * order.
 */
package com.ixmedex.modules.openedge.fragments

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.commonutils.utils.Logger
import com.ixmedex.modules.MenuResources
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.appointment.datamodels.AppointmentSession
import com.ixmedex.modules.callbacks.ComponentProvider
import com.ixmedex.modules.openedge.di.components.DaggerWizardComponent
import com.ixmedex.modules.openedge.di.modules.OEWebViewModule
import com.ixmedex.modules.openedge.presenter.WebViewPresenter
import com.ixmedex.modules.openedge.view.OEWebView
import javax.inject.Inject

class OEWebViewFragment : InitializingFragment<OEWebViewFragment>(), OEWebView
{
    enum class TransactionType
    {
        ADD_NEW_CARD,
        PAYMENT_REQUEST,
        PAYMENT_RESPONSE
    }

    // The flag lives in the companion, so it is shared by every instance for the life of the
    // process. Only completePayment sets it true here, and setPaymentCompletedFlag lets other code
    // read or reset it between flows.
    companion object
    {
        // Set once a televisit payment has finished successfully
        private var paymentCompleted = false

        @JvmStatic
        fun checkPaymentCompleted(): Boolean
        {
            return paymentCompleted
        }

        @JvmStatic
        fun setPaymentCompletedFlag(paymentCompleted: Boolean)
        {
            this.paymentCompleted = paymentCompleted
        }

        // Each value goes into the argument Bundle so it survives fragment recreation.
        // readArguments reads it back under the same keys, so a key changed here must also change
        // there.
        fun newInstance(pStrUrl: String, pStrReturnUrl: String, pStrOrderId: String, pStrTelevisitId: String, pTransactionType: TransactionType): OEWebViewFragment
        {
            val fragment = OEWebViewFragment()
            val args = Bundle()
            args.putString("oehp_url", pStrUrl)
            args.putString("return_url", pStrReturnUrl)
            args.putString("order_id", pStrOrderId)
            args.putString("televisit_id", pStrTelevisitId)
            args.putSerializable("transaction_type", pTransactionType)
            fragment.arguments = args
            return fragment
        }
    }

    // Stays false until a finished page starts with returnUrl. It switches usesFullScreen from the
    // confirmation dialogs to completePayment, and it changes the title chosen by updateTitle.
    private var returnUrlReached = false
    // Starts true but is overwritten on every finished page, so it reflects only the last page
    // that loaded.
    private var paymentSuccess = true

    @Inject
    lateinit var presenter: WebViewPresenter

    private lateinit var openEdgeUrl: String
    private lateinit var returnUrl: String
    private lateinit var orderId: String
    private lateinit var televisitId: String
    private lateinit var transactionType: TransactionType
    // Filled during injection in initialize and turned into a layout id with toInt() in
    // onCreateView.
    @Inject
    lateinit var layoutResId: Integer
    // Assigned and hidden in onCreateOptionsMenu and made visible in onPageFinished, so the menu
    // must exist before the return page finishes.
    lateinit var doneMenuItem: MenuItem

    override fun onPaymentCompleted()
    {
        baseActivity.finish()
    }

    override fun showMessage(message: String)
    {
        baseActivity.showProgress(getString(ResourceIds.web_view_progress))
    }

    // Once the return URL has been reached, completePayment records the result and finishes.
    // Before that, ADD_NEW_CARD shows the cancel dialog and every other type shows the exit
    // dialog. It returns true in every branch.
    override fun usesFullScreen(): Boolean
    {
        if (returnUrlReached)
        {
            completePayment()
            return true
        }
        when (transactionType)
        {
            TransactionType.ADD_NEW_CARD -> showCancelDialog()
            TransactionType.PAYMENT_REQUEST -> showExitDialog()
            else -> showExitDialog()
        }
        return true
    }

    override fun onRetry()
    {
        baseActivity.dismissProgress()
    }

    override fun onCancel()
    {
        baseActivity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Must run before updateTitle, which reads the lateinit transactionType and would throw if
        // it were still unset.
        readArguments()
        setHasOptionsMenu(true)
        updateTitle()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        // Clearing first drops items that other menus added, so only the Done item remains. It
        // stays hidden until onPageFinished sees the return URL.
        menu.clear()
        inflater.inflate(MenuResources.menu_done, menu)
        doneMenuItem = menu.findItem(ViewIds.action_done)
        doneMenuItem.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(pInflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View
    {
        return pInflater.inflate(layoutResId.toInt(), group, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == ViewIds.action_done)
        {
            // Done ends the flow through the same path as usesFullScreen after the return URL. The
            // item is still passed to super afterwards.
            completePayment()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(pView: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(pView, savedInstanceState)
        setupWebView()
    }

    override fun loadUrl(pDescription: String)
    {
        DialogUtils.showMessageDialog(baseActivity, getString(ResourceIds.title_payment), pDescription)
    }

    private fun setupWebView()
    {
        val pbLoader = requireView().findViewById<LinearLayout>(ViewIds.ll_loader)
        pbLoader.visibility = View.VISIBLE

        val webView = requireView().findViewById<WebView>(ViewIds.web_view)
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient()
        {
            override fun onPageFinished(view: WebView?, url: String?)
            {
                super.onPageFinished(view, url)
                // Page callbacks can arrive after the fragment is detached, and requireContext or
                // updateTitle would throw at that point.
                if (!this@OEWebViewFragment.isAdded)
                {
                    return
                }
                pbLoader.visibility = View.GONE
                // For example, a URL containing "response_code=1" gives true. A URL without that
                // text, or a null URL, gives false.
                paymentSuccess = url?.contains("response_code=1") ?: false
                Logger.log(requireContext(), "url:$url:$paymentSuccess")
                var bUrlLoaded = false
                if (url != null)
                {
                    bUrlLoaded = url.startsWith(returnUrl)
                }
                // Skipped when no return URL was passed, because readArguments turns a missing
                // value into an empty string.
                if (returnUrl.isNotEmpty() && bUrlLoaded)
                {
                    doneMenuItem.isVisible = url?.startsWith(returnUrl) ?: false
                    returnUrlReached = true
                    updateTitle()
                    val supportActionBar = baseActivity.supportActionBar
                    if (supportActionBar != null)
                    {
                        // Hiding the up button after the return page leaves Done and the back path
                        // through usesFullScreen as the ways out.
                        supportActionBar.setDisplayHomeAsUpEnabled(false)
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?)
            {
                super.onPageStarted(view, url, bitmap)
                if (!this@OEWebViewFragment.isAdded)
                {
                    return
                }
            }
        }
        // Clearing the cache and history makes the page load fresh on every setup. JavaScript is
        // turned on for the hosted page before loadUrl starts it.
        webView.clearCache(true)
        webView.clearHistory()
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.loadUrl(openEdgeUrl)
    }

    private fun showExitDialog()
    {
        // The dialog cannot be dismissed by tapping outside it. Confirming leads to
        // onCancelOrderConfirmed, which voids the order, and declining only dismisses the dialog.
        DialogUtils.showConfirmationDialog(baseActivity, null, getString(ResourceIds.msg_confirm_cancel_payment), false, getString(ResourceIds.cancel_payment_positive), getString(ResourceIds.cancel_payment_negative), { dialog: DialogInterface, which: Int -> onCancelOrderConfirmed(dialog, which) }, { dialog: DialogInterface, which: Int -> onCancelDismissed(dialog, which) })
    }

    private fun showCancelDialog()
    {
        // Confirming here finishes the activity directly without calling the presenter, unlike the
        // payment exit dialog.
        DialogUtils.showConfirmationDialog(baseActivity, null, getString(ResourceIds.msg_confirm_cancel_add_card), false, getString(ResourceIds.cancel_add_card_positive), getString(ResourceIds.cancel_add_card_negative), { dialog: DialogInterface, which: Int -> onFinishConfirmed(dialog, which) }, { dialog: DialogInterface, which: Int -> onFinishDismissed(dialog, which) })
    }

    private fun onFinishDismissed(dialog: DialogInterface, which: Int)
    {
        dialog.dismiss()
    }

    private fun onFinishConfirmed(dialog: DialogInterface, which: Int)
    {
        dialog.dismiss()
        baseActivity.finish()
    }

    private fun onCancelOrderConfirmed(dialog: DialogInterface, which: Int)
    {
        dialog.dismiss()
        // The activity stays open at this point, and what follows depends on how the presenter
        // calls back through the view interface.
        presenter.voidOrder(orderId)
    }

    private fun onCancelDismissed(dialog: DialogInterface, which: Int)
    {
        dialog.dismiss()
    }

    // The shared flag and AppointmentSession change only when a televisit id was given and the
    // last page reported success. For example, with televisitId "" or with paymentSuccess false,
    // only the failure is logged. The activity is finished in both cases.
    private fun completePayment()
    {
        if (!android.text.TextUtils.isEmpty(televisitId) && paymentSuccess)
        {
            paymentCompleted = true
            AppointmentSession.setEnabled(true)
            Logger.log(requireContext(), "pay success $paymentSuccess")
        }
        else
        {
            Logger.log(requireContext(), "pay Failed $paymentSuccess")
        }
        baseActivity.finish()
    }

    private fun readArguments()
    {
        // When arguments are null, no field is assigned, so the fragment must be created through
        // newInstance. A missing string becomes empty, and a missing type falls back to
        // PAYMENT_REQUEST.
        val args = arguments
        if (args != null)
        {
            openEdgeUrl = args.getString("oehp_url") ?: ""
            returnUrl = args.getString("return_url") ?: ""
            orderId = args.getString("order_id") ?: ""
            televisitId = args.getString("televisit_id") ?: ""
            transactionType = args.getSerializable("transaction_type") as TransactionType? ?: TransactionType.PAYMENT_REQUEST
        }
    }

    // ADD_NEW_CARD shows "card added" only when the return URL was reached and the last page
    // succeeded. PAYMENT_REQUEST switches to the status title as soon as the return URL is
    // reached. Any other type always shows the status title. Nothing changes when the activity has
    // no action bar.
    private fun updateTitle()
    {
        val supportActionBar = baseActivity.supportActionBar
        if (supportActionBar != null)
        {
            val strTitle: String
            when (transactionType)
            {
                TransactionType.ADD_NEW_CARD ->
                {
                    strTitle = if (returnUrlReached && paymentSuccess)
                    {
                        getString(ResourceIds.title_card_added)
                    }
                    else
                    {
                        getString(ResourceIds.title_add_card)
                    }
                }
                TransactionType.PAYMENT_REQUEST ->
                {
                    strTitle = if (returnUrlReached)
                    {
                        getString(ResourceIds.title_payment_status)
                    }
                    else
                    {
                        getString(ResourceIds.title_payment)
                    }
                }
                else -> strTitle = getString(ResourceIds.title_payment_status)
            }
            supportActionBar.title = strTitle
        }
    }

    override fun initialize()
    {
        // The host activity must implement ComponentProvider or this cast throws. Injection fills
        // presenter and layoutResId, which onCreateView reads.
        val component = baseActivity as ComponentProvider
        DaggerWizardComponent.builder()
            .appComponent(component.component)
            .wizardModule(OEWebViewModule(this))
            .build()
            .inject(this)
    }
}
