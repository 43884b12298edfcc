/*
 * Stand-in for Google Mobile Ads, which no registry here serves: a loaded native ad. The ads
 * module stand-in never loads one.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
