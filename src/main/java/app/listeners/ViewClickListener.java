package app.listeners;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.selvivio.downloader.Activities.OnboardScreen;
import com.selvivio.downloader.Activities.WebActivity;

import app.downloads.FinishedDownloadsFragment;
import app.ui.BookmarkHolder;
import app.ui.OnboardingHolder;
import app.ui.OnboardingProgressAdapter;
import callbacks.OnboardActionListener;
import app.models.HistoryItem;

/**
 * Click listener whose kind picks the job: 5 onboarding next/finish, 6 dismiss a snackbar, 7 open a
 * bookmark and close the drawer, 8 close the onboarding from a page, 9 an active download's status
 * button, 10 close the file details sheet.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 5: {
                OnboardScreen screen = (OnboardScreen) target;
                int next = screen.pager.getCurrentItem() + 1;
                // On the last page the button reads "finish" and leaves.
                if (next < screen.pagerAdapter.getItemCount()) {
                    screen.pager.setCurrentItem(next);
                } else {
                    screen.finish();
                }
                return;
            }
            case 6:
                ((Snackbar) target).dismiss();
                return;
            case 7: {
                BookmarkHolder holder = (BookmarkHolder) target;
                BookmarkContext context = (BookmarkContext) holder.adapter.bookmarkController;
                WebActivity activity = context.activity;
                activity.loadUrl(((HistoryItem) context.bookmarks.get(holder.getAdapterPosition())).url);
                activity.drawerLayout.closeDrawers();
                return;
            }
            case 8:
                ((OnboardActionListener) ((OnboardingHolder) target).adapter.actionListener).onClose();
                return;
            case 9:
                // Pausing and resuming belong to the system download manager: show its list.
                ((OnboardingProgressAdapter) target).context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                return;
            default:
                ((FinishedDownloadsFragment) target).bottomSheet.dismiss();
        }
    }
}
