/*
 * Checked exception for bad date formats; without text, its message is the class name.
 */
package com.ixmedex.commonutils.exceptions;

public class InvalidDateFormatException extends Exception {

    public InvalidDateFormatException(String text) {
        super(text);
    }

    public InvalidDateFormatException() {
        super("InvalidDateFormatException");
    }

}
