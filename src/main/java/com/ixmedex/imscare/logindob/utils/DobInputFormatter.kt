/*
 * Formats a date-of-birth EditText as MM/dd/yyyy while the user types, inserting or removing
 * slashes after the month and day. The watcher rewrites the field's text and keeps the raw text in
 * rawDate. getFormattedDate converts that text to yyyy-MM-dd.
 */
package com.ixmedex.imscare.logindob.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.ixmedex.commonutils.exceptions.InvalidDateFormatException
import com.ixmedex.commonutils.utils.DateFormatUtils

class DobInputFormatter(val input: EditText) {

    /**
     * The latest field text, capped at 10 characters, saved after each change for
     * getFormattedDate.
     */
    private var rawDate = ""

    private val watcher = object : TextWatcher {
        // setText inside onTextChanged fires this watcher again. The flag makes that nested call
        // return at once and then clears itself.
        private var isUpdating = false
        private val separator = "/"

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isUpdating) {
                isUpdating = false
                return
            }

            var current = limitedText()

            // MM
            current = applySeparator(current, 2, start, before)
            // DD
            current = applySeparator(current, 5, start, before)

            isUpdating = true
            input.setText(current)
            // Moves the cursor to the end, because setText replaces the whole content.
            input.setSelection(input.text.length)
        }

        private fun limitedText(): String {
            // Ten characters is the full length of MM/dd/yyyy, so extra input is dropped.
            val text = if (input.text.length >= 10)
                input.text.toString().substring(0, 10)
            else
                input.text.toString()
            return text
        }

        private fun applySeparator(
            text: String,
            position: Int,
            start: Int,
            before: Int
        ): String {

            var result = text
            // With typing, "12" reaches length 2 with start 1 and before 0, giving "12/".
            // Backspacing the slash of "12/" gives "12" with start 2, which is not less than 2, so
            // the digit is dropped to leave "1".
            if (result.length == position) {
                if (before <= position && start < position) {
                    result += separator
                } else {
                    result = result.dropLast(1)
                }
            }
            return result
        }

        override fun afterTextChanged(s: Editable) {
            rawDate = limitedText()
        }
    }

    fun attach() {
        input.addTextChangedListener(watcher)
    }

    fun getFormattedDate(): String {
        return try {
            // For example, "03/15/1990" becomes "1990-03-15". Text that does not parse yields the
            // empty string.
            DateFormatUtils.reformatDate(rawDate, "MM/dd/yyyy", "yyyy-MM-dd")
        } catch (e: InvalidDateFormatException) {
            ""
        }
    }
}
