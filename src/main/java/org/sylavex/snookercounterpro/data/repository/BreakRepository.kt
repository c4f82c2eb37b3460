/*
 * Reads a player's breaks filtered by a BreaksOver choice, and that player's highest break as an
 * Int.
 */
package org.sylavex.snookercounterpro.data.repository

interface BreakRepository {
    fun getBreakListByPlayerName(playerName: String, breaksOver: BreaksOver): List<BreakItemListDto>
    fun getHighestBreakForPlayerWithName(player: String): Int
}
