package fetch;

import metadata.VideoMeta;

/** Receives a video's fetched title, thumbnail and duration (null when the fetch failed), on the fetching thread. */
public interface MetaCallback {
    void onMeta(VideoMeta meta);
}
