package org.sylavex.snookercounterpro.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * Loads one rewarded interstitial ad when the activity is created; showAd can use it only after
 * that load has succeeded, and only once.
 */
abstract class RewardedVideoAdActivity : AppCompatActivity() {

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RewardedInterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onRewardedInterstitialAdLoaded(ad: RewardedInterstitialAd) {
                    super.onRewardedInterstitialAdLoaded(ad)
                    rewardedInterstitialAd = ad
                }
            })
    }

    /**
     * Calls back false at once if no ad has loaded yet, including after a failed load, or if the
     * loaded ad has already been shown.
     */
    fun showAd(callback: (Boolean) -> Unit) {
        val ad = rewardedInterstitialAd
        if(ad == null) {
            callback(false)
        } else {
            // The lambda runs only when the user earns the reward, so a dismissal without reward
            // never calls back.
            rewardedInterstitialAd = null
            ad.show(this) {
                callback(true)
            }
        }
    }
}
