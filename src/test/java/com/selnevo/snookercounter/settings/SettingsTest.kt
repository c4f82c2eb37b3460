/*
 * Checks premium state against a clock the test controls: the lambda reads now on each call, so
 * raising the variable moves time without waiting. Premium is locked at first, enabled with an end
 * time after unlock, and locked again one day later.
 */
package com.selnevo.snookercounter.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun premiumIsLockedUntilUnlockedAndClosesAfterItsTime() {
        var now = 1_000_000L
        val premium = PremiumFeaturesSettings(context) { now }
        assertFalse(premium.state.isEnabled)

        premium.unlock()
        assertTrue(premium.state.isEnabled)
        assertTrue(premium.state.displayTimeForEndPremium.isNotEmpty())

        // One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
        now += 24 * 60 * 60 * 1000L
        assertFalse(premium.state.isEnabled)
    }
}
