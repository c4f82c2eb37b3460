/*
 * Player storage contract where saving takes the avatar as a nullable String while reads return it
 * as bytes.
 */
package org.sylavex.snookercounterpro.data.repository

interface PlayerRepository {

    fun saveNewPlayer(playerName: String, playerAvatar: String?)

    fun playerWithNameExistsInDatabase(name: String): Boolean

    fun getPlayerListWithName(name: String): List<PlayerReadDto>

    fun getPlayerAvatar(playerName: String): ByteArray?
}
