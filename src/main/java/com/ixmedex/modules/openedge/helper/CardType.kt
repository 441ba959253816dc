/*
 * Card brands whose names PaymentUtils.getCardTypeRes matches against card type strings.
 */
package com.ixmedex.modules.openedge.helper

enum class CardType {
	VISA,
	MASTERCARD,
	MAESTRO,
	AMEX,
	DISCOVER,
	DINERS,
	ENROUTE,
	JCB,
	CARTEBLANCHE,
	MBNA,
	SWITCH,
	SOLO,
	SEARS_CA,
	ELECTRON,
	UNKNOWN,
}
