/*
 * Builds a new TextToSpeechUtils for each injection, on the GeneralSettings that Koin resolves.
 */
package com.selnevo.snookercounter.tts.di

import com.selnevo.snookercounter.tts.TextToSpeechUtils
import org.koin.dsl.module

val ttsModule = module {
    factory { TextToSpeechUtils(get()) }
}
