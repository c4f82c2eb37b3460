/*
 * Checks the home screen's match-history and breaks tabs against a fixed set of stored rows, and
 * checks how the breaks view model handles overlapping searches. setUp writes the rows before
 * MainActivity is built, and the list tests wait until the laid-out rows reach the expected texts.
 * The last test wraps the stored BreakRepository so that one query can be held back while a newer
 * one finishes.
 */
package org.sylavex.snookercounterpro.ui.main

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.local.entity.BreakDb
import org.sylavex.snookercounterpro.data.local.entity.MatchDb
import org.sylavex.snookercounterpro.data.repository.BreakRepository
import org.sylavex.snookercounterpro.data.repository.BreaksOver
import org.sylavex.snookercounterpro.shownTexts
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.BreaksViewModel
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.SearchState
import org.sylavex.snookercounterpro.ui.matchStats.MatchStatsActivity
import org.sylavex.snookercounterpro.waitUntil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// A tall screen, so every row of the short lists is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HistoryAndBreaksTabTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The rows are written before the activity is built, so its first load already sees two
        // matches (Ann–Bob, Cid–Dan) and three breaks: 15 by Ann, 64 by Bob and 35 by Cid.
        val database = GlobalContext.get().get<DatabaseManager>()
        database.insertMatch(MatchDb().apply { playerOne = "Ann"; playerTwo = "Bob"; name = "Final" })
        database.insertMatch(MatchDb().apply { playerOne = "Cid"; playerTwo = "Dan"; name = "Semi" })
        database.insertBreak(BreakDb(15, "Ann", "Bob", "2024-01-01"))
        database.insertBreak(BreakDb(64, "Bob", "Ann", "2024-01-01"))
        database.insertBreak(BreakDb(35, "Cid", "Dan", "2024-01-01"))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Only rows the RecyclerView has laid out are its children, so this reads what is on screen
     * rather than the adapter's data.
     */
    private fun rows(listId: Int): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { shownTexts(list.getChildAt(it)) }
    }

    @Test
    fun historySearchesByPartOfANameAndOpensTheMatchStats() {
        waitUntil { rows(R.id.match_history_recycler_view).size == 2 }
        // "i" is in both match names, Final and Semi, but among the players only in Cid, so a
        // single remaining row shows that the search goes by player name.
        activity.findViewById<EditText>(R.id.match_history_search_text).setText("i")
        waitUntil { rows(R.id.match_history_recycler_view).size == 1 }
        assertEquals("Semi", rows(R.id.match_history_recycler_view)[0][0])

        activity.findViewById<RecyclerView>(R.id.match_history_recycler_view).getChildAt(0).performClick()
        val stats = shadowOf(activity).nextStartedActivity
        assertEquals(MatchStatsActivity::class.java.name, stats.component!!.className)
    }

    @Test
    fun breaksSearchByNameAndThreshold() {
        activity.findViewById<ViewPager>(R.id.main_view_pager).setCurrentItem(1, false)
        waitUntil { rows(R.id.breaks_recycler_view).size == 3 }

        // Position 3 of the threshold spinner keeps 64 and 35 and drops 15, highest first; it[1]
        // is the break value in each row.
        activity.findViewById<Spinner>(R.id.breaks_spinner).setSelection(3)
        waitUntil { rows(R.id.breaks_recycler_view).map { it[1] } == listOf("64", "35") }

        // The name filter and the threshold apply together: of the remaining players only Bob
        // contains an o, which leaves 64.
        activity.findViewById<EditText>(R.id.breaks_search_text).setText("o")
        waitUntil { rows(R.id.breaks_recycler_view).map { it[1] } == listOf("64") }
    }

    @Test
    fun anOlderBreaksSearchThatEndsLastDoesNotReplaceTheNewerList() {
        val stored = GlobalContext.get().get<BreakRepository>()
        val olderMayEnd = CountDownLatch(1)
        // Delegates every call to the stored repository but holds the %A% query for up to 5 s
        // until the latch is released, so the older search ends after the newer one.
        val viewModel = BreaksViewModel(object : BreakRepository by stored {
            override fun getBreakListByPlayerName(playerName: String, breaksOver: BreaksOver) =
                stored.getBreakListByPlayerName(playerName, breaksOver)
                    .also { if (playerName == "%A%") olderMayEnd.await(5, TimeUnit.SECONDS) }
        })
        viewModel.fetchData("%A%")
        viewModel.fetchData("%Cid%")
        // The newer search is done while the older one still waits. Releasing it, sleeping 300 ms
        // and idling the looper lets its late result arrive, and that result must not replace the
        // Cid list.
        waitUntil { viewModel.searchingStateLiveData.value == SearchState.Done }
        olderMayEnd.countDown()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Cid"), viewModel.breaksLiveData.value!!.map { it.player })
    }
}
