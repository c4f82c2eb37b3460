// Stand-in for Google Mobile Ads' LoadAdError: handed to a load callback when no ad loaded.
package com.google.android.gms.ads;

public class LoadAdError {
}
