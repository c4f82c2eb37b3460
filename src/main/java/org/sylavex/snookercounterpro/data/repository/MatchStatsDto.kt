/*
 * Holds one match's summary for two players, each statistic already a String, so no formatting or
 * arithmetic happens here.
 */
package org.sylavex.snookercounterpro.data.repository

/**
 * Stats come in mirrored pairs, one field per player, so a new statistic needs both.
 */
data class MatchStatsDto (
        val matchName: String,
        val matchDate: String,
        val playerOne: String,
        val playerTwo: String,
        val displayResult: String,
        val frameResults: String,
        val playerOneTotalPoints: String,
        val playerTwoTotalPoints: String,
        val playerOnePotSuccess: String,
        val playerTwoPotSuccess: String,
        val playerOneSafetySuccess: String,
        val playerTwoSafetySuccess: String,
        val playerOneFouls: String,
        val playerTwoFouls: String,
        val playerOneTimeTablePercent: String,
        val playerTwoTimeTablePercent: String,
        val playerOneAST: String,
        val playerTwoAST: String,
        val playerOneHighestBreak: String,
        val playerTwoHighestBreak: String
)
