/*
 * Formats balance strings, masks card numbers and maps card brand names to icon resources for the
 * payment screens. The two flag checks read feature values from the Session singleton.
 */
package com.ixmedex.modules.openedge.helper

import com.ixmedex.modules.DrawableRes
import com.ixmedex.modules.application.Session
import java.text.DecimalFormat
import java.util.Locale

/** Formatting and lookup helpers for the openedge credit card payment flow. */
object PaymentUtils {

	/**
	 * Input with a comma is rebuilt with grouping and two fixed decimals, so "$1,234.5(credit)"
	 * becomes "$1,234.50(credit)". Other input uses "#.##", which drops trailing zeros, so "12.50"
	 * becomes "$12.5" under an English default locale.
	 */
	fun formatCurrency(pStrRefBalance: String?): String {
		if (pStrRefBalance.isNullOrEmpty()) return ""
		return try {
			if (pStrRefBalance.contains(",")) {
				val strRefBalance = pStrRefBalance.replace("$", "").replace("(credit)", "").replace(",", "")
				val refBalance = String.format(Locale.ENGLISH, "%,.2f", strRefBalance.toDouble())
				if (pStrRefBalance.contains("(credit)")) "$$refBalance(credit)" else "$$refBalance"
			} else {
				val strRefBalance = pStrRefBalance.replace("$", "").replace("(credit)", "")
				val refBalance = DecimalFormat("#.##").format(strRefBalance.toDouble())
				if (pStrRefBalance.contains("(credit)")) "$$refBalance(credit)" else "$$refBalance"
			}
		} catch (nfe: NumberFormatException) {
			nfe.printStackTrace()
			// Input that cannot be parsed is returned unchanged.
			pStrRefBalance
		}
	}

	fun maskCardNumber(pStrLastFourDigits: String): String {
		// The range is fixed at 4, 9 and 14 from the padded length of 16, so "1234" becomes "1234
		// **** **** ****". Input longer than 16 characters is not padded and gets groups from its
		// own length.
		val strLastFourDigits = pStrLastFourDigits.padEnd(16, '*')
		val sbNumber = StringBuilder(strLastFourDigits)
		for (x in 4 until sbNumber.length step 5) {
			sbNumber.insert(x, " ")
		}
		return sbNumber.toString()
	}

	/**
	 * Matching is exact and case-sensitive. Several brands and any unmatched string fall back to
	 * the generic card icon.
	 */
	fun getCardTypeRes(pStrCardType: String): Int = when (pStrCardType) {
		CardType.VISA.name -> DrawableRes.visa
		CardType.MASTERCARD.name -> DrawableRes.mastercard
		CardType.MAESTRO.name -> DrawableRes.maestro
		CardType.AMEX.name -> DrawableRes.amex
		CardType.DISCOVER.name -> DrawableRes.discover
		CardType.DINERS.name -> DrawableRes.diners
		CardType.ENROUTE.name -> DrawableRes.genericCard
		CardType.JCB.name -> DrawableRes.jcb
		CardType.CARTEBLANCHE.name -> DrawableRes.genericCard
		CardType.MBNA.name -> DrawableRes.genericCard
		CardType.SWITCH.name -> DrawableRes.genericCard
		CardType.SOLO.name -> DrawableRes.solo
		CardType.SEARS_CA.name -> DrawableRes.genericCard
		CardType.ELECTRON.name -> DrawableRes.genericCard
		CardType.UNKNOWN.name -> DrawableRes.genericCard
		else -> DrawableRes.genericCard
	}

	fun isYFlagSet(): Boolean {
		val yFlag: String? = Session.getInstance().getFeatures().getEnableCreditCardFeature()
		// True only for the exact value "Y".
		return !yFlag.isNullOrEmpty() && yFlag == "Y"
	}

	fun isStatusMinusFive(): Boolean {
		val statusCode: String? = Session.getInstance().getFeatures().getH77Enabled()
		// True only for the exact value "-5".
		return !statusCode.isNullOrEmpty() && statusCode == "-5"
	}
}
