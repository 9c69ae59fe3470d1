/*
 * Feeds a grid with one cell per label, each showing that label and the icon resource at the same
 * index in iconIds. getView inflates apps_grid only when no recycled view is offered, then
 * overwrites both the text and the image.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.selvivio.downloader.R;

public final class AppGridAdapter extends BaseAdapter {
    public final int[] iconIds;
    public final Context context;
    public final String[] labels;

    public AppGridAdapter(Context context, String[] labels, int[] iconIds) {
        this.context = context;
        this.iconIds = iconIds;
        this.labels = labels;
    }

    @Override
    public final int getCount() {
        // labels sets the item count, so iconIds must be at least as long as labels or getView
        // throws ArrayIndexOutOfBoundsException.
        return labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return labels[position];
    }

    @Override
    public final long getItemId(int position) {
        // Returns the icon resource id, not the position, so two cells that share an icon report
        // the same id.
        return iconIds[position];
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            view = inflater.inflate(R.layout.apps_grid, parent, false);
        } else {
            view = convertView;
        }
        TextView textView = (AppCompatTextView) view.findViewById(R.id.grid_apps_txt);
        AppCompatImageView imageView = view.findViewById(R.id.grid_apps_img);
        textView.setText(labels[position]);
        imageView.setImageResource(iconIds[position]);
        return view;
    }
}
