/*
 * Room queries on M_22_BREAKS that match players with LIKE, so % and _ in a name act as wildcards.
 */
package org.sylavex.snookercounterpro.data.dao

import androidx.room.Dao
import androidx.room.Query
import org.sylavex.snookercounterpro.data.local.entity.BreakDb

@Dao
interface BreaksDao {

    @Query("SELECT * FROM M_22_BREAKS WHERE playerName LIKE :name AND score > :minValue")
    fun getBreaksByPlayerName(name: String, minValue: String): List<BreakDb>

    /**
     * Returns null when no row matches, because MAX over no rows is NULL.
     */
    @Query("SELECT MAX(score) FROM M_22_BREAKS WHERE playerName LIKE :name")
    fun getMaxBreakByPlayerName(name: String): Int?
}
