/*
 * Dialog that lets the user narrow the auth/ref list by request type, status and a date range.
 * newInstance seeds it with the current filter, and onCreate injects the view model and theme.
 * onViewCreated shows a spinner, asks the view model for the option lists, and opens multi-choice
 * dialogs and date pickers on the fields. On submit, the field text is split back into lists and
 * sent with the dates to targetFragment.onActivityResult under request code 55005, and then the
 * dialog closes. Errors show a toast, and any emitted error code broadcasts TOKEN_EXPIRED locally.
 */
package com.ixmedex.modules.authreflist.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixmedex.commonutils.base.BaseDialogFragment
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener
import com.ixmedex.modules.R
import com.ixmedex.modules.ThemeColors
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.authreflist.di.component.DaggerAuthRefListComponent
import com.ixmedex.modules.authreflist.di.module.AuthRefAppointmentModule
import com.ixmedex.modules.authreflist.utils.buildCheckedStates
import com.ixmedex.modules.authreflist.utils.populateFilterList
import com.ixmedex.modules.authreflist.utils.setSelectedText
import com.ixmedex.modules.authreflist.utils.showDatePicker
import com.ixmedex.modules.authreflist.utils.showMultiChoiceDialog
import com.ixmedex.modules.authreflist.viewmodel.AuthRefFilterViewModel
import com.ixmedex.modules.dagger.components.AppComponentBuilder
import com.ixmedex.modules.dagger.modules.AppModule
import com.ixmedex.modules.dagger.modules.SessionModule
import com.ixmedex.modules.databinding.FormBinding
import javax.inject.Inject

class AuthRefFilterFragment : BaseDialogFragment<AuthRefFilterFragment>() {

    companion object {

        /**
         * These keys must match the ones read in onViewCreated. A null date is later shown as an
         * empty field.
         */
        fun newInstance(
            listReqType: ArrayList<String>,
            listReqStatus: ArrayList<String>,
            fromDate: String?,
            toDate: String?
        ): AuthRefFilterFragment {
            val fragment = AuthRefFilterFragment()
            val args = Bundle()
            args.putStringArrayList("req_type", listReqType)
            args.putStringArrayList("status_type", listReqStatus)
            args.putString("from_date", fromDate)
            args.putString("to_date", toDate)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled by injectDependencies in onCreate, so it is ready before onViewCreated observes it.
     */
    @Inject
    lateinit var viewModel: AuthRefFilterViewModel

    /**
     * Assigned in createContentView; it is lateinit, so reading it before the view is created
     * throws.
     */
    lateinit var binding: FormBinding

    @Inject
    lateinit var mConfiguration: ThemeColors

    private var isReady = false

    /**
     * Keyed by int; emptied in onDestroyView so no view outlives the fragment's view hierarchy.
     */
    val cachedViews = mutableMapOf<Int, View>()

    /**
     * Rebuilt on every dialog open from the current options and selection, so index i always
     * refers to option i.
     */
    private var reqTypeChecked = BooleanArray(0)

    private var statusChecked = BooleanArray(0)

    /**
     * Starts empty and is filled by populateFilterList when requestTypes emits.
     */
    private var reqTypeOptions = ArrayList<String>()

    private var statusOptions = ArrayList<String>()

    /**
     * Starts as the request types passed in the arguments; it is handed to showMultiChoiceDialog
     * together with the field that displays it.
     */
    private var selectedReqTypes = ArrayList<String>()

    private var selectedStatuses = ArrayList<String>()

    override fun getDefaultTitle(): String {
        return getString(R.string.filter)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormBinding.inflate(inflater)
        return binding.root
    }

    override fun isGlobalFlagSet(): Boolean {
        return isReady
    }

    /**
     * Injection runs here, before onViewCreated touches viewModel and mConfiguration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onStart() {
        super.onStart()
        // On every start, an activity that implements the listener is handed this fragment.
        if (baseActivity is OnBackPressedFragmentListener) {
            (baseActivity as OnBackPressedFragmentListener).onResult(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(mConfiguration.getOrangeColor())
            // The form stays hidden until requestTypes emits; only that observer shows it again.
            container.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
        arguments?.let {
            // Requires arguments from newInstance: a missing key gives null, and this non-null
            // cast then throws.
            selectedReqTypes = it.getStringArrayList("req_type") as ArrayList<String>
            selectedStatuses = it.getStringArrayList("status_type") as ArrayList<String>
            binding.tvFromDate.setText(it.getString("from_date").orEmpty())
            binding.tvToDate.setText(it.getString("to_date").orEmpty())

            // Shows the incoming selection as text; submit later rebuilds the lists from this
            // text, not from the selection lists.
            binding.edtReqType.setSelectedText(selectedReqTypes)
            binding.edtStatus.setSelectedText(selectedStatuses)
        }

        with(binding) {
            tvFromDate.setOnClickListener {
                // The from-date picker gets 0 and the to-date text; the to-date listener below
                // mirrors this with 1 and the from-date text.
                showDatePicker(
                    0, tvFromDate, tvToDate, baseActivity, "${tvToDate.text}"
                )
            }

            tvToDate.setOnClickListener {
                showDatePicker(
                    1, tvFromDate, tvToDate, baseActivity, "${tvFromDate.text}"
                )
            }

            submitButton.setOnClickListener {
                val intent = Intent().apply {
                    // Text is split on ", " and trimmed, so "Auth, Referral" gives [Auth,
                    // Referral]; an empty field gives a single empty string, and an option
                    // containing ", " would be cut in two.
                    putStringArrayListExtra(
                        "req_type", binding.edtReqType.text.toString().split(", ")
                            .map { it.trim() } as ArrayList<String>
                    )

                    putStringArrayListExtra(
                        "status_type", binding.edtStatus.text.toString().split(", ")
                            .map { it.trim() } as ArrayList<String>
                    )

                    // Dates are sent as the displayed text, an empty string when none was picked.
                    putExtra(
                        "from_date",
                        binding.tvFromDate.text.toString()
                    )

                    putExtra("to_date", binding.tvToDate.text.toString())
                }

                // The target fragment must check for 55005; with no target fragment the result is
                // dropped, but the dialog still closes.
                targetFragment?.onActivityResult(
                    55005,
                    Activity.RESULT_OK,
                    intent
                )
                // Closes the dialog; shouldDismissOnBack returns true so a back press dismisses
                // it.
                baseActivity.onBackPressed()
            }


        }


        // The observers are registered after this call; LiveData delivers its latest value to a
        // newly active observer, so an early result is not lost.
        viewModel.getReqTypeAndStatusList()
        // Only request types reveal the form, so it can appear while the status options are still
        // empty.
        viewModel.requestTypes.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
            reqTypeOptions.populateFilterList(options = it)
        }

        viewModel.requestStatuses.observe(viewLifecycleOwner) {
            statusOptions.populateFilterList(options = it)
        }

        // Hides the spinner, but the container stays GONE, so after an error only the toast is
        // seen.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        // Fires for any error code value, sending the TOKEN_EXPIRED broadcast through the local
        // broadcast manager.
        viewModel.errorCode.observe(viewLifecycleOwner) {
            Intent("TOKEN_EXPIRED").apply {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(this)
            }
        }

        binding.edtReqType.setOnClickListener {
            // Rebuilt here so the states match options that loaded after the view opened.
            reqTypeChecked = buildCheckedStates(reqTypeOptions, selectedReqTypes)
            showMultiChoiceDialog(
                reqTypeOptions,
                selectedReqTypes,
                reqTypeChecked,
                binding.edtReqType,
                activity = baseActivity,
                getString(R.string.choose_req_type)
            )
        }

        binding.edtStatus.setOnClickListener {
            statusChecked = buildCheckedStates(statusOptions, selectedStatuses)
            showMultiChoiceDialog(
                statusOptions,
                selectedStatuses,
                statusChecked,
                binding.edtStatus,
                activity = baseActivity,
                getString(R.string.choose_status)
            )
        }
    }

    fun injectDependencies() {
        val appComponent = AppComponentBuilder.builder()
            .sessionModule(SessionModule(Session.getInstance().serverUrl))
            .appModule(AppModule(activity.application))
            .build()

        DaggerAuthRefListComponent.newBuilder()
            .setAppComponent(appComponent)
            .setModule(AuthRefAppointmentModule())
            .build().inject(this)
    }

    override fun shouldDismissOnBack(): Boolean {
        return true
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    /**
     * Drops cached views together with the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
