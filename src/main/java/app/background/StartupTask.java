/*
 * Runs one startup or message job chosen by kind. Kind 0 syncs the app locales on API 33 and later
 * and then marks the check as done. Kind 1 hands kind 2 to a one-thread pool, so the profile write
 * runs off the calling thread. Every other kind shows a short error toast.
 */
package app.background;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toast;

import com.selvivio.downloader.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    /**
     * Selects the job in run: 0 syncs locales, 1 schedules the profile write, 2 writes the
     * profile, and any other value shows the error toast.
     */
    public final int kind;
    public final Context context;

    public StartupTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        switch (this.kind) {
            case 0:
                // Applies the locale tags to the system when it has none, then enables the holder component.
                if (Build.VERSION.SDK_INT >= 33) {
                    String appLocalesMetadataHolderServiceName = "androidx.appcompat.app.AppLocalesMetadataHolderService";
                    ComponentName componentName = new ComponentName(context, appLocalesMetadataHolderServiceName);
                    // State 1 is enabled, so once the holder component has been enabled this whole
                    // block is skipped on later runs.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        androidx.core.os.LocaleListCompat localeList;
                        lookup: {
                            if (Build.VERSION.SDK_INT >= 33) {
                                // Walks the registered delegates in order, skipping cleared weak
                                // references and delegates with no context; the first delegate
                                // that has a context decides which locale service is asked.
                                Iterator iterator = ActivityDelegate.activeDelegates.iterator();
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        ActivityDelegate delegate = (ActivityDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((ActivityDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        // With no usable delegate left, the search ends and the
                                        // empty list below is used.
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList list = LocaleManagerCalls.getApplicationLocales(localeManager);
                                        localeList = androidx.core.os.LocaleListCompat.wrap(list);
                                        break lookup;
                                    }
                                    // A delegate whose context has no locale service also ends the
                                    // search, falling through to the empty list.
                                    break;
                                }
                                localeList = androidx.core.os.LocaleListCompat.getEmptyLocaleList();
                            } else {
                                localeList = ActivityDelegate.requestedLocales;
                                if (localeList == null) {
                                    localeList = androidx.core.os.LocaleListCompat.getEmptyLocaleList();
                                }
                            }
                        }
                        // Only an empty app locale list is replaced, so locales already set on the
                        // system are kept; the tags saved by AppLocalesStorageHelper are applied
                        // instead.
                        if (localeList.isEmpty()) {
                            String tag = androidx.appcompat.app.AppLocalesStorageHelper.readLocales(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                LocaleManagerCalls.setApplicationLocales(localeService, LocaleListFactory.fromLanguageTags(tag));
                            }
                        }
                        // The final flag 1 keeps the process from being killed by the state
                        // change; the enabled state then marks the sync as done for later
                        // launches.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every API level, including below 33 where nothing else in this case runs.
                ActivityDelegate.frameworkSyncChecked = true;
                return;
            case 1:
                // Core size 0 with at most one thread: a worker is started for the queued task and
                // is not kept alive afterwards, so the write happens away from the caller.
                Executor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                executor.execute(new StartupTask(context, 2));
                return;
            case 2:
                // Reached from kind 1 on the pool thread.
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                return;
            case 3:
                // Length 0 is the short duration; kinds 3, 4 and every other value show the same
                // message.
                Toast.makeText(context, context.getString(R.string.something_went_wrong), 0).show();
                return;
            case 4:
                Toast.makeText(context, context.getString(R.string.something_went_wrong), 0).show();
                return;
            default:
                Toast.makeText(context, context.getString(R.string.something_went_wrong), 0).show();
                return;
        }
    }
}
