/*
 * Exposes three on/off preferences from GeneralSettings to the settings screen as booleans and
 * writes them back as SettingsSwitchState values. Setters map true to On and false to Off before
 * storing, and the push-notification and keep-screen-on setters then report the push-notification
 * state through OneSignalTagSender.
 */
package org.sylavex.snookercounterpro.ui.settings.fragments.viewModel

import androidx.lifecycle.ViewModel
import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.settings.SettingsSwitchState
import org.sylavex.snookercounterpro.utils.OneSignalTagSender

class MainSettingsViewModel(
    private val generalSettings: GeneralSettings,
    private val oneSignalTagSender: OneSignalTagSender
) : ViewModel() {

    fun pushNotificationsEnabled() = generalSettings.pushNotificationOnState == SettingsSwitchState.On

    fun keepScreenOnEnabled() = generalSettings.keepScreenOnState == SettingsSwitchState.On

    fun voiceAssistantEnabled() = generalSettings.voiceAssistantOnState == SettingsSwitchState.On

    fun setPushNotificationsEnabled(isChecked: Boolean) {
        val notificationState = if (isChecked) { SettingsSwitchState.On } else { SettingsSwitchState.Off }
        generalSettings.pushNotificationOnState = notificationState
        // The tag sender reads pushNotificationOnState back from settings, so it has to run after
        // the write above or it would report the previous value.
        oneSignalTagSender.sendNotificationEnabledTag()
    }

    fun setKeepScreenOnEnabled(isChecked: Boolean) {
        val keepScreenOnState = if (isChecked) { SettingsSwitchState.On } else { SettingsSwitchState.Off }
        generalSettings.keepScreenOnState = keepScreenOnState
        oneSignalTagSender.sendNotificationEnabledTag()
    }

    fun setVoiceAssistantEnabled(isChecked: Boolean) {
        val state = if (isChecked) { SettingsSwitchState.On } else { SettingsSwitchState.Off }
        generalSettings.voiceAssistantOnState = state
    }
}
