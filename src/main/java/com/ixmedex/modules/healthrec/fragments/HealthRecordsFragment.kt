/*
 * Shows the eight health-record categories and a from/to date range. The range is passed on
 * whenever a category or the patient-details menu is opened. Dependencies are injected in
 * initialize from a freshly built app component. The list fills only after showDetails receives a
 * token, which stores it, encodes the patient number and then runs loadData. Until then, opening a
 * category or the details menu only shows a toast. Date clicks go to the presenter's loadVitals,
 * and setStartDate/setEndDate open the pickers that write the chosen dates back.
 */
package com.ixmedex.modules.healthrec.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.callbacks.IndexedCallback
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents
import com.ixmedex.commonutils.utils.AlertUtils
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.commonutils.utils.DatePickerFragment
import com.ixmedex.commonutils.utils.DatePickerFragment.DatePickerCallback
import com.ixmedex.commonutils.utils.DialogUtils
import com.ixmedex.commonutils.utils.PreferenceUtils
import com.ixmedex.modules.R
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.application.PatientProfile
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.dagger.components.AppComponentBuilder
import com.ixmedex.modules.dagger.modules.AppModule
import com.ixmedex.modules.dagger.modules.SessionModule
import com.ixmedex.modules.demographics.fragments.DemographicsFragment
import com.ixmedex.modules.healthrec.RecordCategory
import com.ixmedex.modules.healthrec.activities.CCDADetailActivity
import com.ixmedex.modules.healthrec.adapters.ModuleAdapter
import com.ixmedex.modules.healthrec.di.components.HealthRecComponentBuilder
import com.ixmedex.modules.healthrec.di.modules.HealthRecModule
import java.util.Calendar
import java.util.Date

class HealthRecordsFragment : HealthRecBaseFragment<String>(), IndexedCallback<String> {

    /**
     * Both dates are MM/dd/yyyy strings set by initDefaultDates in onViewCreated. Reading either
     * before that throws, because they are lateinit.
     */
    lateinit var mStrFromDate: String
    lateinit var mStrToDate: String

    /**
     * Taken from the showPatientConsentDialog argument; newInstance passes no arguments, so the
     * flag stays false.
     */
    private var showConsentDialog = false

    lateinit var mCCDAListingAdapter: ModuleAdapter
    /**
     * Base64 of the patient number. It stays empty until loadPatientUid runs, and that emptiness
     * gates loadData, onIndexedValue and the details menu.
     */
    private var encodedPatientUid = ""

    companion object {
        fun newInstance(): HealthRecordsFragment {
            return HealthRecordsFragment()
        }

        fun newInstanceWithConsent(pState: Boolean): HealthRecordsFragment {
            val fragment = HealthRecordsFragment()
            val args = Bundle()
            args.putBoolean("showPatientConsentDialog", pState)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds a new app component from the application and the Session logo URL instead of calling
     * the base initialize. It then injects this fragment directly, so mDaggerBuilder is not
     * assigned by this override.
     */
    override fun initialize() {
        val componentRef = AppComponentBuilder.builder()
            .appModule(AppModule(activity.application))
            .sessionModule(SessionModule(Session.getInstance().logoUrl))
            .build()
        HealthRecComponentBuilder.builder()
            .appComponent(componentRef)
            .healthRecModule(HealthRecModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        readArguments()
        logAnalyticsEvent(AnalyticsEvent.VIEW_HEALTH_RECORDS)
    }


    /**
     * Titles are added in the same order as the icons in createAdapter, allergy first and CCDA
     * last.
     */
    override fun loadData() {
        val sections = ArrayList<String>()
        sections.add(RecordCategory.ALLERGY.title)
        sections.add(RecordCategory.MEDICATIONS.title)
        sections.add(RecordCategory.PROBLEMS.title)
        sections.add(RecordCategory.PROCEDURES.title)
        sections.add(RecordCategory.SOCIAL_HISTORY.title)
        sections.add(RecordCategory.LABS.title)
        sections.add(RecordCategory.VITAL_SIGNS.title)
        sections.add(RecordCategory.CCDA.title)
        // With no encoded patient id, items are left untouched. loadPatientUid calls this again
        // once the id is set.
        if (encodedPatientUid != "") {
            items.clear()
            items.addAll(sections)
            adapter.notifyDataSetChanged()
            showOverlay()

        }
    }

    override fun getEmptyMessageResource(): Int {
        return R.string.no_health_records_found
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.health_records)
    }

    /**
     * Eight icons, one per section title in loadData. The adapter is kept in mCCDAListingAdapter
     * as well as returned, and this fragment is passed as its IndexedCallback.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        val icons = ArrayList<Int>()
        icons.add(R.drawable.ic_allergy)
        icons.add(R.drawable.ic_medications)
        icons.add(R.drawable.ic_problems)
        icons.add(R.drawable.ic_procedures)
        icons.add(R.drawable.ic_social_history)
        icons.add(R.drawable.ic_labs)
        icons.add(R.drawable.ic_vital_signs)
        icons.add(R.drawable.ic_ccda)
        mCCDAListingAdapter = ModuleAdapter(activity, items, icons, this)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        return mCCDAListingAdapter

    }

    private fun readArguments() {
        val args = arguments
        // With no arguments the safe call yields null and the elvis gives false.
        showConsentDialog = args?.getBoolean("showPatientConsentDialog") ?: false
    }

    private fun logAnalyticsEvent(pEvent: AnalyticsEvent) {
        val eve = FireBaseEvents()
        eve.eventName = pEvent.toString()
        AnalyticsManager.getInstance(requireContext()).logEvent(eve)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initDefaultDates()
        // The consent flag read in onCreate reaches the presenter here, once the view exists.
        mPresenter.setFilterActive(showConsentDialog)
    }

    /**
     * The from date is one year before now and the to date is now. On 02/29 of a leap year,
     * Calendar.add clamps the from date to 02/28 of the year before.
     */
    private fun initDefaultDates() {
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = System.currentTimeMillis()
        dateCal.add(Calendar.YEAR, -1)
        mStrFromDate = DateFormatUtils.formatDate(dateCal.time, "MM/dd/yyyy")
        mStrToDate = DateFormatUtils.formatTimestamp(System.currentTimeMillis(), "MM/dd/yyyy")
        requireView().findViewById<TextView>(R.id.fromDateTV).text = mStrFromDate
        requireView().findViewById<TextView>(R.id.toDateTV).text = mStrToDate
        requireView().findViewById<TextView>(R.id.fromDateTV).setTextColor(
            ThemeColors.instance.getOrangeColor()
        )
        requireView().findViewById<TextView>(R.id.toDateTV).setTextColor(
            ThemeColors.instance.getOrangeColor()
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menuPatientDetails) {
            if (!TextUtils.isEmpty(encodedPatientUid)) {
                // The details screen receives the current date range.
                baseActivity.showDialogWithBackStack(R.id.dialogFragmentContainer, DemographicsFragment.newInstance(mStrFromDate, mStrToDate), true)
            } else {
                Toast.makeText(activity, getString(R.string.no_patient_record), Toast.LENGTH_SHORT).show()
            }
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_health_records, menu)
    }

    override fun onStart() {
        super.onStart()
        val activity = baseActivity
        if (activity is OnBackPressedFragmentListener) {
            val backPressedListener = activity as OnBackPressedFragmentListener
            // onFailure is handed this fragment on every start while the activity implements the
            // listener.
            backPressedListener.onFailure(this)
        }
    }

    /**
     * position is unused; the section title alone picks the category, opened with the current date
     * range.
     */
    override fun onIndexedValue(position: Int, strSelectedModule: String) {
        if (!TextUtils.isEmpty(encodedPatientUid)) {
            CCDADetailActivity.start(activity, strSelectedModule, mStrFromDate, mStrToDate)
        } else {
            Toast.makeText(activity, getString(R.string.no_patient_record), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * patient_no is encoded as UTF-8 bytes with Base64.DEFAULT flags, which end the output with a
     * newline. The same string is saved under PATIENT_UID, the key the base class's patientUid
     * reads.
     */
    fun loadPatientUid() {
        val userName = PatientProfile.get().patient_no
        val data: ByteArray = userName.toByteArray(charset("UTF-8"))
        encodedPatientUid = Base64.encodeToString(data, Base64.DEFAULT)
        PreferenceUtils.putString(activity, "PATIENT_UID", encodedPatientUid)
        // Runs after encodedPatientUid is set, so the emptiness check in loadData passes.
        loadData()
    }

    override fun showNetworkError() {
        val dialog = AlertUtils.createAlertDialog(context, activity, getString(R.string.no_internet_connection))
        dialog.show()
    }

    override fun showRemoteError() {
        val dialog = AlertUtils.createAlertDialog(context, activity, getString(R.string.something_went_wrong))
        dialog.show()
    }

    override fun promptEnableConsent(){
        // Enable clears the session through the presenter; Cancel dismisses the dialog and shows
        // the declined message.
        DialogUtils.showConfirmationDialog(activity, getString(R.string.alert_title), getString(R.string.enable_consent_message),
            false, "Enable", "Cancel", DialogInterface.OnClickListener { dialog, which ->
                mPresenter.clearSession()
                dialog.dismiss()
            }, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                showErrorMessage(getString(R.string.consent_declined_message))
            })
    }

    override fun promptDisableConsent(){
        // The consent-disabled text appears twice: in this dialog and through showErrorMessage
        // below.
        DialogUtils.showAlertDialog(context, getString(R.string.alert_title), getString(R.string.consent_disabled_message),
            false, getString(R.string.ok)) { dialog, which -> dialog.dismiss() }
        showErrorMessage(getString(R.string.consent_disabled_message))
    }

    /**
     * Shows the to_date picker seeded from pCalToDate. DatePickerListener writes the result to
     * mStrToDate and toDateTV, and limits choices to between mStrFromDate and now.
     */
    override fun setStartDate(pStrToDate: String, pToDate: Date, pCalToDate: Calendar) {
        val picker = DatePickerFragment.newInstanceFromCalendar(pCalToDate)
        picker.setCallback(DatePickerListener(picker, this), "MM/dd/yyyy")
        picker.show(baseActivity.supportFragmentManager, "to_date")
    }

    /**
     * Shows the from_date picker. The chosen date replaces mStrFromDate and fromDateTV's text;
     * only a maximum is set, with no minimum.
     */
    override fun setEndDate(pFromDate: String, sFromDate: Date, sCalFromDate: Calendar) {
        val picker = DatePickerFragment.newInstanceFromCalendar(sCalFromDate)
        picker.setCallback(object : DatePickerCallback {
            override fun onDateSet(pDate: Date, index: Int) {
                mStrFromDate = DateFormatUtils.formatDate(pDate, "MM/dd/yyyy")
                requireView().findViewById<TextView>(R.id.fromDateTV).text = mStrFromDate
            }

            override fun onDialogShown() {

            }

        }, "MM/dd/yyyy")
        // The latest selectable day is today.
        picker.setMaxDateMillis(System.currentTimeMillis())
        picker.show(baseActivity.supportFragmentManager, "from_date")
    }

    /**
     * Runs on every showDetails call, so the uid is re-encoded, loadData re-runs, and both
     * listeners are replaced. Both send the same dates; the view id tells the presenter which
     * field was tapped.
     */
    private fun bindClickListeners() {
        loadPatientUid()
        requireView().findViewById<TextView>(R.id.toDateTV).setOnClickListener { view ->
            mPresenter.loadVitals(mStrFromDate, mStrToDate, view.id)
        }

        requireView().findViewById<TextView>(R.id.fromDateTV).setOnClickListener { view ->
            mPresenter.loadVitals(mStrFromDate, mStrToDate, view.id)
        }

    }

    override fun showDetails(pToken: String, pTokenType: String) {
        // The base call stores the token before the listeners and list are set up.
        super.showDetails(pToken, pTokenType)
        bindClickListeners()
    }

    override fun requestToken() {
        // Only cancels the presenter's pending requests.
        mPresenter.cancelRequests()
    }

    override fun showError(pDescription: String) {
        val activity = activity
        // The dialog needs an attached activity; showErrorMessage runs either way.
        if (activity != null) {
            DialogUtils.showAlertDialog(activity, getString(R.string.alert_title),
                pDescription, false, getString(R.string.ok)) { dialog, which -> dialog.dismiss() }
        }
        showErrorMessage(pDescription)
    }

    override fun showWarning(pDescription: String) {
        showErrorMessage(pDescription)
    }
}
