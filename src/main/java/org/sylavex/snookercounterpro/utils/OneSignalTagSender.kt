/*
 * Sends the current push-notification setting to OneSignal as a tag.
 */
package org.sylavex.snookercounterpro.utils

import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.settings.SettingsSwitchState
import com.onesignal.OneSignal

private const val NOTIFICATION_ENABLED_TAG = "notification_enabled_tag"

class OneSignalTagSender(
    private val generalSettings: GeneralSettings
) {

    fun sendNotificationEnabledTag() {
        // The setting is read when the method is called, so call it after changing the setting;
        // the tag value is "true" only when the state is On.
        val notificationEnabled: String = if (generalSettings.pushNotificationOnState == SettingsSwitchState.On) { "true" } else { "false" }
        OneSignal.sendTag(NOTIFICATION_ENABLED_TAG, notificationEnabled)
    }
}
