/*
 * Gives the break-size filters; each carries its threshold as query text, and All uses zero.
 */
package org.sylavex.snookercounterpro.data.repository

enum class BreaksOver(val queryText: String) {
    All("0"),
    Over10("10"),
    Over20("20"),
    Over30("30"),
    Over50("50"),
    Over100("100")
}
