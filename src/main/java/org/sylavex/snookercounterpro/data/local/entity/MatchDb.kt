/*
 * A mutable match row whose properties all have defaults, so a blank instance can be built first
 * and then filled one column at a time.
 */
package org.sylavex.snookercounterpro.data.local.entity

import java.io.Serializable

/**
 * One row of the Match table. Serializable, so a stored match can travel in an Intent extra.
 */
class MatchDb : Serializable {
    var matchId: Long = 0
    var playerOne: String = ""
    var playerTwo: String = ""
    var bestOf: Int = 0
    var playerOneFrames: Int = 0
    var playerTwoFrames: Int = 0
    var framesResults: String = ""
    var potSuccessPlayerOne: String = ""
    var potSuccessPlayerTwo: String = ""
    var safetySuccessPlayerOne: String = ""
    var safetySuccessPlayerTwo: String = ""
    var foulsPlayerOne: Int = 0
    var foulsPlayerTwo: Int = 0
    var breakPlayerOne: Int = 0
    var breakPlayerTwo: Int = 0
    var date: String = ""
    var pointsPlayerOne: Int = 0
    var pointsPlayerTwo: Int = 0
    /**
     * -1 marks a match with no player id, the same default BreakDb uses.
     */
    var playerOneId: Int = -1
    var playerTwoId: Int = -1
    /**
     * name is the only nullable column; the other text columns default to empty strings.
     */
    var name: String? = null
    var playerOneTime: Long = 0
    var playerTwoTime: Long = 0
    var playerOneAllShotsNumber: Int = 0
    var playerTwoAllShotsNumber: Int = 0
}
