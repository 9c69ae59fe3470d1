/*
 * Handles the keyboard action key for two search fields, chosen by actionId. A value of 0 serves
 * HomeActivity's search box, and any other value serves WebActivity's search input. The home
 * branch opens WebActivity with the typed text as the webUrl extra. The web branch loads the text
 * into the existing web view.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.KeyboardUtils;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.WebActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int actionId;

    public final AppCompatActivity target;

    public EditorActionListener(AppCompatActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int imeAction, KeyEvent keyEvent) {
        // actionId must match the activity passed in, or the casts below throw ClassCastException.
        int kind = this.actionId;
        boolean handled = false;
        AppCompatActivity activity = this.target;
        switch (kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) activity;
                homeActivity.getClass();
                // 3 = IME search action, 6 = IME done action
                if (imeAction == 3 || imeAction == 6) {
                    // KeyboardUtils.hide runs before the text check, so it happens even when the text is
                    // empty.
                    KeyboardUtils.hide(homeActivity);
                    if (homeActivity.binding.searchEditText.getText() != null && !homeActivity.binding.searchEditText.getText().toString().isEmpty()) {
                        homeActivity.startActivity(new Intent(homeActivity, WebActivity.class).putExtra("webUrl", homeActivity.binding.searchEditText.getText().toString()));
                    } else {
                        Toast.makeText(homeActivity, "Please enter text to proceed", 0).show();
                    }
                    // Search and done are reported as handled even when the text was empty and
                    // only the toast was shown.
                    handled = true;
                }
                return handled;
            default:
                WebActivity webActivity = (WebActivity) activity;
                // Only the search action is acted on. The keyboard is hidden and the URL loaded
                // only when the text is non-empty and webView exists.
                if (imeAction == 3) {
                    if (webActivity.binding.searchInput.getText() != null && !webActivity.binding.searchInput.getText().toString().isEmpty() && webActivity.webView != null && webActivity.binding.searchInput.getText() != null) {
                        KeyboardUtils.hide(webActivity);
                        webActivity.loadUrl(webActivity.binding.searchInput.getText().toString());
                    }
                } else {
                    webActivity.getClass();
                }
                // The web branch always returns false, so every action is reported as not
                // consumed.
                return false;
        }
    }
}
