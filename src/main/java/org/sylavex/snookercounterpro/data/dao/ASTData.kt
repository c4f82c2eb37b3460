/*
 * Holds a player's summed play time in milliseconds and total shot count.
 */
package org.sylavex.snookercounterpro.data.dao

data class ASTData(
        val playerAllTimeMs: Long,
        val playerAllShotsNumber: Int
)
