// Stand-in for Google Mobile Ads' banner AdView: an empty view that never loads an ad; each
// loadAd reports onAdFailedToLoad to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoAd.post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(NoAd.ERROR);
            }
        });
    }
}
