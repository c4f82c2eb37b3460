/*
 * Input for a new player, with the avatar as a nullable String rather than bytes.
 */
package org.sylavex.snookercounterpro.data.repository

data class PlayerWriteDto(
        val playerName: String,
        val playerAvatar: String?
)
