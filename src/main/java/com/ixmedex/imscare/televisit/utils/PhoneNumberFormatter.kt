/*
 * Reformats an EditText's digits as the user types, inserting a hyphen after the third and seventh
 * characters and capping the text at 11 characters. The watcher rewrites the field itself and
 * guards against the change event its own rewrite triggers.
 */
package com.ixmedex.imscare.televisit.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhoneNumberFormatter(val input: EditText) {
    private var lastText = ""

    /**
     * Formatting only starts once this is called, and calling it twice would register the same
     * watcher twice.
     */
    fun attachWatcher() {
        input.addTextChangedListener(watcher)
    }

    private val watcher = object : TextWatcher {
        override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
            // The setText below fires this callback again, and this flag skips that echo so the
            // text is not formatted twice.
            if (ignoreChange) {
                ignoreChange = false
                return
            }

            // Inserts separators to get the format 000-000-000
            var text = currentText()
            // The position 3 check runs first so that position 7 counts the hyphen it may add. For
            // example, "123456" typed gives "123-456-".
            text = formatText(text, 3, start, before)
            text = formatText(text, 7, start, before)

            ignoreChange = true
            input.setText(text)
            // Replacing the text resets the cursor, so it is moved back to the end.
            input.setSelection(input.text.length)
        }

        override fun afterTextChanged(s: Editable) {
            lastText = currentText()
        }

        private var ignoreChange = false
        private val separator = "-"

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // A twelfth character is cut off, which keeps "123-456-789" as the longest result.
        private fun currentText() = if (input.text.length >= 11) {
            input.text.toString().substring(0, 11)
        } else {
            input.text.toString()
        }

        private fun formatText(text: String, target: Int, start: Int, before: Int): String {
            var text = text
            // Appends the separator when typing, drops the last character when deleting
            if (text.length == target) {
                // Typing "123" (start 2) gives "123-". Deleting the hyphen from "123-" (start 3)
                // fails start < 3, so the digit before it is dropped too, leaving "12".
                text = if (before <= target && start < target) {
                    text + separator
                } else {
                    text.dropLast(1)
                }
            }
            return text
        }
    }
}
