/*
 * Limits typing into an EditText to at most maxIntegerDigits before the separator,
 * maxDecimalDigits after it and maxLength characters overall. filter judges each edit against the
 * EditText's current text rather than dest and treats input as appended at the end. Character
 * checks are left to DigitsKeyListener once the length rules pass. Returning "" drops the input;
 * null or the source keeps it.
 */
package com.ixmedex.modules.utils;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public class DecimalKeyListener extends DigitsKeyListener {

    private EditText editText;
    private String decimalSeparator;
    private int maxIntegerDigits;
    private int maxDecimalDigits;
    private int maxLength;

    public DecimalKeyListener(boolean sign, boolean decimal, EditText editText, String decimalSeparator,
                              int maxIntegerDigits, int maxDecimalDigits, int maxLength) {
        super(sign, decimal);
        this.editText = editText;
        this.decimalSeparator = decimalSeparator;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String originalText = editText.getText().toString();
        // On an empty field a lone separator becomes the literal "0.", whatever decimalSeparator
        // holds.
        if ((originalText.isEmpty() && source.toString().equalsIgnoreCase(this.decimalSeparator))) {
            source = "0.";
            return source;
        } else if (originalText.isEmpty() || originalText.length() == maxLength) {
            if (originalText.isEmpty()) {
                // With limits 3, 2 and 6, pasting "1234" has a four-digit integer part and is
                // dropped while "12.5" passes; a null result from DigitsKeyListener keeps the
                // source.
                CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
                String text = (filtered != null ? filtered : source.subSequence(start, end)).toString();
                int separatorIndex = text.indexOf(this.decimalSeparator);
                String integerPart = separatorIndex < 0 ? text : text.substring(0, separatorIndex);
                String decimalPart = separatorIndex < 0 ? ""
                        : text.substring(separatorIndex + this.decimalSeparator.length());
                if (text.length() > maxLength || integerPart.length() > maxIntegerDigits
                        || decimalPart.length() > maxDecimalDigits) {
                    return "";
                }
                return filtered;
            } else {
                // A field already holding maxLength characters accepts nothing more.
                source = "";
                return source;
            }
        }

        // The source is appended to the end even when the cursor sits elsewhere.
        String newText = editText.getText() + source.toString();
        if (newText.equals(this.decimalSeparator)) {
            source = "0.";
            return source;
        }
        if (!newText.contains(decimalSeparator)) {
            // Example with maxIntegerDigits 3: "123" plus "4" returns ".4", inserting the separator
            // automatically.
            if (newText.length() > maxIntegerDigits) {
                return this.decimalSeparator + source;
            }
        } else {
            int cursorPosition = editText.getSelectionStart();
            int index;
            // When this keystroke adds the first separator, its index comes from newText and
            // equals the old length: "." after "12" gives 2.
            if (!originalText.contains(this.decimalSeparator)) {
                // there's no decimal point in the
                // original text
                index = newText.indexOf(this.decimalSeparator);
            } else {
                index = originalText.indexOf(this.decimalSeparator);
            }
            // A cursor at or before the separator edits the integer part, which grows only while
            // shorter than maxIntegerDigits; a separator keystroke always passes here.
            if (cursorPosition <= index) {
                // cursor is before decimal point
                String integerText = originalText.substring(0, index);
                if (integerText.length() < maxIntegerDigits) {
                    return source;
                }
                if (source.toString().equalsIgnoreCase(decimalSeparator)) {
                    return source;
                }
                return "";
            } else {
                // The +1 skips a one-character separator; with maxDecimalDigits 2, "1.23" plus "4"
                // leaves "234" and is dropped.
                String decimalText = newText.substring(newText.indexOf(this.decimalSeparator) + 1);
                if (decimalText.length() > maxDecimalDigits) {
                    return "";
                }
            }
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
