/*
 * Exercises MainActivity's button, menu and start-up dialogs under Robolectric, with a fresh
 * activity and a fresh Koin context in each test. The first-open and review tests depend on flags
 * and counts that outlast a single activity instance.
 */
package org.sylavex.snookercounterpro.ui.main

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.shownTexts
import org.sylavex.snookercounterpro.ui.initMatch.InitMatchActivity
import org.sylavex.snookercounterpro.ui.news.AppNewsFragment
import org.sylavex.snookercounterpro.ui.settings.AppSettingsActivity
import org.sylavex.snookercounterpro.utils.InAppReviewHandler
import org.sylavex.snookercounterpro.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newMatchOpensTheMatchSetupWhenNoAdLoaded() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // waitUntil is called with a condition that is already true, only for the waiting it does
        // before it returns. This lets posted work, such as a failed ad load, run before the
        // click.
        waitUntil { true }
        activity.findViewById<View>(R.id.main_new_match_button).performClick()
        assertEquals(InitMatchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun menuOpensNewsSettingsAndCredits() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val newsFrame = activity.findViewById<View>(R.id.main_news_frame)

        // Menu items are passed straight to onOptionsItemSelected; RoboMenuItem carries only the
        // id.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_news))
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_news_frame) is AppNewsFragment }
        assertEquals(View.VISIBLE, newsFrame.visibility)
        // Pressing back with the news frame open closes the frame and leaves the activity running.
        activity.onBackPressed()
        assertEquals(View.GONE, newsFrame.visibility)
        assertFalse(activity.isFinishing)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        assertEquals(AppSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_credits))
        // The credits dialog is found by its tag once shown, and its texts must include the
        // version line.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("CreditsDialogFragment") != null }
        val credits = activity.supportFragmentManager.findFragmentByTag("CreditsDialogFragment")!!.requireView()
        assertTrue(shownTexts(credits).contains("Version 3.6.3"))
    }

    @Test
    fun firstOpenDialogShowsOnTheFirstStartOnly() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { true }
        assertNotNull(first.get().supportFragmentManager.findFragmentByTag("FirstOpenDialog"))
        // The first activity is fully destroyed, and the second build gets no dialog, so the first
        // start is remembered beyond a single activity.
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { true }
        assertNull(second.supportFragmentManager.findFragmentByTag("FirstOpenDialog"))
    }

    @Test
    fun reviewFlowStartsWhenDueThenNotAgain() {
        val reviewHandler = GlobalContext.get().get<InAppReviewHandler>()
        // The Application counted one open; four more make five.
        repeat(4) { reviewHandler.openApp() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertFalse(reviewHandler.shouldOpenInAppRatingDialog())
        // The home screen counted its first open: one more makes the dialog due.
        reviewHandler.homeScreenOpen()
        assertTrue(reviewHandler.shouldOpenInAppRatingDialog())

        // Pausing and resuming while the dialog is due starts the review flow. Afterwards it is no
        // longer due, so it is not offered again.
        controller.pause().resume()
        waitUntil { true }
        assertFalse(reviewHandler.shouldOpenInAppRatingDialog())
    }
}
