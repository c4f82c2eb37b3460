package com.selnevo.snookercounter.settings

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

private const val PREFERENCES_NAME = "premium_features_settings"
private const val KEY_UNLOCKED_UNTIL = "unlocked_until_ms"
private const val PREMIUM_DURATION_MS = 24 * 60 * 60 * 1000L

/**
 * Premium features open for a limited time after unlock(), which the app calls only when a
 * rewarded ad has rewarded the user. Nothing else opens them.
 */
class PremiumFeaturesSettings(
    context: Context,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis,
) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val state: PremiumFeaturesState
        get() {
            val unlockedUntil = preferences.getLong(KEY_UNLOCKED_UNTIL, 0L)
            return if (unlockedUntil > currentTimeMillis()) {
                PremiumFeaturesState(true, SimpleDateFormat("dd.MM.yyyy HH:mm").format(Date(unlockedUntil)))
            } else {
                PremiumFeaturesState(false, "")
            }
        }

    fun unlock() {
        preferences.edit().putLong(KEY_UNLOCKED_UNTIL, currentTimeMillis() + PREMIUM_DURATION_MS).apply()
    }
}
