package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.selvivio.downloader.Activities.OnboardScreen;

/** Page change callback; kind 2 (the only one) moves the onboarding dots and the next label. */
public final class OnboardPageCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardScreen screen;

    public OnboardPageCallback(int kind, OnboardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onPageSelected(int position) {
        screen.updateIndicators(position);
    }
}
