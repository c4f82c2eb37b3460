package com.selnevo.snookercounter.tts

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.tts.TextToSpeech
import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.settings.SettingsSwitchState
import java.util.Locale

private const val CHECK_TTS_DATA_REQUEST_CODE = 4001

/**
 * Reads the match out loud with Android's TextToSpeech, and only while the voice assistant is On.
 * The activity first asks the engine whether its voice data is there; the answer comes back
 * through onActivityResult, which then starts the engine or asks for the data to be installed.
 */
class TextToSpeechUtils(
    private val generalSettings: GeneralSettings
) {

    private var activity: Activity? = null
    private var textToSpeech: TextToSpeech? = null
    private var ready = false

    fun onCreateActivity(activity: Activity) {
        this.activity = activity
        try {
            activity.startActivityForResult(Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), CHECK_TTS_DATA_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        val activity = activity ?: return
        if (requestCode != CHECK_TTS_DATA_REQUEST_CODE) {
            return
        }
        if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            textToSpeech = TextToSpeech(activity.applicationContext) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech?.language = Locale.getDefault()
                    ready = true
                }
            }
        } else {
            try {
                activity.startActivity(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    fun read(text: String) {
        if (ready && generalSettings.voiceAssistantOnState == SettingsSwitchState.On) {
            textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, text)
        }
    }

    fun stop() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        ready = false
        activity = null
    }
}
