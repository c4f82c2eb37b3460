/*
 * Answers player lookups and inserts through PlayersDao, with PlayersMappers converting rows to
 * PlayerReadDto and stored avatars to bytes. Every call goes straight to the DAO, with no caching.
 */
package org.sylavex.snookercounterpro.data.repository.impl

import org.sylavex.snookercounterpro.data.dao.PlayersDao
import org.sylavex.snookercounterpro.data.mappers.PlayersMappers
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto
import org.sylavex.snookercounterpro.data.repository.PlayerRepository

class PlayerRepositoryImpl constructor(
    private val playersDao: PlayersDao,
    private val playersMappers: PlayersMappers
) : PlayerRepository {

    /**
     * Existence is a count query, so any non-zero count, including duplicate rows for one name,
     * means the name is taken.
     */
    override fun playerWithNameExistsInDatabase(name: String): Boolean =
        playersDao.getCountOfPlayersWithName(name) != 0

    /**
     * The avatar is optional and is passed to the DAO unchanged.
     */
    override fun saveNewPlayer(playerName: String, playerAvatar: String?) {
        playersDao.insertPlayer(playerName = playerName, playerAvatar = playerAvatar)
    }

    override fun getPlayerListWithName(name: String): List<PlayerReadDto> =
        playersDao.getPlayerListWithPlayerName(name).map { playersMappers.toPlayerReadDto(it) }

    /**
     * The stored avatar is fetched by player name and handed to the mapper, which produces the
     * bytes for display.
     */
    override fun getPlayerAvatar(playerName: String): ByteArray? =
        playersMappers.avatarToByteArray(playersDao.getPlayerAvatarForPlayerWithName(playerName))
}
