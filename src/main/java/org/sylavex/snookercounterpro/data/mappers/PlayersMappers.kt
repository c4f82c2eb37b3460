/*
 * Turns stored players into read DTOs, decoding the avatar from Base64 text into bytes through the
 * injected Base64Provider. A missing avatar stays null.
 */
package org.sylavex.snookercounterpro.data.mappers

import org.sylavex.snookercounterpro.data.local.entity.PlayerDb
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto
import org.sylavex.snookercounterpro.providers.Base64Provider

class PlayersMappers(
    private val base64Provider: Base64Provider
) {
    fun toPlayerReadDto(playerDb: PlayerDb) = PlayerReadDto(
        playerDb.id,
        playerDb.name,
        playerDb.avatar?.let { base64Provider.base64ToByteArray(it) }
    )

    /**
     * Applies the same decoding to a bare avatar string; null in gives null out.
     */
    fun avatarToByteArray(avatar: String?): ByteArray? {
        return avatar?.let { base64Provider.base64ToByteArray(it) }
    }
}
