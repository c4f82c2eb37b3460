/*
 * Holds one row of a break list, with every field already stored as text.
 */
package org.sylavex.snookercounterpro.data.repository

data class BreakItemListDto(
    val breakValue: String,
    val player: String,
    val secondPlayer: String,
    val date: String
)
