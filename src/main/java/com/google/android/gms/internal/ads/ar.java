package com.google.android.gms.internal.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.selvivio.downloader.Utils.ExpandGridView;
import com.selvivio.downloader.Utils.ExpandListView;

/** The views of the home page (hom_page_view), as HomeActivity binds them. */
public final class ar {
    public NestedScrollView r;
    /** The three native ad slots: adView, adView1, adView2. */
    public FrameLayout s, t, u;
    public MaterialButton v; // btn_buy_premium
    public MaterialButton w; // btnHowtoDownload
    public ExpandListView x;
    public LinearLayout y; // feedbackView
    public ExpandGridView z;
    public ConstraintLayout A; // moreView
}
