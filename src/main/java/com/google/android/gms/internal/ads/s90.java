package com.google.android.gms.internal.ads;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The views of activity_web, bound by WebActivity in this order. */
public final class s90 {
    public final DrawerLayout a;
    public final RecyclerView b;
    public final AppCompatImageView c;
    public final AppCompatImageView d;
    public final AppCompatImageView e;
    public final MaterialCardView f;
    public final DrawerLayout g;
    public final AppCompatImageView h;
    public final FloatingActionButton i;
    public final NavigationView j;
    public final AppCompatTextView k;
    public final LinearProgressIndicator l;
    public final CoordinatorLayout m;
    public final AppCompatEditText n;
    public final ConstraintLayout o;
    public final LinearLayout p;
    public final WebView q;

    public s90(DrawerLayout a, RecyclerView b, AppCompatImageView c, AppCompatImageView d, AppCompatImageView e,
               MaterialCardView f, DrawerLayout g, AppCompatImageView h, FloatingActionButton i, NavigationView j,
               AppCompatTextView k, LinearProgressIndicator l, CoordinatorLayout m, AppCompatEditText n,
               ConstraintLayout o, LinearLayout p, WebView q) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
