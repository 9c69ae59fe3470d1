/*
 * Bundles many small jobs into one Runnable: kind picks the job, and target and payload are cast
 * to the types that job expects. Each constructor call must pair a kind with matching objects, or
 * run fails with a ClassCastException. The jobs cover task chaining for SerialExecutor, provider
 * publishing, thread setup, completing a callable, event upload behind a latch, performance
 * tracing, UI updates on the web, purchase and download screens, page metadata fetching, download
 * enqueueing, and turning cursor rows into media items. Any kind without its own case, including
 * 6, falls through to the default thumbnail update.
 */
package app.background;

import android.app.DownloadManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import app.web.VideoFinder;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.selvivio.downloader.Activities.RemoveAdsActivity;
import com.selvivio.downloader.Activities.WebActivity;
import com.selvivio.downloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.utils.ClipboardUtils;
import app.web.WebPageClient;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the case in run; it is fixed at construction.
     */
    public final int kind;
    /**
     * What target and payload hold depends on kind, and neither is checked before its cast.
     */
    public final Object target;
    public final Object payload;

    public TaskRunner(Object what, int arg1, Object arg2) {
        kind = arg1;
        target = what;
        payload = arg2;
    }

    /**
     * Hands source to a deferred provider once; a second call finds delegate no longer EMPTY and
     * throws. The pending handler is swapped out under the provider's lock and notified after the
     * lock is released, so the callback runs without holding it.
     */
    private void publishProvider() {
        components.DeferredProvider provider = (components.DeferredProvider) target;
        inject.ProviderSource source = (inject.ProviderSource) payload;
        if (provider.delegate != components.DeferredProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        inject.ProviderCallback callback = null;
        synchronized (provider) {
            callback = provider.handler;
            provider.handler = null;
            provider.delegate = source;
        }
        callback.onAvailable(source);
    }

    /**
     * Holding the holder's lock makes the check of values and the add one step, so a provider
     * can't be queued into providers after the set has been resolved.
     */
    private void addToSet() {
        components.PendingSetHolder holder = (components.PendingSetHolder) target;
        inject.ProviderSource source = (inject.ProviderSource) payload;
        Object value = source;
        synchronized (holder) {
            // Providers are kept until the set is resolved; afterwards their values are added directly.
            if (holder.values == null) {
                holder.providers.add(value);
            }
            else {
                holder.values.add(source.get());
            }
        }
    }

    @Override
    public final void run() {
		switch (this.kind) {
            case 0: {
                // Runs one task that was queued by SerialExecutor.
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable runable = (Runnable) this.payload;
                try {
                    runable.run();
                    return;
                }
                finally {
                    // Placed in finally so that a throwing task still starts the next one;
                    // otherwise active would stay set and the queue would stall.
                    serialExecutor.scheduleNext();
                }
            }
            // Delivers the fetched typeface to the font callback on whichever thread runs this.
            case 1:
                ((androidx.core.provider.FontsContractCompat.FontRequestCallback) this.target).onTypefaceRetrieved((Typeface) this.payload);
                return;
            case 2: {
                Context context = (Context) this.payload;
                Handler handler;
                // From API 28 an async handler is used, so its messages are not held back by
                // synchronous barriers on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
                }
                else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 and the delay is 5000 to
                // 5999 ms; StartupTask kind 1 then moves the profile write to its own thread.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new StartupTask(context, 1), nextInt + 5000);
                return;
            }
            case 3: {
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.payload;
                // Passing false tells the job scheduler the job is finished and need not be
                // rescheduled.
                jobService.jobFinished(params, false);
                return;
            }
            case 4:
                publishProvider();
                return;
            case 5:
                addToSet();
                return;
            case 7: {
                executors.ThreadConfig threadConfig = (executors.ThreadConfig) this.target;
                Runnable command = (Runnable) this.payload;
                // The priority and the StrictMode policy apply to the current thread, so this job
                // has to be the body of the thread it configures. A null policy leaves the
                // thread's existing policy in place.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicyLocal = threadConfig.threadPolicy;
                if (threadPolicyLocal != null) {
                    StrictMode.setThreadPolicy(threadPolicyLocal);
                }
                command.run();
                return;
            }
            case 8: {
                Callable callable = (Callable) this.target;
                tasks.TaskSource source = (tasks.TaskSource) this.payload;
                try
                {
                    // A normal return completes the task with the result; any Exception from call
                    // fails it instead, so the error reaches waiters rather than escaping this
                    // thread.
                    Object result = callable.call();
                    executors.TaskCompletion completion = (executors.TaskCompletion) source.completion;
                    completion.complete(result);
                }
                catch (Exception ex)
                {
                    executors.TaskCompletion completion = (executors.TaskCompletion) source.completion;
                    completion.fail(ex);
                }
                return;
            }
            case 9: {
                sender.UrgentSender forcedSender = (sender.UrgentSender) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                try {
                    runtime.EventTransport impl = forcedSender.transport;
                    transportapi.DeliveryPriority priority = transportapi.DeliveryPriority.HIGHEST;
                    // The field is typed as EventTransport, so this test fails only when it is
                    // null, and that case is only logged.
                    if (!(impl instanceof runtime.EventTransport)) {
                        String dataStr = com.google.android.datatransport.runtime.logging.Logging.getTag("ForcedSender");
                        // The mismatch is logged only when that tag allows warnings.
                        if (Log.isLoggable(dataStr, Log.WARN)) {
                            Log.w(dataStr, String.format("Expected instance of `TransportImpl`, got `%s`.", new Object[]{impl}));
                        }
                    }
                    else {
                        // The event is copied with the highest priority and handed straight to the
                        // shared uploader.
                        runtime.TransportEvent event = impl.context.withPriority(priority);
                        runtime.RuntimeHolder.instance().uploader.upload(event, 1);
                    }
                }
                catch (SQLException e) {}
                // Counted down after the upload, or after an SQLException has been swallowed,
                // which releases the thread waiting on the latch.
                countDownLatch.countDown();
                return;
            }
            case 10: {
                perfconfig.PerfPrefsHolder holder = (perfconfig.PerfPrefsHolder) this.target;
                Context appContext = (Context) this.payload;
                // Opens the private preferences file only on the first call that has a context;
                // later calls and null contexts leave the field unchanged.
                if(holder.prefs == null && appContext != null) {
                    holder.prefs = appContext.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            }
            case 11: {
                AppStartTrace trace = (AppStartTrace) this.target;
                com.google.protobuf.GeneratedMessageLite.Builder builder = (perfproto.TraceProto) this.payload;
                // Builds the session message and logs it with the foreground-and-background
                // process state.
                perfproto.PerfSession session = (perfproto.PerfSession) builder.build();
                perfproto.ProcessState state = perfproto.ProcessState.FOREGROUND_BACKGROUND;
                trace.transportManager.logSession(session, state);
                return;
            }
            case 12: {
                perftransport.PerfMetricsCollector collector = (perftransport.PerfMetricsCollector) this.target;
                perftransport.MetricEvent metricEvent = (perftransport.MetricEvent) this.payload;
                // Forwards the event's metric together with the app state that was captured with
                // it.
                collector.dispatch(metricEvent.metric, metricEvent.appState);
                return;
            }
            case 13: {
                RemoveAdsActivity activity = (RemoveAdsActivity) this.target;
                String message = (String) this.payload;
                // Duration 1 is the long toast.
                Toast.makeText(activity, message, 1).show();
                return;
            }
            case 14: {
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.target;
                t2.i_2 model  = (t2.i_2) this.payload;
                // Title, price and description are copied from the same model in order; a()
                // supplies the price.
                MaterialTextView textView = removeAdsActivity.binding.titleText;
                String s = model.title;
                textView.setText(s);
                textView = removeAdsActivity.binding.priceText;
                s = model.a().price;
                textView.setText(s);
                textView = removeAdsActivity.binding.descriptionText;
                s = model.description;
                textView.setText(s);
                return;
            }
            case 15: {
                WebActivity webActivity = (WebActivity) this.target;
                String s = (String) this.payload;
                // The second of two identical URLs in a row returns here, so a repeated report
                // changes nothing.
                if(s.equals(webActivity.lastUrl)) return;
                // A video URL is stored for the download button and highlights it; any other URL
                // clears the stored one, so the button no longer points at the previous video.
                if(VideoFinder.isVideoUrl(s)) {
                    webActivity.videoUrl = s;
                    webActivity.setFabHighlighted(true);
                }
                else {
                    webActivity.videoUrl = null;
                    webActivity.setFabHighlighted(false);
                }
                webActivity.lastUrl = s;
                return;
            }
            case 16: {
                WebActivity webActivity = (WebActivity) this.target;
                // pathAndTitle[0] is the destination file path and pathAndTitle[1] the notification title.
                String[] pathAndTitle = (String[]) this.payload;
                try {
                    DownloadManager manager = (DownloadManager) webActivity.getSystemService("download");
                    // The URL comes from the bookmark at selectedIndex, trimmed; an out-of-range
                    // index or an unparsable request throws and lands in the catch below.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(((models.DownloadItem) webActivity.bookmarkList.get(webActivity.selectedIndex)).url.trim()));
                    // With WIFI_ONLY set, only Wi-Fi is allowed; otherwise Wi-Fi or mobile data.
                    if (webActivity.getSharedPreferences("SharedPreferences", 0).getBoolean("WIFI_ONLY", false)) {
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                    } else {
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    }
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setAllowedOverRoaming(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        downloads.DownloadRequestHelper.configure(request);
                    }
                    request.setAllowedOverMetered(true);
                    request.setTitle(pathAndTitle[1]);
                    // The description always ends in .mp4, whatever the title text holds.
                    request.setDescription("Downloading " + webActivity.titleText.getText().toString() + ".mp4");
                    request.setDestinationUri(Uri.fromFile(new File(pathAndTitle[0])));
                    // enqueue returns the new download id, and a value above 0 is taken as
                    // success.
                    long value = manager.enqueue(request);
                    app.listeners.WebActivityTask uiTask;
                    if (value > 0L) {
                        // Remember the download id so it can be tracked later.
                        ArrayList data = new app.storage.DownloadIdStore(webActivity).load();
                        // Starts a fresh list when no ids have been stored yet.
                        if (data == null) data = new ArrayList<>();
                        data.add(Long.valueOf(value));
                        SharedPreferences.Editor edit = webActivity.getSharedPreferences("SharedPreferences", 0).edit();
                        // The whole id list is written back as JSON under DownloadIdList,
                        // replacing the previous value.
                        edit.putString("DownloadIdList", new com.google.gson.Gson().toJson(data));
                        edit.apply();
                        uiTask = new app.listeners.WebActivityTask(webActivity, 2);
                    } else {
                        uiTask = new app.listeners.WebActivityTask(webActivity, 3);
                    }
                    // Task 2 or 3 reports the outcome on the UI thread, because this job may run
                    // off it.
                    webActivity.runOnUiThread(uiTask);
                } catch (Exception ignored) {
                    // Any exception while building or enqueueing the request is reported through
                    // task 4 instead.
                    webActivity.runOnUiThread(new app.listeners.WebActivityTask(webActivity, 4));
                }
                return;
            }
            case 17: {
                WebActivity webActivity = (WebActivity) this.target;
                metadata.VideoMeta meta = (metadata.VideoMeta) this.payload;
                try {
                    // Fills the title and subtitle from the metadata; Glide then loads the
                    // thumbnail into the end icon, centre-cropped.
                    webActivity.titleText.setText(meta.title);
                    webActivity.subtitleText.setText(meta.subtitle);
                    webActivity.endIcon.refreshDrawableState();
                    com.bumptech.glide.Glide.with(webActivity).load(meta.thumbnailUrl).centerCrop().into(webActivity.endIcon);
                }
                catch (Exception e) {
                    // Any failure, such as a null meta, ends in a short error toast.
                    Toast.makeText(webActivity, webActivity.getString(R.string.something_went_wrong), 0).show();
                }
                return;
            }
            case 18: {
                WebPageClient pageClient = (WebPageClient) this.target;
                String s = ((String) this.payload);
                WebActivity webActivity = pageClient.activity;
                // Once the page has finished, the progress bar is hidden and the action icon
                // becomes refresh, with the tag "refresh" recording that state.
                webActivity.progressIndicator.setVisibility(View.GONE);
                webActivity.binding.actionIcon.setImageResource(R.drawable.ic_refresh);
                webActivity.binding.actionIcon.setTag("refresh");
                webActivity.binding.searchInput.setText(s);
                // The search box and webUrl both end up holding the loaded URL.
                webActivity.webUrl = s;
                return;
            }
            case 19: {
                DownloadReceiver receiver = (DownloadReceiver) this.target;
                Context context = (Context) this.payload;
                // The message text comes from the receiver's owner fragment, while the toast is
                // shown with the passed context.
                Toast.makeText(context, ((app.downloads.DownloadProgressFragment) receiver.owner).getString(R.string.something_went_wrong), 0).show();
                return;
            }
            case 20: {
                String url = (String) this.target;
                fetch.MetaCallback task = (fetch.MetaCallback) this.payload;
                try
                {
                    // This is a blocking network fetch, so on Android it has to run off the main
                    // thread.
                    org.jsoup.nodes.Document doc = org.jsoup.Jsoup.connect(url).get();

                    metadata.VideoMeta meta = new metadata.VideoMeta();
                    // The title, thumbnail and subtitle come from the twitter:title, og:image and
                    // og:video:url meta tags; only the video URL is passed through describeUrl.
                    String value = doc.select("meta[name=\"twitter:title\"]").attr("content");
                    meta.title = value;
                    value = doc.select("meta[property=\"og:image\"]").attr("content");
                    meta.thumbnailUrl = value;
                    value = ClipboardUtils.describeUrl(doc.select("meta[property=\"og:video:url\"]").attr("content"));
                    meta.subtitle = value;
                    ((fetch.MetaCallback) task).onMeta(meta);
                }
                catch (Exception e)
                {
                    // On failure the callback gets no meta, so the sheet shows its failure toast.
                    e.printStackTrace();
                    task.onMeta(null);
                }
                return;
            }
            case 21: {
                String url = (String) this.target;
                fetch.MetaCallback callback = (fetch.MetaCallback) this.payload;
                try
                {
                    metadata.VideoMeta meta = new metadata.VideoMeta();
                    // No network call is made: the title is a file name guessed from the URL and
                    // its extension, and the URL itself serves as the thumbnail source.
                    meta.title = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                    meta.thumbnailUrl = url;
                    meta.subtitle = ClipboardUtils.describeUrl(url);
                    callback.onMeta(meta);
                }
                catch (Exception e)
                {
                    // A failure here is only printed, and the callback is not called.
                    e.printStackTrace();
                }
                return;
            }
            case 22: {
                query.DownloadItemQuery itemQuery = (query.DownloadItemQuery) this.target;
                Cursor cursor = (Cursor) this.payload;
                models.MediaItem item = new models.MediaItem();
                // A null title, size or duration becomes N/A; a non-null size or duration must be
                // a whole number, or Long.parseLong throws.
                item.title = (String)(cursor.getString(cursor.getColumnIndexOrThrow("title")) == null ? "N/A" : cursor.getString(cursor.getColumnIndexOrThrow("title")));
                // The row's _data path becomes a file URI.
                item.uri = Uri.fromFile(new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))));
                item.size = (String)(cursor.getString(cursor.getColumnIndexOrThrow("_size")) == null ? "N/A" : ClipboardUtils.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")))));
                item.duration = (String)(cursor.getString(cursor.getColumnIndexOrThrow("duration")) != null ? ClipboardUtils.formatDuration(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("duration")))) : "N/A");
                // Black placeholder until the real thumbnail is loaded.
                Bitmap bmp = Bitmap.createBitmap(88, 80, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                Context context = itemQuery.context;
                canvas.drawColor(context.getResources().getColor(R.color.black, context.getTheme()));
                item.thumbnail = bmp;
                cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                // Each row is appended to the shared static list in the order the cursor is read.
                query.DownloadItemQuery.items.add(item);
                return;
            }
            case 23: {
                loader.DownloadItemLoadTask loadTask = (loader.DownloadItemLoadTask) this.target;
                String name = (String) this.payload;
                // Short toast showing the completed text followed directly by the name, with no
                // separator added.
                Toast toast = Toast.makeText((Context) loadTask.owner, ((Context) loadTask.owner).getString(R.string.download_completed) + name, 0);
                toast.show();
                return;
            }
            default: {
                thumbs.DownloadThumbnailTask thumbnailTask = (thumbs.DownloadThumbnailTask) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                models.MediaItem item = (models.MediaItem) thumbnailTask.item;
                // The loaded bitmap replaces the placeholder on the item; the row is then found by
                // its position in the static list, and only that one row is redrawn.
                item.thumbnail = bitmap;
                app.ui.MediaAdapter adapter = ((app.downloads.FinishedDownloadsFragment) thumbnailTask.holder).adapter;
                int index = app.downloads.FinishedDownloadsFragment.downloadItems.indexOf(item);
                adapter.notifyItemRangeChanged(index, 1);
                return;
            }
        }
    }
}
