package com.ixmedex.commonutils.firebasedatabase.util

enum class OperationStatus {
    INITIATED, SUCCESS, FAILURE;

    override fun toString(): String {
        // Renders as e.g. "Success" instead of the constant name "SUCCESS".
        return name.toLowerCase().capitalize()
    }
}
