/*
 * Stand-in for Google Mobile Ads' InitializationStatus (not served by any registry; an ad service is
 * not rebuilt): the code reads none of its members.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
