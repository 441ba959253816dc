/*
 * Runs a payment screen. It shows the current balance, an editable amount and a selectable list of
 * payment options, and passes the user's choice to an injected PaymentPresenter. The order of
 * setup is fixed: onCreate reads the arguments, initialize injects the layout ids and the
 * presenter, and onViewCreated sets up the list and the pay button. The presenter then calls back
 * through the OEPaymentOptionsView methods to fill the balance, the amount and the options, and to
 * hand off to OEWebViewActivity. Views are looked up once and memoised in viewCache until the view
 * is destroyed.
 */
package com.ixmedex.modules.openedge.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixmedex.commonutils.parent.InitializingFragment
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.commonutils.utils.Logger
import com.ixmedex.commonutils.utils.StringUtils
import com.ixmedex.modules.ColorIds
import com.ixmedex.modules.DimenIds
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.MiscIds
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.appointment.datamodels.AppointmentSession
import com.ixmedex.modules.callbacks.ItemClickCallback
import com.ixmedex.modules.callbacks.ComponentProvider
import com.ixmedex.modules.common.AmountEditText
import com.ixmedex.modules.common.CmpLabelledTextView
import com.ixmedex.modules.openedge.activity.OEWebViewActivity
import com.ixmedex.modules.openedge.adapter.PaymentOptionAdapter
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption
import com.ixmedex.modules.openedge.di.components.DaggerOpenEdgeComponent
import com.ixmedex.modules.openedge.di.modules.OEPaymentModule
import com.ixmedex.modules.openedge.helper.InsetDividerDecoration
import com.ixmedex.modules.openedge.presenter.PaymentPresenter
import com.ixmedex.modules.openedge.view.OEPaymentOptionsView
import com.ixmedex.modules.session.SessionPrefs
import com.ixmedex.modules.theme.ConfigurableButton
import com.ixmedex.modules.utils.AppUtils
import java.util.ArrayList
import javax.inject.Inject

class OEPaymentFragment : InitializingFragment<OEPaymentFragment>(), OEPaymentOptionsView {

    /**
     * Injected in initialize; onCreateView inflates this layout, so injection must already have
     * happened.
     */
    @Inject
    lateinit var layoutResId: Integer
    /**
     * Item layout passed to PaymentOptionAdapter in setupRecyclerView.
     */
    @Inject
    lateinit var adapterLayoutResId: Integer

    @Inject
    lateinit var presenter: PaymentPresenter

    /**
     * Only PATIENT_BALANCE_PAY triggers the check for paying more than the balance in
     * validateAndPay; readArguments also falls back to it when no type was passed.
     */
    enum class PaymentType {
        COPAY, PATIENT_BALANCE_PAY, COPAY_TODAY_VISIT
    }

    /**
     * Index into paymentOptions for the chosen option. It starts at 0, so paying before any tap
     * uses the first entry, and the list must hold at least one entry by then.
     */
    private var selectedPaymentMode = 0
    /**
     * amount, paymentType and teleVisitApptId are set only inside readArguments when arguments
     * exist; without arguments, reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var amount: String
    private lateinit var paymentType: PaymentType
    private lateinit var teleVisitApptId: String
    private var checkinId: String? = null
    private var fromJoinMeeting: Boolean = false
    // Cached findViewById lookups, cleared when the view is destroyed.
    val viewCache = mutableMapOf<Int, View>()
    /**
     * The same list instance is handed to PaymentOptionAdapter, so showPaymentOptions and
     * refreshSelection change it in place rather than replacing it.
     */
    private val paymentOptions = ArrayList<DmPaymentOption>()
    private val themeManager = ThemeColors.getInstance()
    companion object Factory {

        // This is held in the companion, so one value is shared by every instance in the process.
        // readArguments overwrites it each time a fragment is created, and isFromJoinMeeting
        // reads whatever was stored last.
        private var fromJoinMeeting: Boolean = false

        fun isFromJoinMeeting(): Boolean {
            return fromJoinMeeting
        }

        // Does not store from_join_meeting, so readArguments reads false for fragments built here.
        fun newInstance(
            pStrAmount: String,
            pStrTeleVisitApptId: String,
            paymentType: PaymentType,
            checkInId: String?
        ): OEPaymentFragment {
            val paymentFragment = OEPaymentFragment()
            val args = Bundle()
            args.putString("amount", pStrAmount)
            args.putString("televisit_appt_id", pStrTeleVisitApptId)
            args.putSerializable("payment_type", paymentType)
            args.putSerializable("checkin_id", checkInId)
            paymentFragment.arguments = args
            return paymentFragment
        }

        // Same arguments as newInstance, plus the from_join_meeting flag that selects
        // showPaymentOptionsList in initPaymentData and is passed to the adapter.
        fun newInstanceFromJoinMeeting(
            pStrAmount: String,
            pStrTeleVisitApptId: String,
            paymentType: PaymentType,
            fromJoinMeeting: Boolean,
            checkInId: String?
        ): OEPaymentFragment {
            val paymentFragment = OEPaymentFragment()
            val args = Bundle()
            args.putString("amount", pStrAmount)
            args.putString("televisit_appt_id", pStrTeleVisitApptId)
            args.putSerializable("payment_type", paymentType)
            args.putString("checkin_id", checkInId)
            args.putBoolean("from_join_meeting", fromJoinMeeting)
            paymentFragment.arguments = args
            return paymentFragment
        }
    }

    /**
     * Handles taps coming from the adapter. The save-card checkbox toggles saveThisCard between 1
     * and 0 and shows or hides the terms checkbox, which is reset to unchecked when shown. Any
     * other tap selects that option and hides the terms checkbox. Because validateAndPay only
     * insists on the terms while the checkbox is visible, only saving a card requires accepting
     * the terms.
     */
    private val paymentOptionListener = object : ItemClickCallback<DmPaymentOption> {
        override fun onItemClick(pAdapterView: View, position: Int, pListItem: DmPaymentOption) {
            AppUtils.hideKeyboard(
                context,
                getCachedView(ViewIds.amount_input) as AmountEditText
            )
            if (pAdapterView.id == ViewIds.save_card_checkbox) {
                if ((pAdapterView as CheckBox).isChecked) {
                    pListItem.saveThisCard = 1
                    val phoneCheckbox = getCachedView(ViewIds.terms_checkbox) as CheckBox
                    phoneCheckbox.isChecked = false
                    phoneCheckbox.visibility = View.VISIBLE
                } else {
                    pListItem.saveThisCard = 0
                    val phoneCheckbox = getCachedView(ViewIds.terms_checkbox) as CheckBox
                    phoneCheckbox.visibility = View.GONE
                }
            } else {
                selectedPaymentMode = position
                refreshSelection(position)
                val phoneCheckbox = getCachedView(ViewIds.terms_checkbox) as CheckBox
                phoneCheckbox.visibility = View.GONE
            }
        }
    }

    /**
     * Shown when the terms checkbox is visible but unchecked.
     */
    private fun showToast() {
        DialogUtils.showMessage(
            baseActivity, null,
            getString(ResourceIds.accept_terms_message)
        )
    }
    /**
     * On proceed, it recomputes the balance the same way validateAndPay does, stripping commas and
     * dollar signs and using "0" for empty text, then pays the full entered amount anyway.
     */
    private fun showConfirmDialog() {
        DialogUtils.showTwoButtonDialog(baseActivity, getString(ResourceIds.confirm_payment_title), getString(ResourceIds.amount_exceeds_balance_message), false, getString(ResourceIds.proceed), getString(ResourceIds.go_back),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                presenter.makePayment(paymentType, (getCachedView(ViewIds.balance_view) as CmpLabelledTextView?)?.findViewById<TextView>(ViewIds.labelled_value)?.text?.toString()?.takeIf { it.isNotEmpty() }?.replace(",", "")?.replace("$", "") ?: "0", (getCachedView(ViewIds.amount_input) as AmountEditText).text.toString(), paymentOptions[selectedPaymentMode], teleVisitApptId, checkinId) },
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss() })
    }

    /**
     * Loads the terms HTML from a string resource into a WebView inside a dialog that has only a
     * cancel button.
     */
    private fun showTermsDialog() {
        val alertDialog = AlertDialog.Builder(baseActivity)
        val inflater = LayoutInflater.from(baseActivity)
        val termsView = inflater.inflate(LayoutIds.dialog_terms_and_conditions, null)

        val toolbar = termsView.findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.title = getString(ResourceIds.title_terms_and_conditions)

        val termsWebView = termsView.findViewById<WebView>(ViewIds.terms_web_view)
        alertDialog.setView(termsView)
        termsWebView.loadData(
            getString(ResourceIds.terms_and_conditions_html), "text/html", "UTF-8"
        )
        alertDialog.setNegativeButton(getString(ResourceIds.cancel)) { dialog, _ -> dialog.dismiss() }
        alertDialog.create().show()
    }

    /**
     * Enables or disables editing of the amount field; true makes it editable and false locks it.
     */
    override fun setSaveCardChecked(pBChecked: Boolean) {
        (getCachedView(ViewIds.amount_input) as AmountEditText).isEnabled = pBChecked
        (getCachedView(ViewIds.amount_input) as AmountEditText).isClickable = pBChecked
        (getCachedView(ViewIds.amount_input) as AmountEditText).isCursorVisible = pBChecked
    }

    /**
     * Uses the same amount field, selected option, appointment id and check-in id as makePayment,
     * but authenticates with the password entered in onBackPressed.
     */
    private fun submitPasswordPayment(pPassword: String) {
        presenter.payWithPassword(pPassword, (getCachedView(ViewIds.amount_input) as AmountEditText).text.toString(), paymentOptions[selectedPaymentMode], teleVisitApptId, checkinId)
    }

    /**
     * Marks exactly one option as selected when the index is in range, then redraws the whole
     * list.
     */
    private fun refreshSelection(pISelected: Int) {
        for (i in 0 until paymentOptions.size) {
            val paymentOption = paymentOptions[i]
            paymentOption.isSelected = i == pISelected
        }

        val recyclerView = getCachedView(ViewIds.payment_options_list) as RecyclerView
        recyclerView.adapter?.notifyDataSetChanged()

    }

    /**
     * The fromJoinMeeting flag decides which presenter call builds the options from the
     * payment_mode string array. setupRecyclerView runs first, so an adapter is in place when
     * showPaymentOptions notifies it.
     */
    private fun initPaymentData() {
        (getCachedView(ViewIds.amount_input_layout) as TextInputLayout).boxStrokeColor = themeManager.getOrangeColor()
        presenter.requestPayment(amount, paymentType)
        setupRecyclerView()
        val paymentOptions = resources.getStringArray(MiscIds.payment_mode)
        if (fromJoinMeeting) {
            presenter.showPaymentOptionsList(paymentOptions)
        } else {
            presenter.refreshPaymentOptions(paymentOptions)
        }
        setupTermsText()
    }

    /**
     * Example: a balance label of "$1,200.50" becomes "1200.50". An entered amount of 1500 is
     * greater than 1200.5, so the confirm dialog opens instead of paying. A balance containing
     * "(credit)" skips this comparison and pays directly.
     */
    private fun validateAndPay() {
        val phoneCheckbox = getCachedView(ViewIds.terms_checkbox) as CheckBox
        if (phoneCheckbox.visibility == View.VISIBLE && !phoneCheckbox.isChecked) {
            showToast()
        } else {
            val cmpLabelledTextView = (getCachedView(ViewIds.balance_view) as CmpLabelledTextView)
            val textView = cmpLabelledTextView.findViewById<TextView>(ViewIds.labelled_value)
            val pAMount = textView.text.toString().takeIf { it.isNotEmpty() } ?: "0"
            val paymentAmountRaw = pAMount.replace(",", "").replace("$", "")
            val payingAmountRaw = (getCachedView(ViewIds.amount_input) as AmountEditText).text
            val payingAmount = StringUtils.parseAmount(payingAmountRaw?.toString())
            if (paymentType == PaymentType.PATIENT_BALANCE_PAY) {
                if (!paymentAmountRaw.contains("(credit)") && payingAmount > paymentAmountRaw.toDouble()) {
                    showConfirmDialog()
                    return
                }
            }
            presenter.makePayment(paymentType, paymentAmountRaw, payingAmountRaw.toString(), paymentOptions[selectedPaymentMode], teleVisitApptId, checkinId)
        }
    }

    /**
     * Wires the pay button and turns the terms checkbox label into a link. The clickable span runs
     * from the first occurrence of the title text to the end of the label.
     */
    private fun setupTermsText() {
        val payButton = getCachedView(ViewIds.pay_button) as ConfigurableButton

        // Clears any earlier amount error before validating again.
        payButton.setOnClickListener {
            (getCachedView(ViewIds.amount_input_layout) as TextInputLayout).error = null
            AppUtils.hideKeyboard(context, getCachedView(ViewIds.amount_input) as AmountEditText)
            validateAndPay()
        }

        val termsAndCond = getString(ResourceIds.agree_terms_and_conditions)
        val highlightText = getString(ResourceIds.title_terms_and_conditions)
        val startIndex = termsAndCond.indexOf(highlightText)
        val endIndex = termsAndCond.length
        val highlightedText = SpannableString(termsAndCond)
        highlightedText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { showTermsDialog() }
        }, startIndex, endIndex, 0)

        val phoneCheckbox = getCachedView(ViewIds.terms_checkbox) as CheckBox
        phoneCheckbox.movementMethod = LinkMovementMethod.getInstance()
        phoneCheckbox.text = highlightedText
        phoneCheckbox.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before the view exists, so initPaymentData can rely on amount,
        // paymentType and fromJoinMeeting.
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId.toInt(), container, false)
    }

    /**
     * cancelPayment is called before requestPayment each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.cancelPayment()
        initPaymentData()
    }

    override fun onPaymentSuccess() {
        (getCachedView(ViewIds.amount_input_layout) as TextInputLayout).error = getString(ResourceIds.error_invalid_amount)
    }

    /**
     * Filters are removed while the presenter's value is written and restored afterwards, so the
     * text is set without passing through the amount filter. An empty string or a single space
     * leaves the field blank and shows the enter-amount hint instead.
     */
    override fun showWarning(pStrAmount: String) {
        val cmpLabelledTextView = getCachedView(ViewIds.amount_input) as AmountEditText
        cmpLabelledTextView.clearFilters()
        if (pStrAmount.isNotEmpty() && pStrAmount != " ") {
            cmpLabelledTextView.setText(pStrAmount)
        } else {
            (getCachedView(ViewIds.amount_input_layout) as TextInputLayout).hint = getString(ResourceIds.enter_amount_hint)
        }
        cmpLabelledTextView.applyAmountFilter()
    }

    /**
     * The "(credit)" marker in the balance text selects the credit colour for both label and
     * value; any other text uses the default colour.
     */
    override fun showSuccess(pStrBalance: String) {
        (getCachedView(ViewIds.balance_view) as CmpLabelledTextView).setValue(pStrBalance)
        if (pStrBalance.contains("(credit)")) {
            (getCachedView(ViewIds.balance_view) as CmpLabelledTextView).setLabelColor(ColorIds.credit_balance)
            (getCachedView(ViewIds.balance_view) as CmpLabelledTextView).setValueColor(ColorIds.credit_balance)
        } else {
            (getCachedView(ViewIds.balance_view) as CmpLabelledTextView).setLabelColor(ColorIds.default_balance)
            (getCachedView(ViewIds.balance_view) as CmpLabelledTextView).setValueColor(ColorIds.default_balance)
        }
    }

    /**
     * Back does not leave the screen. It opens a dialog asking for the logged-in user's password,
     * and a non-empty password goes to payWithPassword through submitPasswordPayment.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(baseActivity)
        val inflater = LayoutInflater.from(baseActivity)

        builder.setTitle(null)
        val dialogLayout = inflater.inflate(LayoutIds.dialog_enter_password, null)

        val tvMessage = dialogLayout.findViewById<TextView>(ViewIds.password_message)
        val tilPassword = dialogLayout.findViewById<TextInputLayout>(ViewIds.password_input_layout)
        val password = dialogLayout.findViewById<TextInputEditText>(ViewIds.password_input)

        val stringEnterPasswordInfo = getString(ResourceIds.enter_password_for)
        tvMessage.text = String.format(stringEnterPasswordInfo, SessionPrefs.getLoginUsername(context))
        builder.setView(dialogLayout)

        password.requestFocus()
        builder.setPositiveButton(getString(ResourceIds.submit)) { dialog, _ ->
            dialog.dismiss()
            AppUtils.hideKeyboard(password.context, password)
            val pasword = password.text.toString().trim()

            if (pasword.isEmpty()) {
                tilPassword.error = baseActivity.getString(ResourceIds.error_empty_password)
                return@setPositiveButton
            }
            tilPassword.error = null
            submitPasswordPayment(pasword)
        }
        builder.setNegativeButton(getString(ResourceIds.cancel)) { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        // Replacing the positive button's listener after show stops AlertDialog from dismissing
        // automatically. An empty password therefore keeps the dialog open and shows the error,
        // which the builder's handler cannot do because it has already dismissed the dialog.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val pasword = password.text.toString().trim()
                if (pasword.isEmpty()) {
                    tilPassword.error = baseActivity.getString(ResourceIds.error_empty_password)
                } else {
                    dialog.dismiss()
                    AppUtils.hideKeyboard(password.context, password)
                    tilPassword.error = null
                    submitPasswordPayment(pasword)
                }
            }
        }
        // The keyboard's Go action clicks the positive button, so it follows the same validation
        // as tapping Submit.
        password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        password.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) }

        dialog.show()
    }

    override fun showError(pDescription: String) { showInfoMessage(pDescription) }

    /**
     * Refills the shared list in place; the null-safe chain skips the redraw when the view is not
     * available.
     */
    override fun showPaymentOptions(pAlDmPaymentOptions: ArrayList<DmPaymentOption>) {
        paymentOptions.clear()
        paymentOptions.addAll(pAlDmPaymentOptions)
        (getCachedView(ViewIds.payment_options_list) as RecyclerView?)?.adapter?.notifyDataSetChanged()
    }
    /**
     * The only button closes the host activity.
     */
    override fun showAddCardScreen() {
        DialogUtils.showSingleButtonDialog(context, null, getString(ResourceIds.payment_exit_message), false, getString(ResourceIds.ok),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                baseActivity.finish() })
    }
    /**
     * Shows or hides the balance row.
     */
    override fun setLoadingVisible(pBVisible: Boolean) { (getCachedView(ViewIds.balance_view) as CmpLabelledTextView).visibility = if (pBVisible) View.VISIBLE else View.GONE }
    override fun showMessage(pSTRmessage: String) { baseActivity.showProgress(getString(ResourceIds.please_wait)) }
    
    /**
     * Missing url, returnUrl or orderId fields become empty strings. The host activity finishes
     * after the web view activity starts, so this screen does not stay behind it.
     */
    override fun onCreditCardLinked(pDmCreditCardLinkRes: DmCreditCardLinkRes) {
        OEWebViewActivity.startWithOrderId(baseActivity, pDmCreditCardLinkRes.url ?: "", pDmCreditCardLinkRes.returnUrl ?: "", pDmCreditCardLinkRes.orderId ?: "", teleVisitApptId, OEWebViewFragment.TransactionType.PAYMENT_REQUEST)
        baseActivity.finish()
    }
    /**
     * Example: responseCode "1" with teleVisitApptId "A1" gives apptId "A1" and sets the
     * payment-completed flag. Any other code gives apptId "" and leaves the flag alone. In both
     * cases the return URL is passed twice and the activity finishes.
     */
    override fun onCreditCardUnlinked(pDmCreditCardLinkRes: DmCreditCardLinkRes) {
        AppointmentSession.setEnabled(true)
        val apptId: String = if (pDmCreditCardLinkRes.responseCode == "1") teleVisitApptId else ""
        if (pDmCreditCardLinkRes.responseCode == "1" && !TextUtils.isEmpty(apptId)) {
            OEWebViewFragment.setPaymentCompletedFlag(true)
            AppointmentSession.setEnabled(true)
            Logger.log(requireContext(), "pay success ")
        }
        OEWebViewActivity.start(
            baseActivity, pDmCreditCardLinkRes.returnUrl ?: "", pDmCreditCardLinkRes.returnUrl ?: "", apptId, OEWebViewFragment.TransactionType.PAYMENT_RESPONSE
        )
        baseActivity.finish()
    }
    /**
     * Skipped when the fragment is detached, so a late presenter callback does not build a dialog
     * without a context.
     */
    override fun showInfoMessage(pDescription: String) {
        if (isAdded && context != null) DialogUtils.showMessage(activity, getString(ResourceIds.alert_title), pDescription)
    }

    override fun onRetry() { baseActivity.dismissProgress() }

    override fun onCancel() { baseActivity.finish() }
    /**
     * The host activity must implement ComponentProvider, or the cast throws. Injection
     * supplies layoutResId, which onCreateView relies on, so this has to run before the view is
     * inflated.
     */
    override fun initialize() {
        val provider = baseActivity as ComponentProvider
        val component = provider.getComponent()
        DaggerOpenEdgeComponent.builder().appComponent(component).openEdgeModule(OEPaymentModule(this)).build().inject(this)
    }

    /**
     * Missing values fall back to "0", PATIENT_BALANCE_PAY, an empty appointment id, an empty
     * check-in id and false. The flag is also copied into the companion so isFromJoinMeeting can
     * read it.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            amount = bundle.getString("amount") ?: "0"
            paymentType = (bundle.getSerializable("payment_type") ?: PaymentType.PATIENT_BALANCE_PAY) as PaymentType
            teleVisitApptId = bundle.getString("televisit_appt_id") ?: ""
            checkinId = bundle.getString("checkin_id") ?: ""
            fromJoinMeeting = bundle.getBoolean("from_join_meeting", false)
            Factory.fromJoinMeeting = fromJoinMeeting
        }
    }
    /**
     * The adapter is given the shared paymentOptions list, the click listener and the join-meeting
     * flag; the divider height comes from a dimension resource.
     */
    private fun setupRecyclerView() {
        val recyclerView = getCachedView(ViewIds.payment_options_list) as RecyclerView
        val context = baseActivity
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerHeight = resources.getDimension(DimenIds.payment_option_spacing).toInt()
        (getCachedView(ViewIds.payment_options_list) as RecyclerView).addItemDecoration(InsetDividerDecoration(context, dividerHeight, 0))
        (getCachedView(ViewIds.payment_options_list) as RecyclerView).adapter = PaymentOptionAdapter(context, adapterLayoutResId.toInt(), paymentOptions, paymentOptionListener, fromJoinMeeting)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * getOrPut caches only found views. If the fragment has no view or the id is missing, the
     * inner return exits with null and nothing is stored, so a later call looks the view up again.
     */
    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            view?.findViewById(viewId) ?: return null
        }
    }

    /**
     * The cache holds views from the destroyed hierarchy, so it is emptied here; otherwise a
     * recreated view would be served stale references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
