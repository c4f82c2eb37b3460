/*
 * Loads snooker matches from the Match table and turns them into MatchDb objects or summed time
 * and shot totals. Each method opens the DatabaseManager's readable database, runs one of the
 * private SQL constants with string arguments, copies cursor columns by position and closes the
 * cursor before returning. The match queries use SELECT *, so every index read here depends on the
 * column order of the Match table. A player can appear on either side of a match, so name lookups
 * check both player columns.
 */
package org.sylavex.snookercounterpro.data.dao.impl

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.sylavex.snookercounterpro.data.dao.ASTData
import org.sylavex.snookercounterpro.data.dao.MatchDao
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.local.entity.MatchDb

class MatchDaoImpl(
    private val databaseManager: DatabaseManager
) : MatchDao {

    /**
     * Lists matches where the name pattern fits either player, highest id first. The same argument
     * is bound twice, once for each placeholder.
     */
    override fun getMatchesByPlayerName(name: String): List<MatchDb> {
        val db: SQLiteDatabase = databaseManager.readableDatabase
        val cursor: Cursor = db.rawQuery(
            QUERY_SELECT_MATCHES_BY_PLAYER_NAME,
            arrayOf(name, name)
        )
        val collectedMatches = mutableListOf<MatchDb>()

        while (cursor.moveToNext()) {
            // Only columns 0 to 17 and 20 are copied here, so the player ids, times and shot
            // counts keep whatever values MatchDb() gives them.
            val currentMatch = MatchDb()
            // Numbers are read as text and then parsed, so a NULL or non-numeric value in any of
            // these columns makes the parse throw.
            currentMatch.matchId = cursor.getString(0).toLong()
            currentMatch.playerOne = cursor.getString(1)
            currentMatch.playerTwo = cursor.getString(2)
            currentMatch.bestOf = cursor.getString(3).toInt()
            currentMatch.playerOneFrames = cursor.getString(4).toInt()
            currentMatch.playerTwoFrames = cursor.getString(5).toInt()
            currentMatch.framesResults = cursor.getString(6)
            currentMatch.potSuccessPlayerOne = cursor.getString(7)
            currentMatch.potSuccessPlayerTwo = cursor.getString(8)
            currentMatch.safetySuccessPlayerOne = cursor.getString(9)
            currentMatch.safetySuccessPlayerTwo = cursor.getString(10)
            currentMatch.foulsPlayerOne = cursor.getString(11).toInt()
            currentMatch.foulsPlayerTwo = cursor.getString(12).toInt()
            currentMatch.breakPlayerOne = cursor.getString(13).toInt()
            currentMatch.breakPlayerTwo = cursor.getString(14).toInt()
            currentMatch.date = cursor.getString(15)
            currentMatch.pointsPlayerOne = cursor.getString(16).toInt()
            currentMatch.pointsPlayerTwo = cursor.getString(17).toInt()
            currentMatch.name = cursor.getString(20)

            collectedMatches.add(currentMatch)
        }
        cursor.close()
        return collectedMatches
    }

    /**
     * Returns the single match with that id, filling all 25 positional columns from 0 to 24, or
     * null when no row matches. The cursor is closed on both branches.
     */
    override fun getMatchById(matchId: Long): MatchDb? {
        val db: SQLiteDatabase = databaseManager.readableDatabase
        val cursor: Cursor = db.rawQuery(
            QUERY_SELECT_MATCH_BY_ID,
            arrayOf(matchId.toString())
        )
        var match: MatchDb?

        if (cursor.moveToNext()) {
            match = MatchDb()
            match.matchId = cursor.getString(0).toLong()
            match.playerOne = cursor.getString(1)
            match.playerTwo = cursor.getString(2)
            match.bestOf = cursor.getString(3).toInt()
            match.playerOneFrames = cursor.getString(4).toInt()
            match.playerTwoFrames = cursor.getString(5).toInt()
            match.framesResults = cursor.getString(6)
            match.potSuccessPlayerOne = cursor.getString(7)
            match.potSuccessPlayerTwo = cursor.getString(8)
            match.safetySuccessPlayerOne = cursor.getString(9)
            match.safetySuccessPlayerTwo = cursor.getString(10)
            match.foulsPlayerOne = cursor.getString(11).toInt()
            match.foulsPlayerTwo = cursor.getString(12).toInt()
            match.breakPlayerOne = cursor.getString(13).toInt()
            match.breakPlayerTwo = cursor.getString(14).toInt()
            match.date = cursor.getString(15)
            match.pointsPlayerOne = cursor.getString(16).toInt()
            match.pointsPlayerTwo = cursor.getString(17).toInt()
            match.playerOneId = cursor.getString(18).toInt()
            match.playerTwoId = cursor.getString(19).toInt()
            match.name = cursor.getString(20)
            match.playerOneTime = cursor.getString(21).toLong()
            match.playerTwoTime = cursor.getString(22).toLong()
            match.playerOneAllShotsNumber = cursor.getString(23).toInt()
            match.playerTwoAllShotsNumber = cursor.getString(24).toInt()
            cursor.close()
        } else {
            match = null
            cursor.close()
        }
        return match
    }

    /**
     * Adds the time and shot totals from matches where the player was player one to those where
     * the player was player two. For example, 60000 ms and 40 shots plus 30000 ms and 20 shots
     * gives ASTData(90000, 60).
     */
    override fun getAstDataByPlayerName(name: String): ASTData {
        val db: SQLiteDatabase = databaseManager.readableDatabase
        val playerOneCursor: Cursor = db.rawQuery(QUERY_SELECT_AST_DATA_PLAYER_ONE, arrayOf(name))
        val playerTwoCursor = db.rawQuery(QUERY_SELECT_AST_DATA_PLAYER_TWO, arrayOf(name))
        var timeMillis: Long = 0
        var allShotsNumber: Int = 0

        // Each SUM query without GROUP BY returns exactly one row, so this check passes even when
        // no match fits the name.
        if (playerOneCursor.moveToNext()) {
            timeMillis += playerOneCursor.getLong(0)
            allShotsNumber += playerOneCursor.getInt(1)
        }
        if (playerTwoCursor.moveToNext()) {
            timeMillis += playerTwoCursor.getLong(0)
            allShotsNumber += playerTwoCursor.getInt(1)
        }
        playerOneCursor.close()
        playerTwoCursor.close()
        return ASTData(timeMillis, allShotsNumber)
    }
}

/**
 * LIKE treats % and _ in the name as wildcards and, in SQLite, compares ASCII letters
 * case-insensitively.
 */
private const val QUERY_SELECT_MATCHES_BY_PLAYER_NAME =
    "Select * from Match where PlayerOne like ? or PlayerTwo like ? order by id desc"

private const val QUERY_SELECT_MATCH_BY_ID =
    "Select * from Match where id=?"

private const val QUERY_SELECT_AST_DATA_PLAYER_ONE =
    "Select SUM(PlayerOneTime), SUM(PlayerOneAllShotsNumber) from `Match` where PlayerOne like ?"

private const val QUERY_SELECT_AST_DATA_PLAYER_TWO =
    "Select SUM(PlayerTwoTime), SUM(PlayerTwoAllShotsNumber) from `Match` where PlayerTwo like ?"
