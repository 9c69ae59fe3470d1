/*
 * Holds the views of one active-download row for OnboardingProgressAdapter. The constructor sets
 * none of the fields; onCreateViewHolder assigns all seven right after creating the holder, and
 * they are null before that.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView titleText;
    public AppCompatTextView progressText;
    public AppCompatTextView statusText;
    public AppCompatImageView closeButton, statusButton;
    public LinearProgressIndicator progressIndicator;
    public AppCompatTextView percentText;
    public ProgressHolder(View itemView) {
        super(itemView);
    }
}
