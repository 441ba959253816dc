/*
 * Stores string, int and boolean settings in encrypted preference files that share one AES-256-GCM
 * master key. Keys are encrypted with AES-256-SIV and values with AES-256-GCM. Each read or write
 * reopens its file through EncryptedSharedPreferences.create and saves with apply. One instance
 * lives in the companion object and keeps the Context from the first getOrCreate call. migrateAll
 * copies values out of plain preference files into encrypted ones, clearing each old file.
 */
package com.ixmedex.commonutils.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SecurePreferences private constructor(context: Context) {

    private val context: Context = context
    /**
     * Keys treated as session data by migrateSessionPrefs; matching entries go to the encrypted
     * session file instead of ims_pref_app.
     */
    private val keys: Array<String> = arrayOf(
        "TOKEN",
        "LOGIN_USERNAME",
        "FIRST_NAME",
        "LAST_NAME"
    )

    companion object {
        private var instance: SecurePreferences? = null

        // Creates the instance on the first call only; later calls return it and ignore their
        // context argument.
        fun getOrCreate(context: Context): SecurePreferences? {
            if (instance == null) {
                instance = SecurePreferences(context)
            }
            return instance
        }
    }

    /**
     * Reads every entry of the plain file oldFile, clears that file, then copies each Int, String
     * or Boolean entry into the encrypted newFile; values of any other type, such as Long, Float
     * or string sets, are not copied.
     */
    private fun migratePrefs(context: Context, oldFile: String, newFile: String) {
        val map = context.getSharedPreferences(oldFile, Context.MODE_PRIVATE).getAll()
        clearPrefs(context, oldFile)
        for ((key, value) in map) {
            if (value is Int) {
                putIntTo(key, value, newFile)
            } else if (value is String) {
                putStringTo(key, value, newFile)
            } else if (value is Boolean) {
                putBooleanTo(key, value, newFile)
            }
        }
    }

    private fun openMosSessionPrefs(context: Context): SharedPreferences {
        return EncryptedSharedPreferences.create(
            "ims_pref_mos_session",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun openSessionPrefs(context: Context): SharedPreferences {
        return EncryptedSharedPreferences.create(
            "ims_pref_session",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Used by every Int, String and Boolean accessor. The named file is opened or created on each
     * call, and the master key is fetched or, the first time, generated in the Android keystore.
     */
    private fun openEncryptedPrefs(context: Context, fileName: String): SharedPreferences {
        return EncryptedSharedPreferences.create(
            fileName,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * For keys listed in keys, only String values are kept, and a session key holding another type
     * is dropped. Example: a String under LOGIN_USERNAME goes to ims_pref_session, while a Boolean
     * under any other key goes to ims_pref_app.
     */
    private fun migrateSessionPrefs(context: Context, oldFile: String) {
        val map = context.getSharedPreferences(oldFile, Context.MODE_PRIVATE).all
        clearPrefs(context, oldFile)
        for ((key, value) in map) {
            // Session keys go to the encrypted session file, everything else to the app file
            if (keys.contains(key)) {
                if (value is String) {
                    putSessionString(key, value)
                }
            } else {
                if (value is Int) {
                    putIntTo(key, value, "ims_pref_app")
                } else if (value is String) {
                    putStringTo(key, value, "ims_pref_app")
                } else if (value is Boolean) {
                    putBooleanTo(key, value, "ims_pref_app")
                }
            }
        }
    }

    /**
     * Works on the plain, unencrypted file of that name; apply clears it in memory at once and
     * writes to disk later.
     */
    fun clearPrefs(context: Context, fileName: String?) {
        val edit = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
        edit.clear()
        edit.apply()
    }

    fun getSessionString(key: String?, defaultValue: String?): String? {
        return openSessionPrefs(context).getString(key, defaultValue)
    }

    fun getMosSessionString(key: String?, defaultValue: String?): String? {
        return openMosSessionPrefs(context).getString(key, defaultValue)
    }

    /**
     * Reads ims_pref, the file migrateAll fills from the plain default file; a missing key returns
     * defaultValue.
     */
    fun getPrefString(key: String?, defaultValue: String?): String? {
        return openEncryptedPrefs(context, "ims_pref").getString(key, defaultValue)
    }

    fun getStringFrom(key: String?, defaultValue: String?, strFileName: String): String? {
        return openEncryptedPrefs(context, strFileName).getString(key, defaultValue)
    }

    fun getPrefBoolean(key: String?, defaultValue: Boolean): Boolean {
        return openEncryptedPrefs(context, "ims_pref").getBoolean(key, defaultValue)
    }

    fun getBooleanFrom(key: String?, defaultValue: Boolean, strFileName: String): Boolean {
        return openEncryptedPrefs(context, strFileName).getBoolean(key, defaultValue)
    }

    /**
     * The database file is cleared without its values being copied. Each other plain file is
     * copied into its encrypted target, and keys already there with the same name are overwritten.
     */
    fun migrateAll(context: Context) {
        clearPrefs(context, "database")
        migratePrefs(context, "default", "ims_pref")
        migratePrefs(context, "firebase", "ims_pref_firebase")
        migratePrefs(context, "APP", "ims_pref_app")
        migrateSessionPrefs(context, "SESSION")
    }

    /**
     * Writes to ims_pref_session, the file migrateSessionPrefs fills; putMosSessionString and
     * getMosSessionString use the separate ims_pref_mos_session file.
     */
    fun putSessionString(key: String?, value: String?) {
        val editor: SharedPreferences.Editor = openSessionPrefs(context).edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putMosSessionString(key: String?, value: String?) {
        val editor: SharedPreferences.Editor = openMosSessionPrefs(context).edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putIntTo(key: String?, value: Int, strFileName: String) {
        val editor: SharedPreferences.Editor = openEncryptedPrefs(context, strFileName).edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putPrefString(key: String?, value: String?) {
        val editor: SharedPreferences.Editor = openEncryptedPrefs(context, "ims_pref").edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putStringTo(key: String?, value: String?, strFileName: String) {
        val editor: SharedPreferences.Editor = openEncryptedPrefs(context, strFileName).edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putPrefBoolean(key: String?, value: Boolean) {
        val editor: SharedPreferences.Editor = openEncryptedPrefs(context, "ims_pref").edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putBooleanTo(key: String?, value: Boolean, strFileName: String) {
        val editor: SharedPreferences.Editor = openEncryptedPrefs(context, strFileName).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

}
