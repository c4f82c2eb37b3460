/*
 * Serves a player's break data by querying BreaksDao and mapping each row through BreakMappers;
 * the list query passes the BreaksOver filter's queryText straight to the DAO.
 */
package org.sylavex.snookercounterpro.data.repository.impl

import org.sylavex.snookercounterpro.data.dao.BreaksDao
import org.sylavex.snookercounterpro.data.mappers.BreakMappers
import org.sylavex.snookercounterpro.data.repository.BreakItemListDto
import org.sylavex.snookercounterpro.data.repository.BreakRepository
import org.sylavex.snookercounterpro.data.repository.BreaksOver

class BreakRepositoryImpl(
  private val breaksDao: BreaksDao,
  private val breakMappers: BreakMappers,
) : BreakRepository {

  override fun getBreakListByPlayerName(playerName: String, breaksOver: BreaksOver): List<BreakItemListDto> =
    breaksDao.getBreaksByPlayerName(playerName, breaksOver.queryText).map { breakMappers.toBreakItemListDto(it) }

  /**
   * A player with no recorded breaks yields a null maximum, reported here as -1.
   */
  override fun getHighestBreakForPlayerWithName(player: String): Int =
    breaksDao.getMaxBreakByPlayerName(player) ?: -1
}
