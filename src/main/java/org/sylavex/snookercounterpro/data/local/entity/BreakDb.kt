package org.sylavex.snookercounterpro.data.local.entity

/**
 * One row of the Break table: the break's owner first, the opponent second. Rows read back for
 * lists carry no player ids (-1, as the migration's default).
 */
data class BreakDb @JvmOverloads constructor(
    val breakValue: Int,
    val player: String,
    val opponent: String,
    val date: String,
    val playerOneId: Int = -1,
    val playerTwoId: Int = -1,
)
