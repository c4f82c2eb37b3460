/*
 * Gives Koin one shared instance of each settings store, built on the Android context handed to
 * Koin.
 */
package com.selnevo.snookercounter.settings.di

import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.settings.PremiumFeaturesSettings
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val settingsModule = module {
    single { GeneralSettings(androidContext()) }
    single { PremiumFeaturesSettings(androidContext()) }
}
