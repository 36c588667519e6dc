/*
 * Stand-in for Google Mobile Ads' AdView (not served by any registry; an ad service is not rebuilt):
 * a plain view that takes the banner's place in the layouts and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
