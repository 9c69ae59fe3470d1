/*
 * Serves two different lists, chosen by which constructor runs. The List constructor sets viewType
 * 0 and shows onboarding steps; the FragmentActivity and ArrayList constructor sets viewType 1 and
 * shows active downloads with their progress. Every adapter method switches on that final field
 * rather than on the view type RecyclerView passes in, so one instance creates and binds only one
 * kind of holder. In download mode each bind rebuilds the size text, the percentage, the bar and
 * the pause or play icon from the item's string fields, then attaches the two button listeners
 * again.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.selvivio.downloader.R;

import java.util.List;

import models.ActiveDownloadItem;
import models.OnboardingStep;

import app.utils.ClipboardUtils;
import app.listeners.ViewClickListener;
import app.downloads.CancelDownloadClickListener;

public final class OnboardingProgressAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * 0 for onboarding steps, 1 for active downloads; it does not change after construction.
     */
    public final int viewType;
    public final List items;
    public Object pendingData;
    public callbacks.OnboardActionListener actionListener;
    public OnboardingProgressAdapter(Context context, List items){
        this.viewType = 0;
        this.items = items;
        this.context = context;
    }
    public OnboardingProgressAdapter(FragmentActivity context, java.util.ArrayList<ActiveDownloadItem> items){
        this.viewType = 1;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType){
            case 0:
                return items.size();
            default:
                // Both modes count the same list; the cast only reflects the ArrayList that the
                // second constructor receives.
                return ((java.util.ArrayList)items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.viewType){

            case 0:

                final OnboardingHolder onboardingHolder = (OnboardingHolder) holder;
                final OnboardingStep onboardingStep = (OnboardingStep) items.get(position);
                onboardingHolder.stepNumberText.setText(onboardingStep.number);
                onboardingHolder.stepText.setText(onboardingStep.title);
                onboardingHolder.screenImage.setImageDrawable(onboardingStep.icon);
                break;
            default:

                final ActiveDownloadItem activeDownloadItem = (ActiveDownloadItem) ((java.util.ArrayList) items).get(position);
                final ProgressHolder progressHolder = (ProgressHolder) holder;
                progressHolder.titleText.setText(activeDownloadItem.title);
                progressHolder.statusText.setText(activeDownloadItem.status);
                // downloaded and total must parse as longs here, because these two parses sit
                // outside the try below and a NumberFormatException would escape onBindViewHolder.
                String progress = String.format(
                    "%s / %s",
                    ClipboardUtils.formatSize(Long.parseLong(activeDownloadItem.downloaded)),
                    ClipboardUtils.formatSize(Long.parseLong(activeDownloadItem.total))
                );

                progressHolder.progressText.setText(progress);
                int percentage = 0;

                try {
                    // Multiplying by 100L keeps the product in long, so large byte counts do not
                    // overflow int. Example: 512 of 2048 gives 51200 / 2048 = 25. A zero total
                    // throws, and an unknown one (-1) gives a negative quotient: the percentage
                    // stays 0 for both.
                    percentage = (int) Math.max(0, Long.parseLong(activeDownloadItem.downloaded) * 100L / Long.parseLong(activeDownloadItem.total));
                } catch (Exception ignored) {
                }

                progressHolder.progressIndicator.setProgress(percentage);
                // %% prints a literal percent sign, so 25 shows as ( 25% ).
                String percentageString = String.format("( %s%% )", percentage);
                progressHolder.percentText.setText(percentageString);
                // A paused item shows the play icon and a running one shows the pause icon.
                progressHolder.statusButton.setImageResource(activeDownloadItem.paused ? R.drawable.ic_play_arrow : R.drawable.ic_pause);
                // setOnClickListener replaces the previous listener, so a recycled holder keeps
                // only the listeners from its latest bind. The status listener gets the adapter,
                // while the cancel listener also receives the holder itself.
                progressHolder.statusButton.setOnClickListener(new ViewClickListener(9, this));
                progressHolder.closeButton.setOnClickListener(new CancelDownloadClickListener(this, 1, holder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType){
            case 0:
                final View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboarding_item, parent, false);
                return new OnboardingHolder(this, view0);
            default:
                final View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_list_item, parent, false);
                // ProgressHolder's constructor only stores the view, so every field is looked up
                // and assigned right after it, and binding relies on all seven being set.
                final ProgressHolder holder = new ProgressHolder(view1);

                holder.titleText = (AppCompatTextView) view1.findViewById(R.id.video_title);
                holder.progressText = (AppCompatTextView) view1.findViewById(R.id.progress_txt);
                holder.statusText = (AppCompatTextView) view1.findViewById(R.id.download_status);
                holder.closeButton = (AppCompatImageView) view1.findViewById(R.id.btn_close);
                holder.statusButton = (AppCompatImageView) view1.findViewById(R.id.btn_change_status);
                holder.progressIndicator = (LinearProgressIndicator) view1.findViewById(R.id.progress_indicator);
                holder.percentText = (AppCompatTextView) view1.findViewById(R.id.per_completed);
                return holder;
        }
    }
}
