/*
 * Holds one stored player: id, name, optional avatar text and removed flag.
 */
package org.sylavex.snookercounterpro.data.local.entity

data class PlayerDb(
    val id: Long,
    val name: String,
    val avatar: String?,
    val removed: Boolean,
)
