/*
 * On the dialog's button, copies the typed text into the web screen's titleText and dismisses the
 * dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.selvivio.downloader.Activities.WebActivity;

public final class WebTitleDialogListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final TextInputEditText urlInput;

    public WebTitleDialogListener(WebActivity webActivity, TextInputEditText textInputEditText) {
        this.activity = webActivity;
        this.urlInput = textInputEditText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TextInputEditText textInputEditText = this.urlInput;
        WebActivity webActivity = this.activity;
        webActivity.getClass();
        // Null or empty input returns early, leaving titleText unchanged and skipping the dismiss
        // call.
        if (textInputEditText.getText() == null || textInputEditText.getText().toString().isEmpty()) {
            return;
        }
        // The Editable is turned into a String, so titleText gets a copy of the text rather than
        // the field's live buffer.
        webActivity.titleText.setText(textInputEditText.getText().toString());
        dialogInterface.dismiss();
    }
}
