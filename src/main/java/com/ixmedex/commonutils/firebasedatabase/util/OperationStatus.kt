/*
 * Status of an operation, whose toString keeps the first letter capitalized and lowercases the
 * rest, so FAILURE prints as "Failure".
 */
package com.ixmedex.commonutils.firebasedatabase.util

import java.util.Locale

enum class OperationStatus {
    INITIATED, SUCCESS, FAILURE;

    override fun toString(): String {
        return name.take(1) + name.drop(1).toLowerCase(Locale.ROOT)
    }
}
