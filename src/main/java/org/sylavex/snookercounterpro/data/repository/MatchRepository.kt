/*
 * Fetches a player's matches and a Float value by name, and one match's stats by id, which may be
 * null.
 */
package org.sylavex.snookercounterpro.data.repository

interface MatchRepository {
    fun getMatchesByPlayerName(name: String): List<MatchItemListDto>
    fun getAstDataByPlayerName(name: String): Float
    fun getMatchStatsById(matchId: Long): MatchStatsDto?
}
