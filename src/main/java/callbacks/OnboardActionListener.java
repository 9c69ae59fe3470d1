package callbacks;

import com.selvivio.downloader.Activities.OnboardScreen;

/** Actions of the onboarding pages; kind 16 (the only one) serves the onboarding screen. */
public final class OnboardActionListener {
    public final OnboardScreen screen;

    public OnboardActionListener(int kind, OnboardScreen screen) {
        this.screen = screen;
    }

    /** A page's close button: leave the onboarding. */
    public final void onClose() {
        screen.finish();
    }
}
