package app.listeners;

import android.content.DialogInterface;

import com.selvivio.downloader.Activities.HistoryActivity;
import com.selvivio.downloader.Activities.HomeActivity;
import com.selvivio.downloader.Activities.SettingsActivity;
import com.selvivio.downloader.Activities.WebActivity;

import java.util.ArrayList;

import app.downloads.DownloadProgressFragment;
import app.downloads.FinishedDownloadsFragment;

/**
 * Every action value only dismisses the dialog. The local in each case has no effect, so all cases
 * behave alike, and any unknown value falls through to the default, which also dismisses.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                ArrayList items = FinishedDownloadsFragment.downloadItems;
                dialogInterface.dismiss();
                return;
            case 5:
                ArrayList items2 = FinishedDownloadsFragment.downloadItems;
                dialogInterface.dismiss();
                return;
            case 6:
                ArrayList items3 = FinishedDownloadsFragment.downloadItems;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
