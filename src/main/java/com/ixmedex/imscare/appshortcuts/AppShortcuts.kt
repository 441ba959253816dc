/*
 * Exposes one shared string key, joinTelevisitKey, through a companion object.
 */
package com.ixmedex.imscare.appshortcuts

class AppShortcuts {
	companion object {
		val joinTelevisitKey = "JOIN_TELEVISIT"
	}
}
