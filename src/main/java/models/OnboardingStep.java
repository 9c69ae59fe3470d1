package models;

import android.graphics.drawable.Drawable;

/** One onboarding page: its number, its title and its picture. */
public final class OnboardingStep {
    public String number;
    public String title;
    public Drawable icon;
}
