/*
 * Watches the rename field and lets the rename dialog's RENAME button work only when the title is
 * not empty. An empty field also gets an error message.
 */
package app.downloads;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class RenameTitleWatcher implements TextWatcher {

    public final FinishedDownloadsFragment fragment;
    public final TextInputLayout inputLayout;

    public RenameTitleWatcher(FinishedDownloadsFragment instance, TextInputLayout layout) {
        fragment = instance;
        inputLayout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int p2, int p3, int p4) {
        Dialog dialog = fragment.renameDialog;
        // Before the dialog is stored on the fragment, or after it closes, edits change nothing.
        if (dialog != null && dialog.isShowing()) {
            // Only length zero counts as blank, so a single space clears the error and enables
            // RENAME.
            if (sequence.length() == 0) {
                inputLayout.setError("Title field can't be blank");
                fragment.renameDialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
            } else {
                inputLayout.setError(null);
                fragment.renameDialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable p) {
    }
}
