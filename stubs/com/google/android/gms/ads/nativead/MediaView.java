// Stand-in for the Google Mobile Ads SDK's MediaView: holds the ad's media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import m4.m2_2;

public class MediaView extends FrameLayout {
    private m2_2 mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(m2_2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
