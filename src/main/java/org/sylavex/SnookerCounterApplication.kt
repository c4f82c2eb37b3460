/*
 * Starts the app process: it boots Koin with the app, settings, TTS and network modules, sets up
 * OneSignal push, and records an app open for the in-app review count. The injected fields are
 * resolved lazily by Koin, so they work only after startKoin has run in onCreate. A tapped
 * notification comes back here: a launch URL opens in a viewer app, and otherwise a news_id in the
 * payload opens the news screen. CameraX reads its configuration from this class, which acts as
 * its provider.
 */
package org.sylavex

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.selnevo.snookercounter.network.di.networkModule
import com.selnevo.snookercounter.settings.CameraType
import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.settings.di.settingsModule
import com.selnevo.snookercounter.tts.di.ttsModule
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.sylavex.snookercounterpro.di.appModule
import org.sylavex.snookercounterpro.ui.news.AppNewsActivity
import org.sylavex.snookercounterpro.utils.InAppReviewHandler
import org.sylavex.snookercounterpro.utils.OneSignalTagSender
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class SnookerCounterApplication : Application(),
        OneSignal.OSNotificationOpenedHandler,
        CameraXConfig.Provider {

    private val oneSignalTagSender: OneSignalTagSender by inject()
    private val inAppReviewHandler: InAppReviewHandler by inject()
    private val generalSettings: GeneralSettings by inject()

    override fun onCreate() {
        super.onCreate()

        // Init DI
        startKoin {
            androidContext(this@SnookerCounterApplication)
            modules(
                appModule,
                settingsModule,
                ttsModule,
                networkModule,
            )
        }

        // Init one signal
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        OneSignal.setNotificationOpenedHandler(this)
        // Called only after OneSignal has been initialised and given its app id above.
        oneSignalTagSender.sendNotificationEnabledTag()

        // In app review count
        inAppReviewHandler.openApp()

        // Resets the stored camera choice to the back camera on every launch, whatever was chosen
        // before.
        generalSettings.setCameraType(CameraType.Back)
    }

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        if (result == null) {
            return
        }
        // A non-empty launch URL takes priority, and the news id is checked only when the URL is
        // null or empty.
        val openURL = result.notification.launchURL
        if (!openURL.isNullOrEmpty()) {
            try {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(openURL))
                // Needed because startActivity is called from an application context, not from an
                // activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            } catch (activityNotFoundException: ActivityNotFoundException) {
                // A URL that no installed app can handle is logged, and the tap is otherwise
                // ignored.
                activityNotFoundException.printStackTrace()
            }
        } else {
            // optString gives an empty string, not null, for a missing key; null means
            // additionalData is absent. Neither opens the news screen.
            val newsId = result.notification.additionalData?.optString("news_id")
            if (!newsId.isNullOrEmpty()) {
                AppNewsActivity.start(newsId, this)
            }
        }
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }
}
