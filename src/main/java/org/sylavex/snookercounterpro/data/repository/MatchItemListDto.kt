/*
 * Holds one row of a match list: display strings plus a matchId that getMatchStatsById accepts.
 */
package org.sylavex.snookercounterpro.data.repository

data class MatchItemListDto(
    val playerOne: String,
    val playerTwo: String,
    val displayResult: String,
    val displayDate: String,
    val name: String,
    val matchId: Long
)
