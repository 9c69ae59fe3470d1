/*
 * Saves an edited bookmark when the edit dialog's confirm button is pressed. The title and link
 * fields are read and written into the HistoryItem at the given position of the list. The whole
 * list is then stored as JSON under the bookmarks key, and the web screen redraws its bookmarks.
 * Null text, empty text and any thrown exception all end in the same failure toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivio.downloader.Activities.WebActivity;

import com.google.gson.Gson;
import app.models.HistoryItem;

import java.util.ArrayList;

public final class EditBookmarkDialogListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final TextInputEditText titleInput;
    public final TextInputEditText linkInput;
    public final ArrayList bookmarks;
    public final int position;

    public EditBookmarkDialogListener(WebActivity webActivity, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, ArrayList arrayList, int position) {
        this.activity = webActivity;
        this.titleInput = textInputEditText;
        this.linkInput = textInputEditText2;
        this.bookmarks = arrayList;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TextInputEditText  textInputEditText2 = this.linkInput, textInputEditText = this.titleInput;
        ArrayList arrayList = this.bookmarks;
        int position = this.position;
        WebActivity webActivity = this.activity;
        webActivity.getClass();
        // Either field returning null ends the click with a failure toast before the list is
        // touched.
        if (textInputEditText.getText() == null || textInputEditText2.getText() == null) {
            Toast.makeText(webActivity, "Failed to save bookmark", 0).show();
            return;
        }

        try {
            // Both texts must be non-empty. The item is changed in place, so any other holder of
            // this same list object sees the new values too.
            if (!textInputEditText.getText().toString().isEmpty() && !textInputEditText2.getText().toString().isEmpty()) {
                ((HistoryItem) arrayList.get(position)).title = textInputEditText.getText().toString();
                ((HistoryItem) arrayList.get(position)).url = textInputEditText2.getText().toString();
                // The full list, not just the edited item, is serialized, so the stored JSON
                // mirrors the in-memory list after the edit.
                SharedPreferences.Editor edit = webActivity.getSharedPreferences("SharedPreferences", 0).edit();
                edit.putString("BOOKMARKS", new Gson().toJson(arrayList));
                edit.apply();
                Toast.makeText(webActivity, "Bookmark saved", 0).show();
                // The success toast and the redraw come only after apply has queued the write.
                webActivity.showBookmarks();
                return;
            }
            Toast.makeText(webActivity, "Failed to save bookmark", 0).show();
        } catch (Exception unused) {
            // Reached when a step above throws, for example IndexOutOfBoundsException for a
            // position past the list end; the user gets the same toast as for empty input.
            Toast.makeText(webActivity, "Failed to save bookmark", 0).show();
        }
    }
}
