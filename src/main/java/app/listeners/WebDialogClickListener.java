/*
 * Handles taps in two dialogs, chosen by action, with the types of target and payload fixed by
 * that choice. Action 0 serves a bookmark's option list on the web screen, where which picks open,
 * share, copy, remove or edit for the bookmark at position. Any other action confirms the rename
 * of a finished download, using the typed name and the fragment's static download list. Remove
 * writes the shortened list back to the shared preferences and updates the adapter; edit opens a
 * second dialog whose EditBookmarkDialogListener does the saving.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;
import app.downloads.FinishedDownloadsFragment;

import com.google.gson.Gson;
import app.models.HistoryItem;
import models.MediaItem;
import app.storage.DownloadIdStore;

import java.io.File;
import java.util.ArrayList;

import app.share.ShareUtils;
import app.utils.ClipboardUtils;
import androidx.core.view.GravityCompat;

public final class WebDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int position;
    public final int action;

    /**
     * position indexes the bookmark list for action 0 and FinishedDownloadsFragment.downloadItems
     * otherwise; the constructor does no range check.
     */
    public WebDialogClickListener(Object target, Object payload, int position, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        int action = this.action;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0:
                // These casts throw ClassCastException unless target is a WebActivity and payload
                // a list of HistoryItem.
                WebActivity activity = (WebActivity) target;
                ArrayList bookmarks = (ArrayList) payload;
                int position = this.position;
                String removeMessage = "Failed to remove bookmark";
                // which is the index of the tapped option: 0 open, 1 share, 2 copy, 3 remove, 4
                // edit; other values do nothing.
                if (which == 0) {
                    // When open, the end drawer is closed first and then the bookmark URL loads;
                    // with no webView nothing happens.
                    if (activity.webView != null) {
                        DrawerLayout drawerLayout = activity.drawerLayout;
                        if (drawerLayout != null) {
                            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                                activity.drawerLayout.closeDrawers();
                            }
                        }
                        activity.loadUrl(((HistoryItem) bookmarks.get(position)).url);
                    }
                } else {
                    activity.getClass();
                    if (which != 1) {
                        if (which != 2) {
                            if (which == 3) {
                                // The stored list is loaded again from storage rather than taken
                                // from payload, and the same position is removed from both, so the
                                // two lists must be in the same order. With no stored bookmarks
                                // only the failure toast shows.
                                ArrayList storedBookmarks = new DownloadIdStore(activity).loadBookmarks();
                                if (storedBookmarks != null && !storedBookmarks.isEmpty()) {
                                    storedBookmarks.remove(position);
                                    SharedPreferences.Editor edit = activity.getSharedPreferences("SharedPreferences", 0).edit();
                                    edit.putString("BOOKMARKS", new Gson().toJson(storedBookmarks));
                                    edit.apply();
                                    bookmarks.remove(position);
                                    // The adapter is updated after the in-memory removal. With 5
                                    // bookmarks and position 1, the list shrinks to 4, one item is
                                    // reported removed at 1, and 4 minus 1 = 3 items from position
                                    // 1 are rebound so their positions are current.
                                    activity.bookmarkAdapter.notifyItemRangeRemoved(position, 1);
                                    int size = bookmarks.size();
                                    activity.bookmarkAdapter.notifyItemRangeChanged(position, size - position);
                                    // After the last bookmark is removed, the empty-state text is
                                    // shown and the list is hidden.
                                    if (bookmarks.isEmpty()) {
                                        activity.binding.emptyBookmarksText.setVisibility(View.VISIBLE);
                                        activity.binding.bookmarksRecyclerView.setVisibility(View.GONE);
                                    }
                                    removeMessage = "Bookmark removed";
                                }
                                Toast.makeText(activity, removeMessage, 0).show();
                            } else if (which == 4) {
                                // Passing false inflates the edit layout with rootLayout supplying
                                // layout params but without attaching it; the dialog's setView
                                // then holds the view.
                                View inflate = LayoutInflater.from(activity).inflate(R.layout.edit_bookmark, activity.binding.rootLayout, false);
                                TextInputEditText titleInput = (TextInputEditText) inflate.findViewById(R.id.web_page_title);
                                TextInputEditText linkInput = (TextInputEditText) inflate.findViewById(R.id.web_page_link);
                                titleInput.setText(((HistoryItem) bookmarks.get(position)).title);
                                linkInput.setText(((HistoryItem) bookmarks.get(position)).url);
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                                builder.setView(inflate);
                                builder.setTitle("Edit bookmark");
                                builder.setPositiveButton("OK", new EditBookmarkDialogListener(activity, titleInput, linkInput, bookmarks, position));
                                builder.setCancelable(true);
                                activity.thirdDialog = builder.show();
                            }
                        } else if (ClipboardUtils.copyToClipboard(activity, ((HistoryItem) bookmarks.get(position)).url)) {
                            Toast.makeText(activity, "Link copied to clipboard", 0).show();
                        }
                    } else {
                        ShareUtils.shareText(activity, ((HistoryItem) bookmarks.get(position)).url);
                    }
                }
                break;
            default:
                FinishedDownloadsFragment fragment = (FinishedDownloadsFragment) target;
                TextInputEditText nameInput = (TextInputEditText) payload;
                int itemPosition = this.position;
                ArrayList items = FinishedDownloadsFragment.downloadItems;
                fragment.getClass();
                // The dialog closes before the rename, so each outcome is reported by a snackbar
                // on the fragment's root view or by a toast.
                di.dismiss();
                View view = fragment.rootView;
                String msg = "Rename failed";
                try {
                    String message;
                    if (nameInput.getText() != null && !nameInput.getText().toString().isEmpty()) {
                        // Every .mp4 in the typed name is removed before renaming, so clip.mp4
                        // becomes clip; the current path comes from the item's uri.
                        File file = ClipboardUtils.renameFile(fragment.requireContext(), ((MediaItem) FinishedDownloadsFragment.downloadItems.get(itemPosition)).uri.getPath(), nameInput.getText().toString().replace(".mp4", ""));
                        // A null or missing result leaves the list item untouched and reports
                        // failure.
                        if (file == null || !file.exists()) {
                            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        ((MediaItem) FinishedDownloadsFragment.downloadItems.get(itemPosition)).title = file.getName();
                        ((MediaItem) FinishedDownloadsFragment.downloadItems.get(itemPosition)).uri = Uri.fromFile(file);
                        // Title and uri are taken from the returned file, so the row shows the
                        // name renameFile actually produced.
                        fragment.adapter.notifyItemRangeChanged(itemPosition, 1);
                        message = "File renamed successful";
                    } else {
                        message = "Please provide a name";
                    }
                    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();

                } catch (Exception unused) {
                    // Exceptions from the rename path, such as a position outside downloadItems,
                    // end here with the generic error toast.
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.something_went_wrong), 0).show();
                }
        }
    }

}
