package com.ixmedex.modules.healthrec.fragments

import android.widget.TextView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.commonutils.utils.DatePickerFragment
import com.ixmedex.commonutils.utils.DatePickerFragment.DatePickerCallback
import com.ixmedex.modules.R
import java.util.Date

/**
 * Callback for the "to_date" picker. It holds the fragment and picker directly, not through weak
 * references.
 */
class DatePickerListener(pDatePicker: DatePickerFragment, pFragment: HealthRecordsFragment)
    : DatePickerCallback {

    private val datePicker = pDatePicker
    private val fragment = pFragment

    override fun onDialogShown() {
        // Limits are applied when the dialog shows. The earliest date is the current from date and
        // the latest is now.
        datePicker.setMinDateFromString(fragment.mStrFromDate, "MM/dd/yyyy")
        datePicker.setMaxDateMillis(System.currentTimeMillis())
    }

    override fun onDateSet(pDate: Date, index: Int) {
        // Writes the chosen date into the fragment's mStrToDate and to-date label as MM/dd/yyyy.
        fragment.mStrToDate = DateFormatUtils.formatDate(pDate, "MM/dd/yyyy")
        fragment.requireView().findViewById<TextView>(R.id.toDateTV).text = fragment.mStrToDate
    }

}
