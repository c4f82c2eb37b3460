/*
 * Toggles every switch of AppSettingsActivity, then checks the new states both in GeneralSettings
 * and in a freshly built activity, and finally clicks the privacy-policy row. The switch ids and
 * the three stored states are compared in the same order.
 */
package org.sylavex.snookercounterpro.ui.settings

import android.net.Uri
import android.widget.Switch
import androidx.test.core.app.ApplicationProvider
import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.settings.SettingsSwitchState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.sylavex.snookercounterpro.R

@RunWith(RobolectricTestRunner::class)
class AppSettingsActivityTest {

    /**
     * Order matters: keep-screen-on, voice assistant and push notifications, matching the order of
     * the states read back below.
     */
    private val switches = listOf(R.id.settings_switch_keep_screen_on, R.id.settings_switch_voice_assistant, R.id.settings_switch_push_notification)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun switchesPersistAndLinksOpen() {
        val activity = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        assertEquals(ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.settings), activity.supportActionBar!!.title)
        val before = switches.map { activity.findViewById<Switch>(it).isChecked }
        switches.forEach { activity.findViewById<Switch>(it).performClick() }

        val settings = GlobalContext.get().get<GeneralSettings>()
        val stored = listOf(settings.keepScreenOnState, settings.voiceAssistantOnState, settings.pushNotificationOnState)
        // Each click flips its switch: one that was checked must now be stored as Off, and one
        // that was unchecked as On.
        assertEquals(before.map { if (it) SettingsSwitchState.Off else SettingsSwitchState.On }, stored)
        val reopened = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        assertEquals(before.map { !it }, switches.map { reopened.findViewById<Switch>(it).isChecked })

        // The row starts an activity whose data is the fixed privacy-policy address.
        reopened.findViewById<android.view.View>(R.id.settings_section_privacy_policy).performClick()
        assertEquals(Uri.parse("http://app-developer.example/PrivacyPolicy.html"), shadowOf(reopened).nextStartedActivity.data)
    }
}
