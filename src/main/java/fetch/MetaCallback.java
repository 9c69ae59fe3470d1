package fetch;

import metadata.VideoMeta;

/** Receives a video's fetched title, thumbnail and duration, on the fetching thread. */
public interface MetaCallback {
    void onMeta(VideoMeta meta);
}
