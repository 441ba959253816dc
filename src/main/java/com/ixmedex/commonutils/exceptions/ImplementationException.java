/*
 * Checked exception with no message or fields of its own.
 */
package com.ixmedex.commonutils.exceptions;

public class ImplementationException extends Exception {
}
