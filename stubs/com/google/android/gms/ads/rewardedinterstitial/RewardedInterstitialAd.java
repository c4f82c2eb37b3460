// Stand-in for Google Mobile Ads' RewardedInterstitialAd. It loads no ad and never rewards, so
// what a reward unlocks stays locked: load() always reports onAdFailedToLoad.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedInterstitialAd {

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedInterstitialAdLoadCallback callback) {
        NoAd.post(() -> callback.onAdFailedToLoad(NoAd.ERROR));
    }

    /** Never reached (no ad ever loads); it would reward nothing. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
