/*
 * Room queries for matches. A player's match list is found through the breaks table, so a match
 * with no recorded break for either name is left out, while the summed statistics match names
 * directly on the matches table.
 */
package org.sylavex.snookercounterpro.data.dao

import androidx.room.Dao
import androidx.room.Query
import org.sylavex.snookercounterpro.data.local.entity.MatchDb

@Dao
interface MatchDao {

    @Query(("SELECT * FROM M_03_MATCHES " +
            "WHERE matchId " +
            "IN (SELECT matchId AS currentMatchId " +
            "    FROM M_22_BREAKS " +
            "    WHERE playerName " +
            "    LIKE :name OR opponentName " +
            "    LIKE :name " +
            "    GROUP BY currentMatchId) " +
            "ORDER BY matchId DESC"))
    fun getMatchesByPlayerName(name: String): List<MatchDb>

    @Query("SELECT playerAllTime, playerAllShotsNumber FROM M_03_MATCHES WHERE matchId = :matchId")
    fun getMatchById(matchId: Long): MatchDb?

    @Query(("SELECT SUM(playerAllTime) AS playerAllTimeMs, " +
            "SUM(playerAllShotsNumber) AS playerAllShotsNumber " +
            "FROM M_03_MATCHES WHERE playerName = :name OR opponentName = :name"))
    /**
     * Uses = rather than LIKE, so names must match exactly and % or _ are not wildcards here.
     */
    fun getAstDataByPlayerName(name: String): ASTData
}
