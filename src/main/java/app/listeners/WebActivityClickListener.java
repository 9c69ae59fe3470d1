/*
 * Dispatches clicks for WebActivity by the action code fixed at construction, reading and changing
 * the activity's fields directly. Code 4 builds the download sheet and wires its controls back to
 * new instances of this class (5 and 7 close it, 8 renames, 9 downloads), so those codes depend on
 * code 4 having filled the activity's view fields first. Codes 2 and 3 share a small state machine
 * kept in the action icon's tag. Code 9 relies on selectedIndex, which code 4 resets to -1 so a
 * quality has to be picked again for each new sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.web.VideoFinder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.selvivio.downloader.Activities.DownloadsActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;
import com.selvivio.downloader.Utils.ExpandGridView;

import models.DownloadItem;
import app.background.TaskRunner;
import app.downloads.DownloadTarget;

// Handles the clicks of WebActivity's toolbar, download sheet and dialogs, chosen by the action code.
public final class WebActivityClickListener implements View.OnClickListener {
    public final int action;
    public final WebActivity activity;

    public WebActivityClickListener(WebActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only case 9 uses this: its two later validation failures set it and fall through to the
        // shared toast at the end of that case.
        String message;
        int i = this.action;
        WebActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.getClass();
                // Popup menu anchored to the clicked view, shown with item icons.
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.inflate(R.menu.popup_menu_web);
                // Menu item selections go to a WebMenuItemClickListener bound to the same
                // activity.
                popupMenu.setOnMenuItemClickListener(new WebMenuItemClickListener(activity));
                ((MenuBuilder) popupMenu.getMenu()).setOptionalIconsVisible(true);
                popupMenu.show();
                break;
            case 1:
                // The WebView is destroyed before finish() so it stops loading and releases its
                // resources as the page closes.
                activity.webView.destroy();
                activity.finish();
                break;
            case 2:
                // The action icon's tag records what the icon currently does: "refresh" reloads,
                // "stopLoad" halts loading and turns the icon back into refresh with the loaded
                // webUrl restored to the search box, and "clearAll" empties the search box. A null
                // or unknown tag does nothing.
                if (activity.binding.actionIcon.getTag() != null) {
                    if (activity.binding.actionIcon.getTag().equals("refresh")) {
                        activity.webView.reload();
                        break;
                    } else if (activity.binding.actionIcon.getTag().equals("stopLoad")) {
                        activity.webView.stopLoading();
                        activity.progressIndicator.setVisibility(View.GONE);
                        activity.binding.actionIcon.setImageResource(R.drawable.ic_refresh);
                        activity.binding.actionIcon.setTag("refresh");
                        activity.binding.searchInput.setText(activity.webUrl);
                        break;
                    } else if (activity.binding.actionIcon.getTag().equals("clearAll") && activity.binding.searchInput.getText() != null) {
                        activity.binding.searchInput.getText().clear();
                        break;
                    }
                }
                break;
            case 3:
                // Focusing the search box puts the cursor after its text and switches the action
                // icon to a close icon tagged "clearAll", so the next code-2 click clears the
                // input.
                if (activity.binding.searchInput.getText() != null) {
                    AppCompatEditText appCompatEditText = activity.binding.searchInput;
                    appCompatEditText.setSelection(appCompatEditText.getText().length());
                }
                activity.binding.actionIcon.setImageResource(R.drawable.ic_close);
                activity.binding.actionIcon.setTag("clearAll");
                break;
            case 4:
                // Without a detected videoUrl the no-resource dialog is shown on the UI thread via
                // WebActivityTask code 1; with a URL that VideoFinder does not accept, the click
                // does nothing.
                if (activity.videoUrl != null) {
                    // Resetting the quality choice means a download from this sheet is refused by
                    // code 9 until a new quality is selected.
                    if (activity.selectedIndex != -1) {
                        activity.selectedIndex = -1;
                    }
                    String url = activity.videoUrl;
                    if (VideoFinder.isVideoUrl(url)) {
                        // Sheet views are looked up on every click and stored on the activity,
                        // where codes 8 and 9 and other listeners read them later.
                        activity.searchView = (LinearLayout) activity.bottomDialog.findViewById(R.id.progress_circular);
                        activity.searchContainer = (ConstraintLayout) activity.bottomDialog.findViewById(R.id.contentView);
                        activity.secondButton = (MaterialButton) activity.bottomDialog.findViewById(R.id.btn_cancel);
                        View progressView = activity.searchView;
                        // The sheet opens in its loading state: progress visible, content
                        // gone, and cancel mapped to code 5.
                        if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                            activity.searchContainer.setVisibility(View.GONE);
                            activity.secondButton.setOnClickListener(new WebActivityClickListener(activity, 5));
                        }
                        if (!activity.bottomDialog.isShowing()) {
                            activity.bottomDialog.show();
                        }
                        String downloadUrl = activity.videoUrl;
                        try {
                            BottomSheetDialog dialog = activity.bottomDialog;
                            if (dialog != null) {
                                activity.titleText = (AppCompatTextView) dialog.findViewById(R.id.title);
                                activity.subtitleText = (AppCompatTextView) activity.bottomDialog.findViewById(R.id.duration);
                                activity.endIcon = (AppCompatImageView) activity.bottomDialog.findViewById(R.id.thumbImg);
                                activity.gridView = (ExpandGridView) activity.bottomDialog.findViewById(R.id.gridView);
                                activity.homeIcon = (AppCompatImageView) activity.bottomDialog.findViewById(R.id.btn_close);
                                activity.firstButton = (MaterialButton) activity.bottomDialog.findViewById(R.id.btnDownload);
                                activity.moreIcon = (AppCompatImageView) activity.bottomDialog.findViewById(R.id.network_type);
                                activity.counterText = (AppCompatTextView) activity.bottomDialog.findViewById(R.id.rename);
                                if (activity.moreIcon != null) {
                                    // Icon for the current network transport.
                                    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                                    Network activeNetwork = connectivityManager.getActiveNetwork();
                                    // Without an active network the no-wifi icon stays; otherwise
                                    // the first transport matched in the checked order picks the
                                    // icon, and a network matching none of them also keeps
                                    // no-wifi.
                                    int iconRes = R.drawable.ic_no_wifi;
                                    if (activeNetwork != null) {
                                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                        if (networkCapabilities.hasTransport(1)) {
                                            iconRes = R.drawable.ic_wifi;
                                        } else if (networkCapabilities.hasTransport(0)) {
                                            iconRes = R.drawable.ic_cellular;
                                        } else if (networkCapabilities.hasTransport(3)) {
                                            iconRes = R.drawable.ic_wifi_tethering;
                                        } else if (networkCapabilities.hasTransport(2)) {
                                            iconRes = R.drawable.ic_bluetooth_connected;
                                        }
                                    }
                                    activity.moreIcon.setImageResource(iconRes);
                                }
                                // Metadata and the quality list are requested separately for the
                                // same URL, each reporting to its own WebMenuItemClickListener on
                                // the activity.
                                VideoFinder.fetchMeta(activity, new WebMenuItemClickListener(activity), downloadUrl);
                                VideoFinder.listQualities(activity, new WebMenuItemClickListener(activity), downloadUrl);
                                // The close icon maps to code 7 and the rename text to code 8;
                                // grid item clicks go to SiteItemClickListener mode 1.
                                activity.homeIcon.setOnClickListener(new WebActivityClickListener(activity, 7));
                                ExpandGridView expandGridView = activity.gridView;
                                if (expandGridView != null) {
                                    expandGridView.setOnItemClickListener(new SiteItemClickListener(activity, 1));
                                }
                                activity.counterText.setOnClickListener(new WebActivityClickListener(activity, 8));
                                // The download button is wired to code 9 only when the grid view
                                // was found.
                                if (activity.gridView != null) {
                                    activity.firstButton.setOnClickListener(new WebActivityClickListener(activity, 9));
                                }
                            }
                            break;
                        } catch (Exception e) {
                            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), 0).show();
                            break;
                        }
                    }
                } else {
                    activity.runOnUiThread(new WebActivityTask(activity, 1));
                    break;
                }
                break;
            case 5:
                // Codes 5 and 7 do the same thing: close the sheet if it is open, one from the
                // cancel button and one from the close icon.
                Dialog dialog2 = activity.bottomDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    activity.bottomDialog.dismiss();
                    break;
                }
                break;
            case 6:
                // Closing the no-resource dialog also loads the banner ad.
                if (activity.noResourceDialog.isShowing()) {
                    activity.noResourceDialog.dismiss();
                    activity.loadBannerAd();
                    break;
                }
                break;
            case 7:
                Dialog dialog3 = activity.bottomDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    activity.bottomDialog.dismiss();
                    break;
                }
                break;
            case 8:
                activity.getClass();
                // The layout is inflated with the drawer as parent for its layout parameters but
                // not attached, since the alert dialog hosts it.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.rename_dialog, activity.binding.drawerLayout, false);
                TextInputEditText textInputEditText = (TextInputEditText) dialogView.findViewById(R.id.rename);
                // The field starts with the current sheet title; the RENAME button passes the
                // edited field to WebTitleDialogListener, and the shown dialog is kept in
                // firstDialog.
                textInputEditText.setText(activity.titleText.getText().toString());
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(activity);
                alertBuilder.setView(dialogView);
                alertBuilder.setTitle("Rename");
                alertBuilder.setMessage("Enter your new title");
                alertBuilder.setPositiveButton("RENAME", new WebTitleDialogListener(activity, textInputEditText));
                alertBuilder.setNegativeButton("CANCEL", new DismissDialogListener(3));
                activity.firstDialog = alertBuilder.show();
                break;
            case 9:
                // Checks run in order: a quality must be chosen, the title must be non-empty, and
                // the chosen bookmarkList entry must have a url; the message of the first failing
                // check is shown.
                if (activity.selectedIndex == -1) {
                    Toast.makeText(activity, "Please select a video quality", 0).show();
                    break;
                } else if (activity.titleText != null && !activity.titleText.getText().toString().isEmpty()) {
                    // selectedIndex is used as an index into bookmarkList, so it must be in
                    // range.
                    if (((DownloadItem) activity.bookmarkList.get(activity.selectedIndex)).url != null) {
                        try {
                            // Characters not allowed in file names become underscores.
                            String safeTitle = activity.titleText.getText().toString().replaceAll("[|?*<\":>+\\[\\]/']", "_");
                            // For example the title a/b:c? becomes a_b_c_, which gets the
                            // app_name_stamp string appended before DownloadTarget mode 4 resolves
                            // it; a null result means no usable storage path, otherwise TaskRunner
                            // mode 16 runs on the activity's executor with the returned paths.
                            String[] paths = new DownloadTarget(activity, 4).fileFor(safeTitle + activity.getString(R.string.app_name_stamp));
                            if (paths != null) {
                                TaskRunner taskRunner = new TaskRunner(activity, 16, paths);
                                activity.executor.execute(taskRunner);
                                break;
                            } else {
                                Toast.makeText(activity, "Storage path is not available", 0).show();
                                break;
                            }
                        } catch (Exception unused) {
                            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), 0).show();
                            break;
                        }
                    } else {
                        message = "This video quality is not available";
                    }
                } else {
                    message = "Please enter a title";
                }
                Toast.makeText(activity, message, 0).show();
                break;
            default:
                // Every other code, including 10 from the Downloads snackbar in WebActivityTask,
                // opens DownloadsActivity and then asks the activity to show its interstitial.
                activity.getClass();
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
                activity.showWebInterstitial();
                break;
        }
    }
}
