/*
 * Decides when to offer the in-app rating dialog by combining a launch count stored in
 * SharedPreferences with an in-memory count of home-screen visits and a flag that can switch the
 * dialog off for this instance.
 */
package org.sylavex.snookercounterpro.utils

import android.content.Context
import android.content.SharedPreferences

class InAppReviewHandler(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private var openDialogEnabled = true
    private var homeScreenOpenCounter = 0

    fun homeScreenOpen() {
        homeScreenOpenCounter++
    }

    fun openApp() {
        val openingCounter = preferences.getInt(OPENING_COUNTER_KEY, 0) + 1
        // apply() writes in the background, and the count survives app restarts.
        preferences.edit().putInt(OPENING_COUNTER_KEY, openingCounter).apply()
    }

    fun disableInAppRatingDialog() {
        openDialogEnabled = false
    }

    fun shouldOpenInAppRatingDialog(): Boolean {
        val openingCounter = preferences.getInt(OPENING_COUNTER_KEY, 0)
        // With 5 or more stored launches, this returns true from the second homeScreenOpen call
        // on, until disableInAppRatingDialog is called.
        return openDialogEnabled && openingCounter >= MIN_NUMBER_OF_OPENING_APP && homeScreenOpenCounter > 1
    }

    companion object {
        private const val PREFERENCES_NAME = "in_app_review_preferences"
        private const val OPENING_COUNTER_KEY = "opening_counter"
        private const val MIN_NUMBER_OF_OPENING_APP = 5
    }
}
