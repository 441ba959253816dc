/*
 * Shows a patient's demographic summary and contact list, either as a dialog that cannot be
 * cancelled or as embedded content, and fills it from presenter callbacks. onCreate injects the
 * presenter and layout id and converts the date range passed in the arguments. Creating the
 * content then binds the views, sets up the contact list and starts both requests. The record
 * callback writes names, age, coded fields and contacts into the shared DemographicsData and
 * contact list, and the vitals callback writes the measurements. Each bind method reads only its
 * own fields, so the two callbacks may arrive in either order, and the error callbacks bind
 * whatever values are already held.
 */
package com.ixmedex.modules.demographics.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.base.BaseDialogFragment
import com.ixmedex.commonutils.base.GlobalFlags
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.commonutils.utils.DeviceInfo
import com.ixmedex.commonutils.utils.PreferenceUtils
import com.ixmedex.modules.R
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.dagger.components.AppComponentBuilder
import com.ixmedex.modules.dagger.modules.AppModule
import com.ixmedex.modules.dagger.modules.SessionModule
import com.ixmedex.modules.demographics.adapter.DemographicsAdapter
import com.ixmedex.modules.demographics.datamodel.DemographicsData
import com.ixmedex.modules.demographics.datamodel.DmCommunication
import com.ixmedex.modules.demographics.di.components.DemographicsComponent
import com.ixmedex.modules.demographics.di.modules.PatientDemographicsModule
import com.ixmedex.modules.demographics.presenter.PatientDemographicsPresenter
import com.ixmedex.modules.demographics.view.PatientDemographicsView
import com.ixmedex.modules.healthrec.datamodels.RecordTarget
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Acts as the PatientDemographicsView for the injected presenter, which answers through
 * showRecordTarget, showVitals and their error counterparts.
 */
class DemographicsFragment : BaseDialogFragment<DemographicsFragment>(), PatientDemographicsView {
    //region Components
    lateinit var adapter: DemographicsAdapter
    /**
     * The view fields are assigned in bindViews; every callback writes to them, so bindViews must
     * run before either request is sent.
     */
    lateinit var tvName: TextView
    lateinit var tvBmi: TextView
    lateinit var tvWeight: TextView
    lateinit var tvYears: TextView
    lateinit var tvHeight: TextView
    lateinit var lbYears: TextView
    lateinit var lbBmi: TextView
    lateinit var lbHeight: TextView
    lateinit var lbWeight: TextView
    lateinit var tvMaritalStatus: TextView
    lateinit var tvLanguage: TextView
    lateinit var tvRace: TextView
    lateinit var tvGender: TextView
    lateinit var tvReligious: TextView
    /**
     * Holds one row per recognised telecom entry of the record, filled from communications through
     * the adapter.
     */
    lateinit var rlCommunication: RecyclerView
    /**
     * Set by initDependencies in onCreate, so it cannot be used before onCreate has run.
     */
    @Inject
    lateinit var presenter: PatientDemographicsPresenter
    //endregion
    //region Local Variables
    private val demographicsData = DemographicsData()
    /**
     * The same list is handed to the adapter, so showRecordTarget clears and refills it in place
     * and then notifies the adapter rather than making a new list.
     */
    private val communications = ArrayList<DmCommunication>()
    /**
     * Set in onCreate after being converted from "MM/dd/yyyy" to "yyyy-MM-dd", and passed to both
     * presenter requests.
     */
    lateinit var fromDate: String
    lateinit var toDate: String
    /**
     * Injected together with the presenter; createContentView and onCreateDialog both inflate this
     * layout, so injection must come first.
     */
    @Inject
    lateinit var layoutId: Integer
    //endregion
    //region Actions
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rlCommunication.layoutManager = layoutManager
        rlCommunication.addItemDecoration(
            DividerItemDecoration(
                activity,
                RecyclerView.VERTICAL
            )
        )
        adapter = DemographicsAdapter(activity, communications)
        rlCommunication.adapter = adapter
    }

    override fun createContentView(
        pLayoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding, list setup and both requests follow the same order as in onCreateDialog.
        val view = pLayoutInflater.inflate(layoutId.toInt(), container, false)
        bindViews(view)
        setupRecyclerView()
        loadVitalSigns()
        loadPatientData()
        return view
    }

    /**
     * Back dismisses the fragment only while GlobalFlags reports disabled.
     */
    override fun shouldDismissOnBack(): Boolean {
        return !GlobalFlags.getEnabled()
    }

    /**
     * The positive button closes the dialog and then passes the back action to the hosting
     * activity, which is cast to OnBackPressedFragmentListener.
     */
    private fun onDialogButtonClick(di: DialogInterface, i: Int) {
        di.dismiss()
        ((this.getBaseActivity() as OnBackPressedFragmentListener)).onFragmentBackPressed()
    }

    //endregion
    //region Methods
    fun initDependencies() {
        // Builds an application component from the activity's application and the session logo
        // url, then hands it to a demographics component that injects presenter and layoutId into
        // this fragment.
        val component =
            AppComponentBuilder.builder().appModule(AppModule(activity.application)).sessionModule(
                SessionModule(
                    Session.getInstance().logoUrl
                )
            ).build()
        DemographicsComponent.builder().appComponent(component)
            .demographicsModule(PatientDemographicsModule(this))
            .build().inject(this)
    }

    @SuppressLint("SetTextI18n")
    private fun bindTextViews() {
        val color = ThemeColors.getInstance().orangeColor
        // With a missing name part, the string template prints the word null in its place.
        tvName.text = "${demographicsData.firstName} ${demographicsData.lastName}"
        // The age comes with the record, whichever of the record and the measurements answers first.
        tvYears.text = demographicsData.years
        lbYears.setTextColor(color)
        tvMaritalStatus.text = demographicsData.maritalStatus
        tvMaritalStatus.setTextColor(color)
        tvRace.text = demographicsData.race
        tvRace.setTextColor(color)
        tvReligious.text = demographicsData.religiousAffiliation
        tvReligious.setTextColor(color)
        tvLanguage.text = demographicsData.language
        tvLanguage.setTextColor(color)
        tvGender.text = demographicsData.gender
        tvGender.setTextColor(color)
    }

    /**
     * Any value that starts with "0" shows "--". For example "0.0" becomes "--", while "23.4" is
     * shown as it is, and an empty string stays empty.
     */
    private fun bindMeasurements() {
        val color = ThemeColors.getInstance().orangeColor
        // Only the value text is set; the label beside it gets the theme colour.
        tvBmi.text = if (demographicsData.bmi.startsWith("0")) "--" else demographicsData.bmi.toString()
        lbBmi.setTextColor(color)
        tvWeight.text = if (demographicsData.weight.startsWith("0")) "--" else demographicsData.weight
        lbWeight.setTextColor(color)
        tvHeight.text =
            if (demographicsData.height.startsWith("0")) "--" else demographicsData.height
        lbHeight.setTextColor(color)
    }

    /**
     * Looks up every view in the inflated layout; the label views (lb*) are tinted later, and the
     * value views (tv*) receive the text.
     */
    private fun bindViews(pView: View) {
        tvName = pView.findViewById(R.id.tv_name)
        tvBmi = pView.findViewById(R.id.tv_bmi)
        tvWeight = pView.findViewById(R.id.tv_pounds)
        tvYears = pView.findViewById(R.id.tv_years)
        tvHeight = pView.findViewById(R.id.tv_feet)
        tvMaritalStatus = pView.findViewById(R.id.tv_marital_status)
        tvRace = pView.findViewById(R.id.tv_race)
        tvGender = pView.findViewById(R.id.tv_gender)
        tvReligious = pView.findViewById(R.id.tv_religious_affiliation)
        tvLanguage = pView.findViewById(R.id.tv_language)
        lbHeight = pView.findViewById(R.id.txt_height)
        lbWeight = pView.findViewById(R.id.txt_weight)
        rlCommunication = pView.findViewById(R.id.rv_communication)
        lbBmi = pView.findViewById(R.id.txt_bmi)
        lbYears = pView.findViewById(R.id.txt_years)
    }

    /**
     * Turns a "yyyyMMdd" string into a Calendar, so birth time and today can be compared field by
     * field.
     */
    private fun parseDate(pStrDate: String): Calendar {
        val c = Calendar.getInstance()
        c.setTime(
            DateFormatUtils.parseDate(
                pStrDate,
                "yyyyMMdd"
            )
        )
        return c
    }
    //endregion
    //region Life Cycle

    override fun showMessage(pMessage: String?) {
    }

    override fun onRetry() {
    }

    override fun onCancel() {
    }

    private fun loadVitalSigns() {
        // Reads the patient id from preferences with an empty default, so an unset id is still
        // sent on to the presenter.
        val profileId = PreferenceUtils.getString(activity, "PATIENT_UID", "")
        // This request is answered by showRecordTarget or showRecordError.
        presenter.loadRecordTarget(profileId, fromDate, toDate)
    }

    private fun loadPatientData() {
        val profileId = PreferenceUtils.getString(activity, "PATIENT_UID", "")
        // This request is answered by showVitals or showVitalsError.
        presenter.loadVitals(profileId, fromDate, toDate)
    }

    /**
     * The vitals list passed in is not read; the three measurements come from the Session
     * singleton before binding.
     */
    override fun showVitals(convertVitals: List<VitalsVM>) {
        demographicsData.bmi = Session.getInstance().role
        demographicsData.weight = Session.getInstance().locale
        demographicsData.height = Session.getInstance().height
        bindMeasurements()
    }

    /**
     * On error the measurements keep their earlier values, or the DemographicsData defaults, and
     * are bound anyway so the labels are still tinted.
     */
    override fun showVitalsError(pDescription: String) {
        bindMeasurements()
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun showRecordTarget(pResponse: RecordTarget) {
        // Gender displayName is read directly; race and religion fall back to the not_available
        // string when absent.
        demographicsData.gender =
            pResponse.patientRole.patient.administrativeGenderCode.displayName
        demographicsData.race = pResponse.patientRole.patient.raceCode?.displayName
            ?: this.getString(R.string.not_available)
        // A name with use "L" and exactly two given entries shows the second one; otherwise the
        // first is shown, so at least one given entry is needed.
        demographicsData.firstName =
            if (pResponse.patientRole.patient.name.use.equals("L") && pResponse.patientRole.patient.name.given.size == 2) {
                pResponse.patientRole.patient.name.given[1]
            } else {
                pResponse.patientRole.patient.name.given[0]
            }
        demographicsData.lastName = pResponse.patientRole.patient.name.family
        val birthDate =
            pResponse.patientRole.patient.birthTime.value
        // Today is formatted and parsed back through the same "yyyyMMdd" path, so both calendars
        // are compared on year, month and day alone.
        val birthDateCalendar = parseDate(birthDate)
        val currentDate = DateFormatUtils.formatDate(
            Date(),
            "yyyyMMdd"
        )
        val currentCalendar = parseDate(currentDate)
        // For example, with 34 years between the two years and a birthday month equal to this
        // month but a later day, the check below lowers the age to 33.
        var age = currentCalendar[Calendar.YEAR] - birthDateCalendar[Calendar.YEAR]
        // one year less while this year's birthday has not been reached
        if ((birthDateCalendar[Calendar.MONTH] > currentCalendar[Calendar.MONTH]
                    || (birthDateCalendar[Calendar.MONTH] == currentCalendar[Calendar.MONTH]
                    && birthDateCalendar[Calendar.DAY_OF_MONTH] > currentCalendar[Calendar.DAY_OF_MONTH]))
        ) {
            age--
        }
        // The age is written only here, from the record, and never by the vitals path.
        demographicsData.years=age.toString()
        // A null language code, or one not listed, shows the "other" string; "zhx" and "chi" both
        // map to Chinese.
        when (pResponse.patientRole.patient.languageCommunication?.languageCode?.code) {
            "eng" -> {
                demographicsData.language = this.getString(R.string.english)
            }
            "rus" -> {
                demographicsData.language = this.getString(R.string.russian)
            }
            "zhx" -> {
                demographicsData.language = this.getString(R.string.chinese)
            }
            "chi" -> {
                demographicsData.language = this.getString(R.string.chinese)
            }
            "por" -> {
                demographicsData.language = this.getString(R.string.portuguese)
            }
            "spa" -> {
                demographicsData.language = this.getString(R.string.spanish)
            }
            "ger" -> {
                demographicsData.language = this.getString(R.string.german)
            }
            "fra" -> {
                demographicsData.language = this.getString(R.string.french)
            }
            else -> {
                demographicsData.language = this.getString(R.string.other)
            }
        }
        // Each single-letter marital code maps to its string; a null or unlisted code shows
        // unknown_status.
        when (pResponse.patientRole.patient.maritalStatusCode?.code) {
            "M" -> {
                demographicsData.maritalStatus = this.getString(R.string.married)
            }
            "P" -> {
                demographicsData.maritalStatus = this.getString(R.string.polygamous)
            }
            "A" -> {
                demographicsData.maritalStatus = this.getString(R.string.annulled)
            }
            "D" -> {
                demographicsData.maritalStatus = this.getString(R.string.divorced)
            }
            "S" -> {
                demographicsData.maritalStatus = this.getString(R.string.never_married)
            }
            "L" -> {
                demographicsData.maritalStatus = this.getString(R.string.legally_separated)
            }
            "T" -> {
                demographicsData.maritalStatus = this.getString(R.string.domestic_partner)
            }
            "W" -> {
                demographicsData.maritalStatus = this.getString(R.string.widowed)
            }
            "I" -> {
                demographicsData.maritalStatus = this.getString(R.string.interlocutory)
            }
            else -> {
                demographicsData.maritalStatus = this.getString(R.string.unknown_status)
            }
        }
        demographicsData.religiousAffiliation =
            pResponse.patientRole.patient.religiousAffiliationCode?.displayName
                ?: this.getString(R.string.not_available)

        // Clearing first keeps a repeated record response from adding the same contacts twice.
        communications.clear()

        // Entries whose use is not one of the listed codes are skipped, because the when has no
        // else branch.
        for (i in 0 until pResponse.patientRole.telecom.size) {
            val commModel = pResponse.patientRole.telecom[i]
            when (commModel.use) {
                "HP" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.home_phone_no)
                        )
                    )
                }
                "TMP" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.temporary)
                        )
                    )
                }
                "PUB" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.str_public)
                        )
                    )
                }
                "PG" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.pager)
                        )
                    )
                }
                "AS" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.answering_machine)
                        )
                    )
                }
                "BAD" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value, this.getString(R.string.bad)
                        )
                    )
                }
                "DIR" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value, this.getString(R.string.direct)
                        )
                    )
                }
                "EC" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value, this.getString(R.string.emergency_contact)
                        )
                    )
                }
                "H" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.home)
                        )
                    )
                }
                "HV" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.home_vacation)
                        )
                    )
                }
                "MC" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.mobile_contact)
                        )
                    )
                }
                "WP" -> {
                    communications.add(
                        DmCommunication(
                            commModel.value,
                            this.getString(R.string.work_place)
                        )
                    )
                }
            }
        }
        // Notified after the list is fully rebuilt, so the adapter sees the final contents in one
        // pass.
        adapter.notifyDataSetChanged()
        // Text fields are bound only after every record field has been set.
        bindTextViews()
    }

    override fun getDefaultTitle(): String {
        // getString needs an attached activity, so an empty title is returned while detached.
        return if (activity != null) this.getString(R.string.information) else ""
    }

    /**
     * On error the text views show whatever DemographicsData holds, which is its defaults if no
     * record has arrived.
     */
    override fun showRecordError(pDescription: String) {
        bindTextViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDependencies()
        // Missing arguments become empty strings before conversion; the keys must match those
        // written by newInstance.
        this.fromDate = this.getArguments()?.getString("from_date") ?: ""
        toDate = this.getArguments()?.getString("to_date") ?: ""
        toDate = DateFormatUtils.reformatDate(toDate, "MM/dd/yyyy", "yyyy-MM-dd")
        fromDate = DateFormatUtils.reformatDate(fromDate, "MM/dd/yyyy", "yyyy-MM-dd")
    }

    override fun onStart() {
        super.onStart()
        // The activity is told about this fragment only when it implements the listener interface.
        if (this.getBaseActivity() is OnBackPressedFragmentListener) {
            ((this.getBaseActivity() as OnBackPressedFragmentListener)).onResult(this)
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Inflated with no parent because the AlertDialog supplies the container.
        val view = LayoutInflater.from(activity).inflate(layoutId.toInt(), null)
        bindViews(view)
        setupRecyclerView()
        // Only tablets get a titled, theme-coloured toolbar from the layout.
        if (DeviceInfo.isTablet(context)) {
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            toolbar.title = this.getString(R.string.information)
            toolbar.setBackgroundColor(ThemeColors.getInstance().orangeColor)
        }
        val newAlertDialog: AlertDialog.Builder
        newAlertDialog = AlertDialog.Builder(activity)

        newAlertDialog.setView(view)
        // Cancellation is turned off on both the builder and the dialog, and touching outside does
        // nothing, so the positive button is the only way to close it.
        newAlertDialog.setCancelable(false)
        // The requests are sent after the views and adapter are ready, because their callbacks
        // write into them.
        loadVitalSigns()
        loadPatientData()
        val dialog = newAlertDialog.create()
        dialog.setCancelable(false)
        newAlertDialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.ok)) { di, i -> onDialogButtonClick(di, i) }
        dialog.show()
        return dialog
    }

    //endregion
    companion object {
        /**
         * Stores the raw dates under "from_date" and "to_date"; onCreate expects them in
         * "MM/dd/yyyy" form.
         */
        fun newInstance(mStrFromDate: String, mStrToDate: String): DemographicsFragment {
            val b = Bundle()
            val demographicsFragment = DemographicsFragment()
            b.putString("from_date", mStrFromDate)
            b.putString("to_date", mStrToDate)
            demographicsFragment.setArguments(b)
            return demographicsFragment
        }
    }
}
