/*
 * Chooses a language and returns a Context whose resources use it: the saved language when the
 * switch preference is "1", otherwise the current default locale's language. Building that context
 * also replaces the process-wide default Locale, and on Android N and later the default
 * LocaleList.
 */
package com.ixmedex.commonutils.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import com.ixmedex.commonutils.R
import java.util.Locale

object LocaleUtils {
    @JvmStatic
    fun applySavedLocale(context: Context): Context {
        // If the switch preference is absent it reads as "0", so the saved language is ignored
        // until the switch is set.
        return if (PreferenceUtils.getValue(
                context,
                context.getString(R.string.language_switch_key),
                "0"
            ) == "1"
        ) {
            val lang = PreferenceUtils.getValue(
                context,
                context.getString(R.string.language_key),
                context.getString(R.string.default_language)
            )
            createLocalizedContext(context, lang)
        } else {
            // Fall back to the current default language
            val systemLanguage = Locale.getDefault().language
            // Locale.getDefault() returns whatever an earlier createLocalizedContext call set, so
            // this reuses that language.
            createLocalizedContext(context, systemLanguage)
        }
    }

    @JvmStatic
    fun createLocalizedContext(context: Context, lang: String): Context {
        val locale = Locale(lang)
        Locale.setDefault(locale)

        val appResources = context.resources
        // The configuration is copied so that the resources' own object is not changed here.
        val config = Configuration(appResources.configuration)

        // Set layout direction (RTL support)
        config.setLayoutDirection(locale)

        // Set locale based on the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
        } else {
            config.locale = locale
            config.setLocale(locale)
        }

        // From N_MR1 on, a new Context is returned, so callers must use the return value. Below
        // that, the shared resources are updated in place and the same context is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context.createConfigurationContext(config)
        } else {
            appResources.updateConfiguration(config, appResources.displayMetrics)
            context
        }
    }
}
