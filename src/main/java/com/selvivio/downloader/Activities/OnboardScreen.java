/*
 * Shows a four-page onboarding pager with a row of dot indicators and a next button. onCreate
 * verifies the three required views, then builds the four steps with numbers, titles and icons. It
 * creates one inactive dot per adapter item and marks page 0 active. An adapter action listener, a
 * page-change callback and the button's click listener are attached with integer tags.
 * updateIndicators redraws the dots and switches the button text to finish on the last page.
 */
package com.selvivio.downloader.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.selvivio.downloader.R;

import java.util.ArrayList;

import androidx.appcompat.content.res.AppCompatResources;

import callbacks.OnboardActionListener;

import app.ui.OnboardingProgressAdapter;

import models.OnboardingStep;
import app.listeners.ViewClickListener;
import app.listeners.OnboardPageCallback;

public class OnboardScreen extends AppCompatActivity {
    public ViewPager2 pager;
    public OnboardingProgressAdapter pagerAdapter;
    public LinearLayout indicatorContainer;
    /**
     * Index of the page highlighted before any page change is reported.
     */
    public static final int INITIAL_PAGE = 0;

    public MaterialButton nextButton;
    public ArrayList<OnboardingStep> pages;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.onboard_screen, null, false);
        // The layout must contain all three views, checked in this order
        int missingId = 0;
        if (ViewBindings.findChildViewById(root, R.id.lay_onboard) == null) {
            missingId = R.id.lay_onboard;
        } else if (ViewBindings.findChildViewById(root, R.id.onboard_btn) == null) {
            missingId = R.id.onboard_btn;
        } else if (ViewBindings.findChildViewById(root, R.id.onboard_viewpager) == null) {
            missingId = R.id.onboard_viewpager;
        }
        // Android resource ids are never 0, so 0 here means all three views were found.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
        ConstraintLayout layout = (ConstraintLayout) root;
        setContentView(layout);

        pager = findViewById(R.id.onboard_viewpager);
        nextButton = findViewById(R.id.onboard_btn);
        indicatorContainer = findViewById(R.id.lay_onboard);

        pages = new ArrayList<>();
        // Builds steps 1 to 4; the final else covers step 4, and number holds the step as text,
        // for example "3".
        for (int i = 1; i <= 4; i++) {
            OnboardingStep page = new OnboardingStep();
            page.number = String.valueOf(i);
            int icon;
            if (i == 1) {
                page.title = "Go to website";
                icon = R.drawable.box_search;
            } else if (i == 2) {
                page.title = "Play the video";
                icon = R.drawable.play_video;
            } else if (i == 3) {
                page.title = "Click the download button";
                icon = R.drawable.click_download;
            } else {
                page.title = "Disclaimer";
                icon = R.drawable.disclaimer;
            }

            page.icon = AppCompatResources.getDrawable(this, icon);
            pages.add(page);
        }

        pagerAdapter = new OnboardingProgressAdapter(this, pages);
        pager.setAdapter(pagerAdapter);

        // The dot count follows the adapter's item count, so adding a step to pages adds a dot.
        int totalItems = pagerAdapter.getItemCount();
        ImageView[] indicators = new ImageView[totalItems];
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes pixels, so the spacing is not scaled by screen density.
        indicatorParams.setMargins(16, 8, 16, 8);

        for (int i = 0; i < totalItems; i++) {
            indicators[i] = new ImageView(getApplicationContext());
            indicators[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.indicator_inactive));
            indicators[i].setLayoutParams(indicatorParams);
            indicatorContainer.addView(indicators[i]);
        }

        // Sets the dots and the button text for page 0 before the page-change callback is
        // attached.
        updateIndicators(INITIAL_PAGE);

        pagerAdapter.actionListener = new OnboardActionListener(16, this);

        pager.registerOnPageChangeCallback(new OnboardPageCallback(2, this));

        nextButton.setOnClickListener(new ViewClickListener(5, this));
    }

    public final void updateIndicators(int position) {
        // Every child of the container is cast to ImageView, so the container must hold only the
        // dots added in onCreate.
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            if (i == position) {
                dot.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.indicator_active));
            } else {
                dot.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.indicator_inactive));
            }
        }

        // With four items, position 3 shows the finish text and positions 0 to 2 show next.
        if (position == pagerAdapter.getItemCount() - 1) {
            nextButton.setText(getString(R.string.finish));
        } else {
            nextButton.setText(getString(R.string.next));
        }
    }
}
