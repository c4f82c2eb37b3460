/*
 * Reads match data for a player through MatchDao, mapping rows with MatchMappers, and derives the
 * player's average shot time from totals the DAO aggregates. A missing match gives null rather
 * than an error.
 */
package org.sylavex.snookercounterpro.data.repository.impl

import org.sylavex.snookercounterpro.data.dao.MatchDao
import org.sylavex.snookercounterpro.data.mappers.MatchMappers
import org.sylavex.snookercounterpro.data.repository.MatchItemListDto
import org.sylavex.snookercounterpro.data.repository.MatchRepository
import org.sylavex.snookercounterpro.data.repository.MatchStatsDto

class MatchRepositoryImpl(
  private val matchDao: MatchDao,
  private val matchMappers: MatchMappers,
) : MatchRepository {

  override fun getMatchesByPlayerName(name: String): List<MatchItemListDto> =
    matchDao.getMatchesByPlayerName(name).map { matchMappers.toMatchItemListDto(it) }

  override fun getMatchStatsById(matchId: Long): MatchStatsDto? =
    matchDao.getMatchById(matchId)?.let { matchMappers.toMatchStatsDto(it) }

  override fun getAstDataByPlayerName(name: String): Float =
    matchDao.getAstDataByPlayerName(name).run {
      // Average seconds per shot is the total milliseconds divided by the shot count, then by
      // 1000. For example, 120000 ms over 60 shots gives 2.0. Dividing as a Double before
      // converting keeps the fraction, and the guard prevents dividing by zero.
      if (playerAllShotsNumber > 0) {
        (playerAllTimeMs.toDouble() / playerAllShotsNumber / 1000).toFloat()
      } else {
        //Returning the maximum value when no shots were recorded
        Float.MAX_VALUE
      }
    }
}
