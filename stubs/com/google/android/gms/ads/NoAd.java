// Part of the Google Mobile Ads stand-in: every load answers "no ad", on the main thread and after
// the caller's code has returned, as a real network load would.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {

    private NoAd() {
    }

    public static final LoadAdError ERROR = new LoadAdError();

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
