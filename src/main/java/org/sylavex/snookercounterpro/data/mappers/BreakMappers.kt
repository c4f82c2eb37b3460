/*
 * Turns a stored break into a list entry, passing player, opponent and date through and turning
 * the break value into text.
 */
package org.sylavex.snookercounterpro.data.mappers

import org.sylavex.snookercounterpro.data.local.entity.BreakDb
import org.sylavex.snookercounterpro.data.repository.BreakItemListDto

class BreakMappers {
    fun toBreakItemListDto(breakDb: BreakDb) = BreakItemListDto(
        breakDb.breakValue.toString(),
        breakDb.player,
        breakDb.opponent,
        breakDb.date
    )
}
