/*
 * Lists the available download qualities, each row showing a DownloadItem's quality and size
 * labels. The no-argument constructor sets nothing, so context and qualities must be assigned
 * before the adapter is attached, because getCount and getView use them directly.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvivio.downloader.R;

import java.util.ArrayList;

import models.DownloadItem;

public final class QualityAdapter extends BaseAdapter {
    public Context context;
    public ArrayList qualities;

    public QualityAdapter() {
    }

    @Override
    public final int getCount() {
        return this.qualities.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.qualities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they change when the qualities list is reordered.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.qualities_view, parent, false);
        }
        TextView quality = (AppCompatTextView) view.findViewById(R.id.quality);
        TextView size = (AppCompatTextView) view.findViewById(R.id.size);
        // Every element of qualities must be a DownloadItem, or the cast throws
        // ClassCastException.
        quality.setText(((DownloadItem) this.qualities.get(position)).quality);
        size.setText(((DownloadItem) this.qualities.get(position)).size);

        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
