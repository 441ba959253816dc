/*
 * Checked exception for a bad resource id; without text, its message is the class name.
 */
package com.ixmedex.commonutils.exceptions;

public class InvalidResourceIdException extends Exception {

    public InvalidResourceIdException(String text) {
        super(text);
    }

    public InvalidResourceIdException() {
        super("InvalidResourceIdException");
    }
}
