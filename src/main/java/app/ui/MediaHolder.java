/*
 * Holds the views of one finished-download row and routes its three gestures. A tap on the row
 * goes to MediaClickListener type 0, a long press to LongPressListener type 1, and a tap on the
 * more button to MediaClickListener type 1. The holder keeps its adapter so that each listener can
 * reach the matching handler and, through it, the fragment.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selvivio.downloader.R;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaHolder extends RecyclerView.ViewHolder {
    public final MediaAdapter adapter;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView titleText;
    public MediaHolder(MediaAdapter adapter, View itemView){
        super(itemView);

        this.adapter = adapter;
        this.titleText = (AppCompatTextView) itemView.findViewById(R.id.title);
        this.durationText = (AppCompatTextView) itemView.findViewById(R.id.duration);
        this.sizeText = (AppCompatTextView) itemView.findViewById(R.id.size);
        this.thumbnailImage = (AppCompatImageView) itemView.findViewById(R.id.thumbImg);

        itemView.setOnClickListener(new MediaClickListener(this, 0));
        itemView.setOnLongClickListener(new LongPressListener(this, 1));
        itemView.findViewById(R.id.more).setOnClickListener(new MediaClickListener(this, 1));
    }
}
