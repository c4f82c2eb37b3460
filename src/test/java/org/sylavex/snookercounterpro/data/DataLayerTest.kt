/*
 * Exercises the player, match and break repositories over one DatabaseManager built on the test
 * application's context. setUp builds each repository over its DAO and mapper. saveMatch writes
 * rows straight through the manager, so the tests check only what the repositories read back and
 * derive. That covers name-pattern search, result strings, formatted stats, break thresholds,
 * highest break and average shot time.
 */
package org.sylavex.snookercounterpro.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.sylavex.snookercounterpro.data.dao.impl.BreaksDaoImpl
import org.sylavex.snookercounterpro.data.dao.impl.MatchDaoImpl
import org.sylavex.snookercounterpro.data.dao.impl.PlayersDaoImpl
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.local.entity.BreakDb
import org.sylavex.snookercounterpro.data.local.entity.MatchDb
import org.sylavex.snookercounterpro.data.mappers.BreakMappers
import org.sylavex.snookercounterpro.data.mappers.MatchMappers
import org.sylavex.snookercounterpro.data.mappers.PlayersMappers
import org.sylavex.snookercounterpro.data.repository.BreaksOver
import org.sylavex.snookercounterpro.data.repository.impl.BreakRepositoryImpl
import org.sylavex.snookercounterpro.data.repository.impl.MatchRepositoryImpl
import org.sylavex.snookercounterpro.data.repository.impl.PlayerRepositoryImpl
import org.sylavex.snookercounterpro.providers.Base64ProviderImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private lateinit var databaseManager: DatabaseManager
    private lateinit var players: PlayerRepositoryImpl
    private lateinit var matches: MatchRepositoryImpl
    private lateinit var breaks: BreakRepositoryImpl

    @Before
    fun setUp() {
        databaseManager = DatabaseManager(ApplicationProvider.getApplicationContext())
        players = PlayerRepositoryImpl(PlayersDaoImpl(databaseManager), PlayersMappers(Base64ProviderImpl()))
        matches = MatchRepositoryImpl(MatchDaoImpl(databaseManager), MatchMappers())
        breaks = BreakRepositoryImpl(BreaksDaoImpl(databaseManager), BreakMappers())
    }

    /**
     * oneTime and oneShots vary per test because they drive player one's time share and average
     * shot time; player two's time and shots are fixed.
     */
    private fun saveMatch(one: String, two: String, oneFrames: Int, twoFrames: Int, oneTime: Long, oneShots: Int) {
        // As MatchActivity.saveMatch and saveBreaks store a finished match.
        databaseManager.insertMatch(MatchDb().apply {
            // bestOf 3 is the number the list result shows in brackets, as in "2 (3) 1".
            playerOne = one; playerTwo = two; bestOf = 3
            playerOneFrames = oneFrames; playerTwoFrames = twoFrames
            framesResults = "1. 70:20\n2. 10:64"
            // The stored two-line percentage comes back with its line break as a space: "80.0
            // %\n(8/10)" gives "80.0 % (8/10)".
            potSuccessPlayerOne = "80.0 %\n(8/10)"; potSuccessPlayerTwo = "50.0 %\n(5/10)"
            safetySuccessPlayerOne = "100.0 %\n(1/1)"; safetySuccessPlayerTwo = "0.0 %\n(0/1)"
            foulsPlayerOne = 2; foulsPlayerTwo = 1; breakPlayerOne = 45; breakPlayerTwo = 12
            date = "17.12.2026"; pointsPlayerOne = 134; pointsPlayerTwo = 84
            playerOneId = 1; playerTwoId = 2; name = "Final"
            // Player two's fixed 30,000 ms over 10 shots gives 3.0 s per shot.
            playerOneTime = oneTime; playerTwoTime = 30_000
            playerOneAllShotsNumber = oneShots; playerTwoAllShotsNumber = 10
        })
        // Breaks of 45 for player one, and 12 and 0 for player two; the 0 is never listed, not
        // even under BreaksOver.All.
        databaseManager.insertBreak(BreakDb(45, one, two, "17.12.2026", 1, 2))
        databaseManager.insertBreak(BreakDb(12, two, one, "17.12.2026", 2, 1))
        databaseManager.insertBreak(BreakDb(0, two, one, "17.12.2026", 2, 1))
    }

    @Test
    fun playersAreSavedWithAndWithoutAvatar() {
        // One player is saved with an avatar string that is read back through the Base64 provider,
        // the other with none.
        players.saveNewPlayer("Ronnie", "AQID")
        players.saveNewPlayer("Judd", null)

        assertTrue(players.playerWithNameExistsInDatabase("Ronnie"))
        assertFalse(players.playerWithNameExistsInDatabase("Mark"))
        // % matches every name; rows come back in insertion order.
        assertEquals(listOf("Ronnie", "Judd"), players.getPlayerListWithName("%").map { it.playerName })
        assertArrayEquals(byteArrayOf(1, 2, 3), players.getPlayerAvatar("Ronnie"))
        assertNull(players.getPlayerAvatar("Judd"))
        // An unknown name gives null, just as a player saved without an avatar does.
        assertNull(players.getPlayerAvatar("Mark"))
    }

    @Test
    fun matchesAreListedByNamePatternNewestFirst() {
        saveMatch("Ronnie", "Judd", 2, 1, 60_000, 20)
        saveMatch("Mark", "Ronnie", 0, 2, 0, 0)

        // Both matches contain the pattern; the later one comes first.
        assertEquals(listOf("Mark", "Ronnie"), matches.getMatchesByPlayerName("%Ron%").map { it.playerOne })
        // A pattern without % must match the whole name, and here that name is player two, so both
        // name columns are searched.
        assertEquals(listOf("Ronnie"), matches.getMatchesByPlayerName("Judd").map { it.playerOne })
        assertEquals("2 (3) 1", matches.getMatchesByPlayerName("Judd").single().displayResult)
        assertTrue(matches.getMatchesByPlayerName("Nobody").isEmpty())
    }

    @Test
    fun matchStatsAreBuiltFromTheStoredMatch() {
        saveMatch("Ronnie", "Judd", 2, 1, 90_000, 30)
        val id = matches.getMatchesByPlayerName("%").single().matchId

        val stats = matches.getMatchStatsById(id)!!
        assertEquals("2 - 1", stats.displayResult)
        assertEquals("134", stats.playerOneTotalPoints)
        assertEquals("2", stats.playerOneFouls)
        assertEquals("45", stats.playerOneHighestBreak)
        assertEquals("80.0 % (8/10)", stats.playerOnePotSuccess)
        // Time share: 90,000 of 90,000 + 30,000 ms is 75.0 %; the expected text is built with the
        // default locale.
        assertEquals(String.format("%.1f", 75.0) + " %", stats.playerOneTimeTablePercent)
        // Average shot time: 90,000 ms over 30 shots is 3.0 s.
        assertEquals(String.format("%.1f s", 3.0), stats.playerOneAST)
        // An id that no row has gives null.
        assertNull(matches.getMatchStatsById(id + 100))
    }

    @Test
    fun matchStatsWithoutShotsShowDashes() {
        // Player one gets 0 ms and 0 shots, so no average can be taken.
        saveMatch("Ronnie", "Judd", 2, 0, 0, 0)
        val id = matches.getMatchesByPlayerName("%").single().matchId

        val stats = matches.getMatchStatsById(id)!!
        // Player two has time, player one has none: one AST only.
        assertEquals("-", stats.playerOneAST)
        assertEquals(String.format("%.1f s", 3.0), stats.playerTwoAST)
    }

    @Test
    fun breaksAreListedOverTheThreshold() {
        saveMatch("Ronnie", "Judd", 2, 1, 60_000, 20)

        assertEquals(listOf("45", "12"), breaks.getBreakListByPlayerName("%", BreaksOver.All).map { it.breakValue })
        // Over20 keeps 45 and drops 12; Over50 drops both.
        assertEquals(listOf("45"), breaks.getBreakListByPlayerName("%", BreaksOver.Over20).map { it.breakValue })
        assertTrue(breaks.getBreakListByPlayerName("%", BreaksOver.Over50).isEmpty())
        // The pattern matches the player who made the break, not the opponent, so only player
        // two's 12 is found.
        assertEquals(listOf("Judd"), breaks.getBreakListByPlayerName("Jud%", BreaksOver.All).map { it.player })
    }

    @Test
    fun highestBreakAndAverageShotTimePerPlayer() {
        saveMatch("Ronnie", "Judd", 2, 1, 60_000, 20)
        saveMatch("Judd", "Ronnie", 1, 2, 40_000, 20)

        assertEquals(45, breaks.getHighestBreakForPlayerWithName("Ronnie"))
        // -1 marks a name with no breaks.
        assertEquals(-1, breaks.getHighestBreakForPlayerWithName("Nobody"))
        // Ronnie: 60 s in 20 shots as player one, 30 s in 10 shots as player two.
        assertEquals(3.0f, matches.getAstDataByPlayerName("Ronnie"), 0.001f)
        // A name with no matches gives Float.MAX_VALUE.
        assertEquals(Float.MAX_VALUE, matches.getAstDataByPlayerName("Nobody"), 0f)
    }
}
