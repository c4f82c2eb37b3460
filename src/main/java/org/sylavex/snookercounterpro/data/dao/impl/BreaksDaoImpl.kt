/*
 * Reads break records from the Break table through the DatabaseManager's readable database,
 * matching the player name with a LIKE pattern. One method lists a player's breaks at or above a
 * threshold, highest first. The other returns only the player's top break value, or null when none
 * exists.
 */
package org.sylavex.snookercounterpro.data.dao.impl

import org.sylavex.snookercounterpro.data.dao.BreaksDao
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.local.entity.BreakDb

class BreaksDaoImpl(
    private val databaseManager: DatabaseManager
) : BreaksDao {

    /**
     * minValue is passed as a string because rawQuery binds only string arguments. Columns are
     * read by position, in the order the SELECT lists them.
     */
    override fun getBreaksByPlayerName(name: String, minValue: String): List<BreakDb> {
        val db = databaseManager.readableDatabase
        val cursor = db.rawQuery(
            QUERY_SELECT_BREAKS_BY_PLAYER_NAME,
            arrayOf(name, minValue)
        )
        val results = mutableListOf<BreakDb>()
        while (cursor.moveToNext()) {
            val breakValue = cursor.getString(0).toInt()
            val breakPlayerName = cursor.getString(1)
            val breakOpponent = cursor.getString(2)
            val breakDate = cursor.getString(3)
            results.add(BreakDb(breakValue, breakPlayerName, breakOpponent, breakDate))
        }
        cursor.close()
        return results
    }

    override fun getMaxBreakByPlayerName(name: String): Int? {
        val db = databaseManager.readableDatabase
        val cursor = db.rawQuery(QUERY_SELECT_MAX_BREAK_BY_PLAYER_NAME, arrayOf(name))
        var maxBreak: Int? = null
        while (cursor.moveToNext()) {
            // MAX over no matching rows still yields one row holding NULL, so a player with no
            // breaks gives null rather than 0.
            maxBreak = if (cursor.isNull(0)) null else cursor.getInt(0)
        }
        cursor.close()
        return maxBreak
    }
}

private const val QUERY_SELECT_BREAKS_BY_PLAYER_NAME =
    "Select Value, Player, Opponent, Date from Break where Player like ? and Value >= ? order by 1 desc"

private const val QUERY_SELECT_MAX_BREAK_BY_PLAYER_NAME =
    "Select MAX(Value) from Break where Player like ?"
