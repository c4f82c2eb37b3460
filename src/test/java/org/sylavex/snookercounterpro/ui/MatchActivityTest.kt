/*
 * Drives the match scoring screen and the match stats screen under Robolectric by tapping ball and
 * action buttons and answering the dialogs the activity opens. It then checks on-screen text,
 * spoken text, stored breaks and matches, and the intents that were started. Each test begins a
 * match through start(), which answers the first dialog with item 0. From there tap clicks views
 * and idles the looper, pick chooses an item in the latest AlertDialog, and liveMatch reads the
 * current Match from the intent the stats menu starts. A PdfDocument shadow stands in for native
 * page drawing so that sharing stats can write a file.
 */
package org.sylavex.snookercounterpro.ui

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.settings.PremiumFeaturesSettings
import com.selnevo.snookercounter.settings.SettingsSwitchState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.View.DialogCreator
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.repository.BreaksOver
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto
import org.sylavex.snookercounterpro.model_counter.AppKeys
import org.sylavex.snookercounterpro.model_counter.Match
import org.sylavex.snookercounterpro.model_counter.MatchConfig
import org.sylavex.snookercounterpro.ui.camera.CameraPreviewActivity
import org.sylavex.snookercounterpro.ui.matchStats.MatchStatsActivity
import org.sylavex.snookercounterpro.waitUntil
import java.io.OutputStream
import java.time.Duration

/** Robolectric has no native PDF writer: pages draw into a bitmap, and writeTo writes a PDF header. */
@Implements(PdfDocument::class)
class PdfDocumentWithoutNativeCode {
    /**
     * Builds a Page through reflection and gives it a Canvas over an ARGB bitmap the size of the
     * page, so the drawing code has a real canvas. isAccessible lets the call reach the
     * constructor even if it is not public.
     */
    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page =
            PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
                    .apply { isAccessible = true }
                    .newInstance(Canvas(Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)), pageInfo)

    /**
     * No native document sits behind the pages, so finishing a page and closing have nothing to
     * do.
     */
    @Implementation
    fun finishPage(page: PdfDocument.Page) = Unit

    /**
     * Writes only the PDF header bytes, which is all the share test checks for in the cached file.
     */
    @Implementation
    fun writeTo(out: OutputStream) = out.write("%PDF-1.4\n".toByteArray())

    @Implementation
    fun close() = Unit
}

@RunWith(RobolectricTestRunner::class)
class MatchActivityTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scoringAFullMatchStoresItAndShowsItsStats() {
        // Each red and black pair adds 1 + 7, so three pairs give the 24 break checked below.
        val activity = start()
        activity.tap(R.id.redBallPlayerOne, R.id.blackBallPlayerOne, R.id.redBallPlayerOne, R.id.blackBallPlayerOne,
                R.id.redBallPlayerOne, R.id.blackBallPlayerOne)
        assertEquals("24", activity.text(R.id.textViewBreakPlayerOne))
        activity.tap(R.id.buttonMissedPlayerOne)
        assertEquals("", activity.text(R.id.textViewBreakPlayerOne))
        // After the miss, player one's ball buttons are disabled because the turn has passed to
        // the other player.
        assertFalse(activity.findViewById<View>(R.id.redBallPlayerOne).isEnabled)
        // Bob's safety, Ann misses: a good safety. Bob fouls for 7 and Ann plays on.
        activity.tap(R.id.buttonSafetyPlayerTwo, R.id.buttonMissedPlayerOne, R.id.buttonFoulPlayerTwo)
        // Item 3 of the foul-value list is 7 (items 0 to 3 give 4 to 7 in the foul test), and item
        // 0 of the next question keeps player one at the table, so 24 + 7 = 31.
        pick(3)
        pick(0)
        assertEquals("31", activity.text(R.id.textViewPointsPlayerOne))

        shadowOf(activity).clickMenuItem(R.id.action_score_correction)
        idle()
        val correction = ShadowAlertDialog.getLatestAlertDialog()
        val pointsOne = correction.findViewById<EditText>(R.id.editTextEditScorePlayerOne)
        pointsOne.setText("")
        correction.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // An empty field leaves the dialog open and sets an error on the field; only the valid 30
        // closes it and replaces the score.
        assertEquals(context.getString(R.string.empty_field_score_edit), pointsOne.error)
        assertTrue(correction.isShowing)
        pointsOne.setText("30")
        correction.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(correction.isShowing)
        assertEquals("30", activity.text(R.id.textViewPointsPlayerOne))

        activity.endFrame()
        // The first frame goes 30:0 to player one.
        assertEquals("1", activity.text(R.id.textViewFramesPlayerOne))
        // Level at 0:0: no frame is given, the tie dialog asks who plays on.
        activity.endFrame()
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.startsWith(context.getString(R.string.tie_break_info)))
        pick(1)
        // The tied frame changes neither frame count and does not appear in the frame results
        // stored below.
        assertEquals("1", activity.text(R.id.textViewFramesPlayerOne))
        assertEquals("0", activity.text(R.id.textViewFramesPlayerTwo))
        activity.tap(R.id.blackBallPlayerTwo)
        activity.endFrame()
        activity.tap(R.id.redBallPlayerOne)
        activity.endFrame()
        // A 7 for player two and a 1 for player one end frames two and three. That makes it 2
        // frames to 1 in a best of 3, so the activity finishes.
        assertTrue(activity.isFinishing)

        val databaseManager = DatabaseManager(context)
        // "%" acts as a match-anything pattern for the name, and "0" is the lowest break value
        // returned.
        val breaks = databaseManager.getBreaks("%", "0")
        // With the Over10 setting passed by start(), only the 24 reaches the breaks table; the
        // breaks of 7 and 1 do not.
        assertEquals(listOf(24), breaks.map { it.breakValue })
        assertEquals("Bob", breaks[0].opponent)
        val stored = databaseManager.getMatches("%").single()
        assertEquals(listOf(2, 1, 3), listOf(stored.playerOneFrames, stored.playerTwoFrames, stored.bestOf))
        assertEquals("30:0, 0:7, 1:0", stored.framesResults)
        assertEquals(listOf(24, 7, 1), listOf(stored.breakPlayerOne, stored.breakPlayerTwo, stored.foulsPlayerTwo))
        // The one safety by player two, followed by the opponent's miss, counts as a success,
        // giving 1 of 1.
        assertEquals("100.00 %\n(1/1)", stored.safetySuccessPlayerTwo)

        // Builds the stats screen from the intent the match activity started, and waits because
        // the text appears only after loading.
        val live = Robolectric.buildActivity(MatchStatsActivity::class.java, activity.started(MatchStatsActivity::class.java)).setup().get()
        waitUntil { "2 - 1" in texts(live.window.decorView) }
        assertTrue(texts(live.window.decorView).containsAll(listOf("Final", "Ann", "Bob", "24", "7", "32", "1", "30:0, 0:7, 1:0")))
        // Opens the stats by row id instead; 1 is the id of the only match saved in this test.
        val fromHistory = Robolectric.buildActivity(MatchStatsActivity::class.java,
                Intent(context, MatchStatsActivity::class.java).putExtra("match_id", 1L)).setup().get()
        waitUntil { "2 - 1" in texts(fromHistory.window.decorView) }
    }

    @Test
    fun voiceAssistantReadsBreaksAndFoulsOnlyWhileOn() {
        val activity = start()
        // The speech engine answers the activity's voice-data check, then reports itself ready.
        shadowOf(activity).receiveResult(Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA),
                TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null)
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        activity.tap(R.id.redBallPlayerOne)
        // Nothing is spoken while the voice assistant setting is still off.
        assertTrue(speech.spokenTextList.isEmpty())

        // The setting is changed on the Koin singleton while the match is running, and speech
        // follows it from the next tap.
        GlobalContext.get().get<GeneralSettings>().voiceAssistantOnState = SettingsSwitchState.On
        activity.tap(R.id.blackBallPlayerOne, R.id.buttonMissedPlayerOne, R.id.buttonFoulPlayerTwo)
        pick(0)
        // The black makes a break of 8, which is spoken. The miss speaks the player's name with
        // the finished break. Foul item 0 gives 4 points to player one, which is also spoken.
        assertEquals(listOf("8", "Ann, 8", "Foul, Ann 4"), speech.spokenTextList)
    }

    @Test
    @Config(shadows = [PdfDocumentWithoutNativeCode::class])
    fun sharingStatsSendsAPdfThroughTheFileProvider() {
        val match = Match(true, 10, "Final").apply { playerOne.playerName = "Ann"; playerTwo.playerName = "Bob" }
        val stats = Robolectric.buildActivity(MatchStatsActivity::class.java,
                Intent(context, MatchStatsActivity::class.java).putExtra("match_key", match)).setup().get()
        waitUntil { "Ann" in texts(stats.window.decorView) }
        shadowOf(stats).clickMenuItem(R.id.action_share)
        // Advances the looper 300 ms so delayed work on the share path runs before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val chooser = shadowOf(stats).nextStartedActivity
        // The chooser wraps the send intent in EXTRA_INTENT, and the file's content URI is in that
        // inner intent's EXTRA_STREAM.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("org.sylavex.snookercounterpro.provider", uri.authority)
        // The PDF is named after the match title and holds the header written by the shadow's
        // writeTo.
        assertTrue(java.io.File(stats.externalCacheDir, "Final.pdf").readText().startsWith("%PDF"))
    }

    @Test
    fun exitOptionsContinueSaveBreaksAndLeaveOrLeave() {
        val activity = start()
        activity.tap(R.id.blackBallPlayerOne, R.id.blackBallPlayerOne, R.id.buttonMissedPlayerOne)
        activity.onBackPressed()
        // Item 2 of the exit dialog keeps the match going.
        pick(2)
        assertFalse(activity.isFinishing)
        // Bob's break of 13 is still in progress when the match is left.
        activity.tap(R.id.redBallPlayerTwo, R.id.pinkBallPlayerTwo, R.id.pinkBallPlayerTwo)
        activity.onBackPressed()
        pick(1)
        assertTrue(activity.isFinishing)
        // Item 1 saves both the 14 ended by the miss and the 13 still running, then leaves.
        assertEquals(listOf(14, 13), DatabaseManager(context).getBreaks("%", "0").map { it.breakValue })

        val other = start()
        other.tap(R.id.blackBallPlayerOne, R.id.blackBallPlayerOne, R.id.buttonMissedPlayerOne)
        other.onBackPressed()
        // Item 0 leaves without saving: the break count stays at 2, and no option stores a match.
        pick(0)
        assertTrue(other.isFinishing)
        assertEquals(2, DatabaseManager(context).getBreaks("%", "0").size)
        assertTrue(DatabaseManager(context).getMatches("%").isEmpty())
    }

    @Test
    fun helpFromTheDrawerToursTheScreenOneTapAtATime() {
        val activity = start()
        val decor = activity.window.decorView as ViewGroup
        val children = decor.childCount
        activity.tap(R.id.match_drawer_card_two)
        // Card two adds a help overlay as the last child of the decor view, showing the score
        // table title and its help text.
        assertTrue(texts(decor).containsAll(listOf(context.getString(R.string.score_table), context.getString(R.string.score_table_help))))
        // Each click on that last child moves the tour to its next step.
        decor.getChildAt(decor.childCount - 1).performClick()
        assertFalse(context.getString(R.string.score_table) in texts(decor))
        assertTrue(context.getString(R.string.balls_player_one) in texts(decor))
        repeat(7) { decor.getChildAt(decor.childCount - 1).performClick() }
        // Eight clicks in all take the overlay away, and the decor view is back to its starting
        // child count.
        assertEquals(children, decor.childCount)
    }

    @Test
    fun drawerPremiumCardAsksForAnAdAndStaysLocked() {
        val activity = start()
        // Lets work posted during startup finish before the card is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        activity.tap(R.id.match_drawer_card_one)
        assertEquals(context.getString(R.string.no_ad_to_display_error), ShadowToast.getTextOfLatestToast())
        assertEquals(context.getString(R.string.premium_feature_show_ad_for_unlock), activity.text(R.id.match_drawer_foul_and_miss_state))
        assertFalse(GlobalContext.get().get<PremiumFeaturesSettings>().state.isEnabled)
        // With no ad shown, the premium state stays off and the camera screen is never started.
        assertNull(activity.started(CameraPreviewActivity::class.java))
    }

    @Test
    fun oddBestOfEndsAtFirstToAndEvenBestOfPlaysEveryFrame() {
        val firstTo = start(bestOf = 3)
        repeat(2) { firstTo.winFrameForPlayerOne() }
        // In an odd best of 3, two frames decide the match.
        assertTrue(firstTo.isFinishing)

        val everyFrame = start(bestOf = 4)
        repeat(3) { everyFrame.winFrameForPlayerOne() }
        // In an even best of 4, a 3:0 lead does not end the match; only the fourth frame does.
        assertFalse(everyFrame.isFinishing)
        everyFrame.winFrameForPlayerOne()
        assertTrue(everyFrame.isFinishing)
        assertEquals(4, DatabaseManager(context).getMatches("%")[0].playerOneFrames)
    }

    @Test
    fun safetyIsGoodWhenTheOpponentLeavesWithoutScoringAndBadWhenTheOpponentPots() {
        val activity = start()
        activity.tap(R.id.buttonSafetyPlayerOne, R.id.buttonMissedPlayerTwo)
        // The first safety is answered by a miss and counts as good. The second is answered by two
        // potted reds and counts as bad, so the totals are 1 of 2.
        activity.tap(R.id.buttonSafetyPlayerOne, R.id.redBallPlayerTwo, R.id.redBallPlayerTwo, R.id.buttonMissedPlayerTwo)
        val stats = activity.liveMatch().playerOne.stats
        assertEquals(1, stats.safetySuccess)
        assertEquals(2, stats.safetyTotal)
    }

    @Test
    fun foulsGiveFourToSevenPointsToTheOpponentAndEndTheBreak() {
        val activity = start()
        activity.tap(R.id.redBallPlayerOne)
        // Foul items 0 to 3 give 4, 5, 6 and 7, so player two's total runs 4, 9, 15, 22. Item 0 of
        // the following question keeps the fouling player on.
        listOf("4", "9", "15", "22").forEachIndexed { index, points ->
            activity.tap(R.id.buttonFoulPlayerOne)
            pick(index)
            pick(0)
            assertEquals(points, activity.text(R.id.textViewPointsPlayerTwo))
            assertEquals("", activity.text(R.id.textViewBreakPlayerOne))
        }
        val match = activity.liveMatch()
        assertEquals(4, match.playerOne.stats.foulsCommitted)
        // Each foul ends a break: the first one has the red's 1 and the later ones are empty.
        assertEquals(listOf(1, 0, 0, 0), match.playerOne.getaBreak().breaksArrayList)
        assertEquals(1, match.playerOne.points.points)

        // DialogCreator's form of the next-shot question hands on the player picked.
        var next = -1
        DialogCreator.shotAfterFoul(activity, match) { _, which -> next = which }
        // The callback does not run until an item is picked.
        assertEquals(-1, next)
        pick(1)
        assertEquals(1, next)
    }

    /**
     * Builds a match for two players with the given best-of and the Over10 break setting. It then
     * answers the dialog shown on creation with item 0.
     */
    private fun start(bestOf: Int = 3): MatchActivity {
        val config = MatchConfig(PlayerReadDto(1, "Ann", null), PlayerReadDto(2, "Bob", null), bestOf, BreaksOver.Over10, "Final")
        val intent = Intent(context, MatchActivity::class.java).putExtra(AppKeys.MATCH_CONFIG_KEY, config)
        val activity = Robolectric.buildActivity(MatchActivity::class.java, intent).setup().get()
        pick(0)
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Needs a dialog to be showing already. Idling after the click lets the handler's follow-up
     * work, such as the next dialog or a score update, run.
     */
    private fun pick(item: Int) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        idle()
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView, which includes
     * buttons and edit fields.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Idles after each click, so each click's posted work finishes before the next one.
     */
    private fun MatchActivity.tap(vararg ids: Int) = ids.forEach {
        findViewById<View>(it).performClick()
        idle()
    }

    private fun MatchActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The tests see frame counts change after this, so the negative button is the one that
     * confirms the end of the frame.
     */
    private fun MatchActivity.endFrame() {
        tap(R.id.buttonEndFrame)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
    }

    private fun MatchActivity.winFrameForPlayerOne() {
        // If player two is at the table, a miss by player two hands the turn back first. The red
        // then makes the frame 1:0 before it is ended.
        if (!findViewById<View>(R.id.redBallPlayerOne).isEnabled) tap(R.id.buttonMissedPlayerTwo)
        tap(R.id.redBallPlayerOne)
        endFrame()
    }

    /**
     * Takes started intents off the queue until one targets the given class. Intents before it are
     * used up, and null comes back when the queue runs dry.
     */
    private fun MatchActivity.started(type: Class<*>): Intent? =
            generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == type.name }

    private fun MatchActivity.liveMatch(): Match {
        // The stats menu item starts the stats screen with the current Match under "match_key",
        // which is read back here.
        shadowOf(this).clickMenuItem(R.id.action_stats)
        idle()
        return started(MatchStatsActivity::class.java)!!.getSerializableExtra("match_key") as Match
    }
}
