// Stand-in for Google Mobile Ads' RewardedInterstitialAd. It loads no ad and never rewards, so
// what a reward unlocks stays locked: load() always reports onAdFailedToLoad.
// TEST-ONLY HOOK: testAdRewards is set by tests alone (no main code assigns it). While it is true,
// load() hands out an ad whose show() rewards the user at once.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {

    /** Test-only: see the comment at the top of this file. */
    public static boolean testAdRewards = false;

    private RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedInterstitialAdLoadCallback callback) {
        NoAd.post(() -> {
            if (testAdRewards) {
                callback.onRewardedInterstitialAdLoaded(new RewardedInterstitialAd());
            } else {
                callback.onAdFailedToLoad(NoAd.ERROR);
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem());
    }
}
