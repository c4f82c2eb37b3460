/*
 * Holds the two players picked for a new match, checks that both are set and that they differ,
 * builds a default match title, and logs two analytics events about the match settings. Callers
 * assign playerOne and playerTwo directly and should confirm playersAdded before calling
 * playersNotSame.
 */
package org.sylavex.snookercounterpro.ui.initMatch.fragments.viewModel

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto

class InitMatchViewModel(private val context: Context): ViewModel() {

    var playerOne: PlayerReadDto? = null
    var playerTwo: PlayerReadDto? = null

    fun playersAdded() =
        playerOne != null && playerTwo != null
    /**
     * This uses non-null assertions, so it throws NullPointerException unless playersAdded
     * returned true first. Two players count as the same when their playerId values are equal.
     */
    fun playersNotSame() =
        playerOne!!.playerId != playerTwo!!.playerId
    fun getDefaultMatchTitle(): String {
        val dateFormat = "dd.MM.yyyy"
        // The title is the localized "match" string followed by today's date as
        // day.month.four-digit year. Locale.US keeps those digits in ASCII whatever the device
        // locale is.
        return "${context.getString(R.string.match)} ${SimpleDateFormat(dateFormat, Locale.US).format(Date())}"
    }

    /**
     * Each call logs exactly two events, one for each flag, and each carries an empty parameter
     * Bundle.
     */
    fun sendFirebaseAnalyticsEvents(isVoiceAssistantOn: Boolean,
                                    isKeepScreenOn: Boolean) {
        FirebaseAnalytics.getInstance(context)
            .logEvent(if (isVoiceAssistantOn) "started_match_with_voice_assistant"
                else "started_match_without_voice_assistant", Bundle())
        FirebaseAnalytics.getInstance(context)
            .logEvent(if (isKeepScreenOn) "started_match_with_keep_screen_on"
                else "started_match_without_keep_screen_on", Bundle())
    }
}
