/*
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served by any registry; an ad
 * service is not rebuilt).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
