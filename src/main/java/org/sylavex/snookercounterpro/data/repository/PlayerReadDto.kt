/*
 * Player as read back, with id, name and nullable avatar bytes, open to Java serialization.
 */
package org.sylavex.snookercounterpro.data.repository

import java.io.Serializable

data class PlayerReadDto(
        val playerId: Long,
        val playerName: String,
        val playerAvatar: ByteArray?
) : Serializable
