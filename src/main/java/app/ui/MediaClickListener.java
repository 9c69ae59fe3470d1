/*
 * Handles the two tap targets of a finished-download row. Type 0 opens the file in an external
 * video viewer. Any other type fills in and shows the fragment's details bottom sheet and points
 * its action buttons at this row. Both read the item from the static
 * FinishedDownloadsFragment.downloadItems by the holder's adapter position, and both fall back to
 * a Snackbar when the item has no URI.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import app.ads.AdCallbackBase;
import com.selvivio.downloader.R;

import app.downloads.DownloadItemMenuListener;
import app.downloads.FinishedDownloadsFragment;
import app.downloads.FinishedRefreshListener;

import java.io.File;
import java.util.ArrayList;

import models.MediaItem;
import app.listeners.ViewClickListener;

public final class MediaClickListener implements View.OnClickListener{
    public final MediaHolder holder;
    public final int type;
    public MediaClickListener(MediaHolder holder, int type){
        this.type = type;
        this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
       switch (this.type){
           case 0:
               FinishedRefreshListener listener = holder.adapter.openHandler;
               int index = holder.getAdapterPosition();
               FinishedDownloadsFragment fragment = listener.fragment;
               // Items are read from FinishedDownloadsFragment.downloadItems, not from the
               // adapter's list, so the index must mean the same item in both.
               if (((MediaItem) FinishedDownloadsFragment.downloadItems.get(index)).uri != null) {
                   Uri uri = ((MediaItem) FinishedDownloadsFragment.downloadItems.get(index)).uri;
                   if (uri != null && uri.getPath() != null) {
                       Context context = fragment.requireActivity();
                       // The stored URI is treated as a file path and turned into a content URI,
                       // because on API 24 and later a plain file URI placed in an Intent throws
                       // FileUriExposedException.
                       File file = new File(uri.getPath());
                       try {
                           // The authority is the package name plus .provider and must match the
                           // declared FileProvider. A file outside its configured paths makes
                           // getUriForFile throw, and the catch then falls through to the Snackbar
                           // below.
                           Uri contentUri = FileProvider.getUriForFile(context,
                                   context.getApplicationContext().getPackageName() + ".provider", file);
                           Intent intent = new Intent(Intent.ACTION_VIEW);
                           // setFlags replaces all flags, so the read grant has to be added after
                           // it rather than before.
                           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                           // The read grant lets the receiving viewer open the content URI;
                           // without it the viewer cannot read the file.
                           intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                           intent.setDataAndType(contentUri, "video/*");
                           context.startActivity(intent);
                           return;
                       } catch (Exception e1) {
                           e1.printStackTrace();
                       }
                   }
               }
               // Reached when there is no uri, its path is null, or no viewer can open the file.
               Snackbar.make(fragment.rootView, "Failed to open media file", Snackbar.LENGTH_SHORT).show();
               break;
           default:
               FinishedRefreshListener listener1 = holder.adapter.detailsHandler;
               int index1 = holder.getAdapterPosition();
               FinishedDownloadsFragment detailsFragment = listener1.fragment;
               if (((MediaItem) FinishedDownloadsFragment.downloadItems.get(index1)).uri != null) {
                   ArrayList items = FinishedDownloadsFragment.downloadItems;
                   if (items != null && items.get(index1) != null) {
                       detailsFragment.fileTitleText.setText(((MediaItem) FinishedDownloadsFragment.downloadItems.get(index1)).title);
                       Dialog dialog = detailsFragment.bottomSheet;
                       // The sheet is shown only if it exists and is hidden, so a second tap does
                       // not show it twice.
                       if (dialog != null && !dialog.isShowing()) {
                           detailsFragment.bottomSheet.show();
                       }
                   }
                   // All four action buttons are rebound on every open with this row's index,
                   // which replaces the listeners left from the item opened before. Each button
                   // gets its own code, from 0 to 3.
                   detailsFragment.deleteButton.setOnClickListener(new DownloadItemMenuListener(detailsFragment, index1, 0));
                   detailsFragment.downloadLocationButton.setOnClickListener(new DownloadItemMenuListener(detailsFragment, index1, 1));
                   detailsFragment.renameButton.setOnClickListener(new DownloadItemMenuListener(detailsFragment, index1, 2));
                   detailsFragment.shareButton.setOnClickListener(new DownloadItemMenuListener(detailsFragment, index1, 3));
                   detailsFragment.closeOption.setOnClickListener(new ViewClickListener(10, detailsFragment));
                   Dialog shownDialog = detailsFragment.bottomSheet;
                   // The banner is loaded only after the dialog is showing, and only when AdCallbackBase.isNetworkAvailable
                   // allows it.
                   if (shownDialog != null && shownDialog.isShowing() && AdCallbackBase.isNetworkAvailable(detailsFragment.requireActivity())) {
                       new app.banner.BannerAdManager(detailsFragment.requireActivity(), 6)
                               .loadBanner(detailsFragment.getString(R.string.file_details_dialog_banner_unit_id),
                               (FrameLayout) detailsFragment.bottomSheet.findViewById(R.id.adView), detailsFragment.getString(R.string.banner_type_anchor));
                   }
               } else {
                   Snackbar.make(detailsFragment.rootView, "Failed to view media details", Snackbar.LENGTH_SHORT).show();
               }
       }
    }
}
