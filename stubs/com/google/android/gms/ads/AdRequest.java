// Stand-in for Google Mobile Ads' AdRequest (the ads SDK is not part of this build): an empty
// request, built the way the app builds it. See the README's stand-in list.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
