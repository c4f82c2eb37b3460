/*
 * Turns a stored match row or a live Match into display DTOs: a one-line list entry and a stats
 * summary with frame score, each player's share of playing time, average shot time and highest
 * break. Both toMatchStatsDto overloads compute the time figures the same way. The row version
 * copies the stored date and highest breaks, while the live version uses today's date and finds
 * each highest break by sorting the players' break lists.
 */
package org.sylavex.snookercounterpro.data.mappers

import java.text.SimpleDateFormat
import java.util.Date

import org.sylavex.snookercounterpro.data.local.entity.MatchDb
import org.sylavex.snookercounterpro.data.repository.MatchItemListDto
import org.sylavex.snookercounterpro.data.repository.MatchStatsDto
import org.sylavex.snookercounterpro.model_counter.Match

class MatchMappers {
    /**
     * Builds the history-list entry. The score reads frames won, then the best-of count in
     * brackets, so 3, 7 and 2 give "3 (7) 2". A null name becomes an empty string.
     */
    fun toMatchItemListDto(matchDb: MatchDb) = MatchItemListDto(
        matchDb.playerOne,
        matchDb.playerTwo,
        "${matchDb.playerOneFrames} (${matchDb.bestOf}) ${matchDb.playerTwoFrames}",
        matchDb.date,
        matchDb.name ?: "",
        matchDb.matchId
    )

    /**
     * Formats the stored statistics as strings. Counts go through toString, and the success
     * strings have their line breaks flattened to spaces so each fits on one line.
     */
    fun toMatchStatsDto(matchDb: MatchDb): MatchStatsDto {
        // Every percentage below is a share of this combined time, so a total of zero skips them
        // all and leaves "-".
        val summaryTime = matchDb.playerOneTime + matchDb.playerTwoTime
        val framesScore = "${matchDb.playerOneFrames} - ${matchDb.playerTwoFrames}"
        val percentageOnePlayerTimeString: String
        // Starts as "-" and stays that way when the total time is zero or player one took no
        // shots.
        var avgShotTimeOnePlayer = "-"
        val percentageTwoPlayerTimeString: String
        val avgShotTimeTwoPlayer: String
        if (summaryTime > 0) {
            // Share of the total to one decimal: times of 60000 and 40000 give 60.0 % and 40.0 %.
            // String.format uses the default locale, so the decimal separator may be a comma.
            percentageOnePlayerTimeString = String.format(
                "%.1f",
                (matchDb.playerOneTime.toDouble() / summaryTime.toDouble() * 100)
            ) + " %"
            if (matchDb.playerOneAllShotsNumber > 0) {
                // Time per shot divided by 1000 and printed in seconds: 60000 over 30 shots gives
                // 2.0 s. The shot-count check keeps the division off zero.
                avgShotTimeOnePlayer = String.format(
                    "%.1f s",
                    (matchDb.playerOneTime.toDouble() / matchDb.playerOneAllShotsNumber / 1000)
                )
            }

            percentageTwoPlayerTimeString = String.format(
                "%.1f",
                (matchDb.playerTwoTime.toDouble() / summaryTime.toDouble() * 100)
            ) + " %"
            if (matchDb.playerTwoAllShotsNumber > 0) {
                avgShotTimeTwoPlayer = String.format(
                    "%.1f s",
                    (matchDb.playerTwoTime.toDouble() / matchDb.playerTwoAllShotsNumber / 1000)
                )
            } else {
                avgShotTimeTwoPlayer = "-"
            }
        } else {
            // With no recorded time, every time figure is "-". Player one's average already holds
            // that from its declaration.
            percentageOnePlayerTimeString = "-"
            percentageTwoPlayerTimeString = "-"
            avgShotTimeTwoPlayer = "-"
        }
        return MatchStatsDto(
            matchDb.name ?: "",
            matchDb.date,
            matchDb.playerOne,
            matchDb.playerTwo,
            framesScore,
            matchDb.framesResults,
            matchDb.pointsPlayerOne.toString(),
            matchDb.pointsPlayerTwo.toString(),
            matchDb.potSuccessPlayerOne.replace("\n", " "),
            matchDb.potSuccessPlayerTwo.replace("\n", " "),
            matchDb.safetySuccessPlayerOne.replace("\n", " "),
            matchDb.safetySuccessPlayerTwo.replace("\n", " "),
            matchDb.foulsPlayerOne.toString(),
            matchDb.foulsPlayerTwo.toString(),
            percentageOnePlayerTimeString,
            percentageTwoPlayerTimeString,
            avgShotTimeOnePlayer,
            avgShotTimeTwoPlayer,
            matchDb.breakPlayerOne.toString(),
            matchDb.breakPlayerTwo.toString(),
        )
    }

    /**
     * Computes the same figures as the overload above, but reads them from each player's stats on
     * a live Match rather than from a stored row.
     */
    fun toMatchStatsDto(match: Match): MatchStatsDto {
        val summaryTime = match.playerOne.stats.time + match.playerTwo.stats.time
        val framesScore = "${match.playerOne.framesWon} - ${match.playerTwo.framesWon}"
        val percentageOnePlayerTimeString: String
        var avgShotTimeOnePlayer = "-"
        val percentageTwoPlayerTimeString: String
        val avgShotTimeTwoPlayer: String
        if (summaryTime > 0) {
            percentageOnePlayerTimeString = String.format(
                "%.1f", (match.playerOne.stats.time.toDouble()
                        / summaryTime.toDouble() * 100)
            ) + " %"
            if (match.playerOne.stats.allShotsNumber > 0)
                avgShotTimeOnePlayer = String.format(
                    "%.1f s",
                    (match.playerOne.stats.time.toDouble() / match.playerOne.stats.allShotsNumber / 1000)
                )

            percentageTwoPlayerTimeString = String.format(
                "%.1f", (match.playerTwo.stats.time.toDouble()
                        / summaryTime.toDouble() * 100)
            ) + " %"
            if (match.playerTwo.stats.allShotsNumber > 0) {
                avgShotTimeTwoPlayer = String.format(
                    "%.1f s",
                    (match.playerTwo.stats.time.toDouble() / match.playerTwo.stats.allShotsNumber / 1000)
                )
            } else {
                avgShotTimeTwoPlayer = "-"
            }
        } else {
            percentageOnePlayerTimeString = "-"
            percentageTwoPlayerTimeString = "-"
            avgShotTimeTwoPlayer = "-"
        }
        // The date shown is the current day, formatted dd.MM.yyyy, not a stored one.
        val todayDate =
            SimpleDateFormat("dd.MM.yyyy").format(Date())

        // Sorts both break lists ascending so the highest break sits at the end. The lookups below
        // read the list again through getaBreak() rather than through these locals.
        val playerOneBreaks = match.playerOne.getaBreak().breaksArrayList
        playerOneBreaks.sort()
        val playerTwoBreaks = match.playerTwo.getaBreak().breaksArrayList
        playerTwoBreaks.sort()

        // Breaks are sorted ascending, so the last one is the highest
        val playerOneHighestBreak =
            if (match.playerOne.getaBreak().breaksArrayList.size > 0)
                // An empty list gives 0. Otherwise the last element is used, so breaks of 12, 45
                // and 30 sort to 12, 30, 45 and give 45.
                match.playerOne.getaBreak().breaksArrayList[match.playerOne.getaBreak().breaksArrayList.size - 1]
            else 0
        val playerTwoHighestBreak =
            if (match.playerTwo.getaBreak().breaksArrayList.size > 0)
                match.playerTwo.getaBreak().breaksArrayList[match.playerTwo.getaBreak().breaksArrayList.size - 1]
            else 0

        return MatchStatsDto(
            match.name,
            todayDate,
            match.playerOne.playerName,
            match.playerTwo.playerName,
            framesScore,
            match.frameResultsString,
            match.playerOne.stats.totalPoints.toString(),
            match.playerTwo.stats.totalPoints.toString(),
            match.playerOne.stats.percentagePotSuccessString.replace("\n", " "),
            match.playerTwo.stats.percentagePotSuccessString.replace("\n", " "),
            match.playerOne.stats.percentageSafetySuccessString.replace("\n", " "),
            match.playerTwo.stats.percentageSafetySuccessString.replace("\n", " "),
            match.playerOne.stats.foulsCommitted.toString(),
            match.playerTwo.stats.foulsCommitted.toString(),
            percentageOnePlayerTimeString,
            percentageTwoPlayerTimeString,
            avgShotTimeOnePlayer,
            avgShotTimeTwoPlayer,
            playerOneHighestBreak.toString(),
            playerTwoHighestBreak.toString(),
        )
    }
}
