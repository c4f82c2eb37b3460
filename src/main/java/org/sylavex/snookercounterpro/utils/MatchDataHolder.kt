/*
 * Holds the current match name and frame number; reading it before assignment throws.
 */
package org.sylavex.snookercounterpro.utils

class MatchDataHolder {
    data class MatchData(val name: String, val frameNumber: Int)

    lateinit var matchData: MatchData
}
