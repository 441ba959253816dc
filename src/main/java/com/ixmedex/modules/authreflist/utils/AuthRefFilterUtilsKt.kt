/*
 * Helper functions run two kinds of filter input: a multi-choice dialog whose first entry "All"
 * stands for every option, and a from/to date picker that writes "dd MMM yyyy" text into two
 * fields. The multi-choice helpers share one BooleanArray of checked states indexed like fullList,
 * with index 0 for "All", as populateFilterList lays it out. The dialog toggles that array in
 * place. Its positive button turns the array into checkedList and the field text, and its negative
 * button rebuilds the array from the field text.
 */
package com.ixmedex.modules.authreflist.utils

import android.text.TextUtils
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.ixmedex.commonutils.base.BaseActivity
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.commonutils.utils.DatePickerFragment
import com.ixmedex.commonutils.utils.DateUtils2
import com.ixmedex.commonutils.utils.MiscUtils
import com.ixmedex.modules.ResourceIds
import com.ixmedex.modules.appointment.fragments.AppointmentFormFragment
import java.util.Calendar
import java.util.Date

fun ArrayList<String>.populateFilterList(options: List<String>?) {
    clear()
    add("All")
    if (options != null){
        addAll(options)
    }
}

/**
 * Restores checked states from the field text, so that toggles the user cancelled are dropped;
 * splitting on commas and trimming undoes the ", " join used when the text was written, e.g. "A,
 * B" gives ["A", "B"], and any "All" in the text checks every index.
 */
fun BooleanArray.applyFilterText(edtString: String, fullList: ArrayList<String>) {
    val selectedStatus = edtString.split(",").map { it.trim() }
    for (i in fullList.indices) {
        this[i] = (selectedStatus.contains("All")) || (selectedStatus.contains(fullList[i]))
    }
}

fun toggleAllItems(position: Int, boolArray: BooleanArray, fullList: ArrayList<String>, listView: ListView) {
    // By the time this listener runs, the dialog has already stored the new state of the tapped
    // row in boolArray, so boolArray.first() is the new state of "All".
    if (position == 0) {
        // "All" was toggled: copy its state to every item
        for (i in fullList.toTypedArray().indices) {
            boolArray[i] = boolArray.first()
            listView.setItemChecked(i, boolArray.first())
        }
    } else {
        // "All" becomes checked only when every other item is checked and "All" itself is not;
        // e.g. with ["All","A","B"], checking A and B counts 2 == 3-1, so "All" is ticked, while
        // unticking B with "All" still on also counts 2, but row 0 is checked, so "All" is
        // cleared.
        val allItemsChecked = (boolArray.indices.count { boolArray[it] } == fullList.toTypedArray().size - 1) && (!listView.isItemChecked(0))
        listView.setItemChecked(0, allItemsChecked)
        boolArray[0] = allItemsChecked
    }
}

fun buildCheckedStates(fullList: ArrayList<String>, checkedList: ArrayList<String>): BooleanArray {
    // An empty checkedList means no filter was chosen yet, so every entry, "All" included, starts
    // checked.
    val checkedStatesType = BooleanArray(fullList.size) { i ->
        if (checkedList.size==0) true else checkedList.contains(fullList[i])
    }
    return checkedStatesType
}

fun TextInputEditText.setSelectedText(checkedList: ArrayList<String> ) {
    // Writes "All" for an empty selection, matching how buildCheckedStates reads an empty list as
    // everything checked.
    val text = if (checkedList.size == 0) "All" else TextUtils.join(", ", checkedList)
    this.setText(text)
}

fun ArrayList<String>.updateSelectionText(
    boolArray: BooleanArray,
    fullList: ArrayList<String>,
    txtInput: TextInputEditText,
) {
    // Appends to the receiver without clearing it, so the caller must clear it first, as the
    // positive button does.
    boolArray.indices.asSequence().filter { boolArray[it] }.forEach {
        this.add(
            fullList[it]
        )
    }

    // When "All" is checked the receiver also holds every option, but the field shows only "All".
    val text = if (this.contains("All")) "All" else TextUtils.join(", ", this)
    txtInput.setText(text)
}

/**
 * pickerType 0 sets the from date, and restrictedDate (the to date) is then its maximum. Any other
 * value sets the to date with restrictedDate (the from date) as its minimum. An empty
 * restrictedDate leaves the picker unbounded.
 */
fun showDatePicker(pickerType: Int, tvFromDate: TextInputEditText, tvToDate: TextInputEditText, activity: BaseActivity<*>, restrictedDate: String) {
    val dob: Calendar = Calendar.getInstance()
    val dobFragment: DatePickerFragment = DatePickerFragment.newInstanceFromCalendar(dob)
    // The bound uses the same "dd MMM yyyy" pattern the callback writes into the fields, so one
    // field's text can be passed straight in as the other's limit.
    if (restrictedDate != "") {
        if (pickerType == 0)
            dobFragment.setMaxDateFromString(restrictedDate, "dd MMM yyyy")
        else
            dobFragment.setMinDateFromString(restrictedDate, "dd MMM yyyy")
    }
    dobFragment.setCallback(object : DatePickerFragment.DatePickerCallback {
        override fun onDateSet(date: Date, requestCode: Int) {
            val enteredDate = DateFormatUtils.formatDate(date, "dd MMM yyyy")
            // The DateUtils2 comparisons can throw InvalidDateFormatException when a field's text
            // does not parse; the exception is printed and that field keeps its old text.
            try {
                if(pickerType==0){
                    if(!MiscUtils.isNullOrBlank(tvToDate.text.toString()) && DateUtils2.isBefore(enteredDate, tvToDate.text.toString(), "dd MMM yyyy")){
                        tvFromDate.setText(DateFormatUtils.formatDate(date, "dd MMM yyyy"))
                    }
                    else{
                        tvFromDate.setText(enteredDate)
                    }

                }
                else {
                    try {
                        // A to date earlier than the current from date is rejected with a toast
                        // and tvToDate is left unchanged.
                        if(!MiscUtils.isNullOrBlank(tvFromDate.text.toString()) && DateUtils2.isAfter(tvFromDate.text.toString(), enteredDate, "dd MMM yyyy"))
                            Toast.makeText(activity,activity.getString(ResourceIds.invalid_to_date), Toast.LENGTH_SHORT).show()
                        else{
                            if(!MiscUtils.isNullOrBlank(tvFromDate.text.toString()) && DateUtils2.isBefore(tvFromDate.text.toString(), enteredDate, "dd MMM yyyy"))
                                tvToDate.setText(enteredDate)
                            else
                                tvToDate.setText(enteredDate)
                        }
                    } catch (e: InvalidDateFormatException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: InvalidDateFormatException) {
                e.printStackTrace()
            }
        }

        override fun onDialogShown() {

        }

    }, "MM-dd-yy")
    dobFragment.show(activity.supportFragmentManager, AppointmentFormFragment::class.java.simpleName)
}


fun showMultiChoiceDialog(fullList: ArrayList<String>, checkedList: ArrayList<String>, boolArray: BooleanArray, txtInputEdt: TextInputEditText, activity: BaseActivity<*>, alertTitle: String) {
    AlertDialog.Builder(activity)
        .setTitle(alertTitle)
        .setCancelable(false)
        .setMultiChoiceItems(
            fullList.toTypedArray(),
            boolArray
        ) { dialog, position, isChecked ->
            //set the checkboxes for "All"
            val listView = (dialog as AlertDialog).listView
            toggleAllItems(position, boolArray, fullList, listView)
        }
        .setPositiveButton(activity.getString(ResourceIds.positive_button_text)) { dialog, which ->
            //creating a list of statuses
            checkedList.clear()
            checkedList.updateSelectionText(boolArray, fullList, txtInputEdt)
            dialog.dismiss()
        }
        .setNegativeButton(activity.getString(ResourceIds.negative_button_text)) { dialog, which ->
            boolArray.applyFilterText(
                txtInputEdt.text.toString(),
                fullList
            )
            dialog.dismiss()
        }
        .show()
}
