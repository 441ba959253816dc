/*
 * Enumerates the three payment kinds: ACH, saved card and credit card.
 */
package com.ixmedex.modules.openedge.datamodel

enum class PaymentType {
    ACH,
    SAVED_CARD,
    CREDIT_CARD
}
