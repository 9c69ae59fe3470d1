/*
 * Holds the number, caption and screenshot views of one onboarding step; OnboardingProgressAdapter
 * creates it in its viewType 0 mode. The close button hands this holder to ViewClickListener with
 * code 8, and the stored adapter lets that listener reach the adapter.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selvivio.downloader.R;

import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ViewClickListener;

public final class OnboardingHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView stepText;
    public final OnboardingProgressAdapter adapter;
    public final AppCompatImageView screenImage;
    public final AppCompatTextView stepNumberText;
    public OnboardingHolder(OnboardingProgressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.stepNumberText = (AppCompatTextView) itemView.findViewById(R.id.step_number);
        this.stepText = (AppCompatTextView) itemView.findViewById(R.id.step_txt);
        this.screenImage = (AppCompatImageView) itemView.findViewById(R.id.screenImg);

        ((AppCompatImageView) itemView.findViewById(R.id.btn_close))
                .setOnClickListener(new ViewClickListener(8, this));
    }
}
