/*
 * Shows finished downloads as rows with a title, duration, size and thumbnail taken from MediaItem
 * objects. There are no constructor arguments: context, items and the three handlers are assigned
 * from outside. They must be set before the RecyclerView asks for rows, because getItemCount reads
 * items directly.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivio.downloader.R;

import app.downloads.FinishedRefreshListener;

import java.util.ArrayList;

import models.MediaItem;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * items must stay in the same order as FinishedDownloadsFragment.downloadItems, because the
     * listeners use these positions to index that list.
     */
    public ArrayList items;
    /**
     * openHandler serves a row tap, detailsHandler the more button and menuHandler a long press;
     * each one gives the listeners access to the fragment.
     */
    public FinishedRefreshListener openHandler, menuHandler, detailsHandler;
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaHolder playlistHolder = (MediaHolder) holder;
        playlistHolder.titleText.setText(((MediaItem)this.items.get(position)).title);
        playlistHolder.durationText.setText(((MediaItem)this.items.get(position)).duration);
        playlistHolder.sizeText.setText(((MediaItem)this.items.get(position)).size);
        playlistHolder.thumbnailImage.setImageBitmap(((MediaItem)this.items.get(position)).thumbnail);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.finished_item_view, parent, false);
        return new MediaHolder(this, view);
    }
}
