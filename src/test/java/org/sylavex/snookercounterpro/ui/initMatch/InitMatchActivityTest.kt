/*
 * Drives the match-setup screen under Robolectric from empty player slots to a started match. Two
 * players are stored through the Koin PlayerRepository, and the start button is clicked through
 * its two validation alerts. The select helper fills each slot by picking a row in the player
 * dialog, and the match options are then set. The test reads the MatchConfig from the started
 * intent and feeds that same intent to MatchActivity.
 */
package org.sylavex.snookercounterpro.ui.initMatch

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.BreaksOver
import org.sylavex.snookercounterpro.data.repository.PlayerRepository
import org.sylavex.snookercounterpro.model_counter.AppKeys
import org.sylavex.snookercounterpro.model_counter.MatchConfig
import org.sylavex.snookercounterpro.ui.MatchActivity

@RunWith(RobolectricTestRunner::class)
class InitMatchActivityTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Stops the global Koin context after each test, so the next test does not read data through a
     * context left over from this one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun twoDifferentPlayersStartTheMatch() {
        // Exactly two players are stored, which the select helper counts on: it waits for two rows
        // and maps Ann to row 0 and Bob to row 1.
        GlobalContext.get().get<PlayerRepository>().apply {
            saveNewPlayer("Ann", null)
            saveNewPlayer("Bob", null)
        }
        val activity = Robolectric.buildActivity(InitMatchActivity::class.java).setup().get()
        val start = activity.findViewById<View>(R.id.init_match_start_button)
        start.performClick()
        assertEquals(context.getString(R.string.empty_player_field), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        activity.select(R.id.init_match_select_player_one, "Ann")
        activity.select(R.id.init_match_select_player_two, "Ann")
        start.performClick()
        assertEquals(context.getString(R.string.the_same_player_names), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        activity.select(R.id.init_match_select_player_two, "Bob")
        // These are spinner positions, not values: best-of position 2 gives bestOf 3 and
        // breaks-over position 1 gives Over10, as the asserts below check.
        activity.findViewById<Spinner>(R.id.init_match_best_of_spinner).setSelection(2)
        activity.findViewById<Spinner>(R.id.init_match_save_breaks_over_spinner).setSelection(1)
        activity.findViewById<View>(R.id.init_match_card_four).performClick()
        assertEquals(context.getString(R.string.no_ad_to_display_error), ShadowToast.getTextOfLatestToast())
        start.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        val config = intent.getSerializableExtra(AppKeys.MATCH_CONFIG_KEY) as MatchConfig
        assertEquals(listOf("Ann", "Bob"), listOf(config.playerOne.playerName, config.playerTwo.playerName))
        assertEquals(3, config.bestOf)
        assertEquals(BreaksOver.Over10, config.breaksOver)
        assertTrue(activity.isFinishing)
        // Building MatchActivity from the very same intent shows that the receiving screen can
        // read the extra back.
        val match = Robolectric.buildActivity(MatchActivity::class.java, intent).setup().get()
        assertEquals("Bob", match.findViewById<TextView>(R.id.textViewPlayerTwo).text.toString())
    }

    /**
     * Fills one slot through the picker dialog. It clicks the slot's select button when that is
     * visible and otherwise its edit view, so a slot already holding Ann can be changed to Bob.
     */
    private fun InitMatchActivity.select(slot: Int, name: String) {
        val playerView = findViewById<View>(slot)
        val button = playerView.findViewById<View>(R.id.select_player_button)
        (if (button.visibility == View.VISIBLE) button else playerView.findViewById(R.id.select_player_edit)).performClick()
        // Idling the main looper runs the pending fragment transaction, so the dialog can then be
        // found by its tag.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val dialog = supportFragmentManager.findFragmentByTag("SelectPlayerFragmentDialog")!!
        val recycler = dialog.requireView().findViewById<RecyclerView>(R.id.select_player_recycler_view)
        // The player list may fill after the dialog opens. Up to 100 rounds of a 20 ms sleep plus
        // a looper idle, about 2 s in all, wait for both rows.
        repeat(100) {
            if ((recycler.adapter?.itemCount ?: 0) == 2) return@repeat
            Thread.sleep(20)
            looper.idle()
        }
        // RecyclerView creates view holders only during layout, so without these two calls
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        val position = if (name == "Ann") 0 else 1
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        looper.idle()
        assertEquals(name, playerView.findViewById<TextView>(R.id.select_player_name).text.toString())
    }
}
