/*
 * Reads and inserts rows in the Player table via the DatabaseManager, matching names with LIKE.
 * Lookups return full player records, a count of matching names or one avatar. Insertion writes a
 * new player marked as not removed.
 */
package org.sylavex.snookercounterpro.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.sylavex.snookercounterpro.data.dao.PlayersDao
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.local.entity.PlayerDb

class PlayersDaoImpl(
    private val databaseManager: DatabaseManager
) : PlayersDao {

    override fun getPlayerListWithPlayerName(name: String): List<PlayerDb> {
        val db: SQLiteDatabase = databaseManager.readableDatabase
        val cursor: Cursor = db.rawQuery(QUERY_FOR_PLAYERS_WITH_NAME, arrayOf(name))
        val playerList = mutableListOf<PlayerDb>()

        // Columns are read by position: 0 is the id and 1 the name. Column 2 is read as the avatar
        // only when an Avatar column exists, and column 3 gives true only when it holds 1.
        while (cursor.moveToNext()) {
            playerList.add(
                PlayerDb(
                    cursor.getLong(0),
                    cursor.getString(1),
                    if (cursor.getColumnIndex("Avatar") != -1) {
                        cursor.getString(2)
                    } else null,
                    cursor.getInt(3) == 1
                )
            )
        }
        cursor.close()
        return playerList
    }

    override fun insertPlayer(playerName: String, playerAvatar: String?) {
        val db: SQLiteDatabase = databaseManager.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("Name", playerName)
        // A null avatar leaves the Avatar column out of the insert, so the table decides its
        // value. Removed is always written as 0.
        if (playerAvatar != null) {
            contentValues.put("Avatar", playerAvatar)
        }
        contentValues.put("Removed", 0)
        db.insert("Player", null, contentValues)
    }

    override fun getCountOfPlayersWithName(name: String): Int {
        val db: SQLiteDatabase = databaseManager.readableDatabase
        val cursor = db.rawQuery(QUERY_FOR_PLAYERS_COUNT_WITH_NAME, arrayOf(name))
        var playersCount: Int

        // COUNT without GROUP BY always yields one row, so moveToFirst succeeds and the count is 0
        // when no name matches.
        cursor.moveToFirst()
        playersCount = cursor.getInt(0)
        cursor.close()
        return playersCount
    }

    override fun getPlayerAvatarForPlayerWithName(name: String): String? {
        val db: SQLiteDatabase = databaseManager.readableDatabase
        val cursor = db.rawQuery(QUERY_FOR_PLAYER_AVATAR, arrayOf(name))
        var avatarName: String? = null

        if (cursor.moveToNext()) {
            // The query selects only Avatar, so when that column exists it sits at index 0. When
            // several players match, only the first row returned is used.
            if (cursor.getColumnIndex("Avatar") != -1) {
                avatarName = cursor.getString(0)
            }
            cursor.close()
            return avatarName
        }
        cursor.close()
        return null
    }
}

private const val QUERY_FOR_PLAYERS_WITH_NAME =
    "SELECT * FROM Player WHERE Name LIKE ?"

private const val QUERY_FOR_PLAYERS_COUNT_WITH_NAME =
    "SELECT COUNT (*) FROM Player WHERE Name LIKE ?"

private const val QUERY_FOR_PLAYER_AVATAR =
    "SELECT Avatar FROM Player WHERE Name LIKE ?"
