/*
 * Room queries on the PLAYER table: avatar lookup, player lookup by name pattern, insertion and a
 * count of distinct names.
 */
package org.sylavex.snookercounterpro.data.dao

import androidx.room.Dao
import androidx.room.Query
import org.sylavex.snookercounterpro.data.local.entity.PlayerDb

@Dao
interface PlayersDao{

    @Query("SELECT DISTINCT avatarName FROM PLAYER WHERE playerName LIKE :name")
    fun getPlayerAvatarForPlayerWithName(name: String): String?

    @Query("SELECT * FROM PLAYER WHERE playerName LIKE :name ORDER BY idPlayer")
    fun getPlayerListWithPlayerName(name: String): List<PlayerDb>

    /**
     * New rows start with first and last set to 0, and a row that breaks a table constraint is
     * skipped without an error.
     */
    @Query("INSERT OR IGNORE INTO PLAYER (playerName, avatarName, first, last) " +
            "VALUES (:playerName, :playerAvatar, 0, 0)")
    fun insertPlayer(playerName: String, playerAvatar: String?)

    @Query("SELECT COUNT(playerName) AS playerNumber " +
            "FROM (SELECT DISTINCT playerName " +
            "FROM PLAYER WHERE playerName NOT LIKE :name)")
    /**
     * Counts distinct names that do not match the pattern, so passing one player's name gives the
     * number of other players.
     */
    fun getCountOfPlayersWithName(name: String): Int

}
