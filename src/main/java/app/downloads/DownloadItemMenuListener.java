/*
 * Click handler for the buttons in a finished download's bottom sheet; the mode picks the action.
 * Mode 0 opens the delete confirmation. Mode 1 shows the file location with a COPY button. Mode 2
 * opens a rename dialog with a live title check. Any other mode shares the file through a chooser.
 * Each mode closes the bottom sheet if it is showing. The dialogs it creates are stored on the
 * fragment, so onDestroy and RenameTitleWatcher can reach them.
 */
package app.downloads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selvivio.downloader.R;

import app.background.StartupTask;

import app.listeners.DismissDialogListener;
import app.listeners.WebDialogClickListener;

import java.io.File;

public final class DownloadItemMenuListener implements View.OnClickListener {

    public final int mode;
    public final FinishedDownloadsFragment fragment;
    public final int position;

    /**
     * Arguments are fragment, position, then mode, in the same order DownloadItemDialogListener
     * uses.
     */
    public DownloadItemMenuListener(FinishedDownloadsFragment instance, int pos, int i) {
        mode = i;
        fragment = instance;
        position = pos;
    }

    @Override
    public void onClick(View p) {
        switch (mode) {
            case 0:
                // Mode 0 opens the delete dialog first and dismisses the sheet after; the other
                // modes dismiss the sheet before doing their work.
                fragment.showDeleteDialog(position);
                Dialog bottomSheet = fragment.bottomSheet;
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    fragment.bottomSheet.dismiss();
                }
                break;
            case 1:
                bottomSheet = fragment.bottomSheet;
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    fragment.bottomSheet.dismiss();
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireActivity());
                builder.setTitle(R.string.download_location);
                // The message is the raw file path of the item at position in the static list.
                builder.setMessage(FinishedDownloadsFragment.downloadItems.get(position).uri.getPath());
                builder.setPositiveButton("OK", new DismissDialogListener(6));
                // COPY reuses DownloadItemDialogListener in mode 1, which copies this same path.
                builder.setNegativeButton("COPY", new DownloadItemDialogListener(fragment, position, 1));
                builder.setCancelable(true);
                // Kept on the fragment so onDestroy can dismiss it if it is still open.
                fragment.locationDialog = builder.show();
                break;
            case 2:
                bottomSheet = fragment.bottomSheet;
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    fragment.bottomSheet.dismiss();
                }
                // rootView is passed only to supply layout parameters; with false, the view is not
                // attached to it.
                View v = LayoutInflater.from(fragment.requireActivity())
                        .inflate(R.layout.rename_dialog,
                                (ViewGroup) fragment.rootView, false);
                TextInputEditText editText = (TextInputEditText) v.findViewById(R.id.rename);
                TextInputLayout inputLayout = (TextInputLayout) v.findViewById(R.id.name_text_field);
                // The starting text comes from the bottom sheet's title view, not from the list
                // item.
                String text = fragment.fileTitleText.getText().toString();
                String newText = ".mp4";
                {
                    // replace removes every ".mp4" anywhere in the text, so "trip.mp4" becomes
                    // "trip".
                    text = text.replace(newText, "");
                }
                editText.setText(text);
                MaterialAlertDialogBuilder builder1 = new MaterialAlertDialogBuilder(fragment.requireActivity());
                builder1.setView(v);
                builder1.setTitle("Rename");
                builder1.setMessage("Enter your new title");
                // The RENAME handler is given the edit field and the position, so it can read the
                // entered title when pressed.
                builder1.setPositiveButton("RENAME", new WebDialogClickListener(
                        fragment, editText, position, 1));
                builder1.setNegativeButton("CANCEL", new DismissDialogListener(5));
                builder1.setCancelable(true);
                AlertDialog dialog = builder1.show();
                // This must be stored before the watcher is added. RenameTitleWatcher only toggles
                // the RENAME button while fragment.renameDialog is set and showing.
                fragment.renameDialog = dialog;
                editText.addTextChangedListener(new RenameTitleWatcher(fragment, inputLayout));
                break;
            default:
                bottomSheet = fragment.bottomSheet;
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    fragment.bottomSheet.dismiss();
                }
                Context context = fragment.requireActivity();
                Uri uri = FinishedDownloadsFragment.downloadItems.get(position).uri;
                // A null uri does nothing: no chooser and no error.
                if (uri != null) {
                    try {
                        // An ACTION_SEND of one video; the stream extra below carries a
                        // FileProvider content Uri built from the file path.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        // The receiver reads the file through the FileProvider, with a read grant.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context,
                                context.getPackageName() + ".provider", new File(uri.getPath())));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The chooser lets the user pick the receiving app each time.
                        Intent chooserIntent = Intent.createChooser(intent, "Share Video file");
                        context.startActivity(chooserIntent);
                    } catch (Exception e) {
                        // Any failure, such as getUriForFile rejecting a path outside the
                        // provider's configured roots, is handed to a StartupTask posted on the
                        // main looper.
                        new Handler(Looper.getMainLooper()).post(new StartupTask(context, 5));
                    }
                }
                break;
        }
    }
}
