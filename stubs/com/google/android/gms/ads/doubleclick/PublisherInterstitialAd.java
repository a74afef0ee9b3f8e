// Stand-in for the Google Mobile Ads SDK's PublisherInterstitialAd: the type alone, no ad service here.
package com.google.android.gms.ads.doubleclick;

/**
 * No context constructor, unlike the SDK's.
 */
public class PublisherInterstitialAd {
}
