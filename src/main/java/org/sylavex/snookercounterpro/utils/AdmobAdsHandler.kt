/*
 * Tracks in memory whether a fullscreen ad should be shown: showing an ad suppresses the next one,
 * and after a click the ad is never re-enabled.
 */
package org.sylavex.snookercounterpro.utils

class AdmobAdsHandler {

    enum class AdsState {
        Clicked, ShouldShow
    }

    var shouldDisplayAd = true
        private set
    var addState = AdsState.ShouldShow
        private set

    fun adDisplayed() {
        shouldDisplayAd = false
    }

    fun initMatchWithoutAdDisplay() {
        // Re-enables display only while no ad has been clicked.
        shouldDisplayAd = addState == AdsState.ShouldShow
    }

    fun adClicked() {
        addState = AdsState.Clicked
        shouldDisplayAd = false
    }

    val fullscreenInitMatchAdId: String
        get() = "ca-app-pub-0000000000000000/0000000000"
}
