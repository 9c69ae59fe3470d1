// Stand-in for datatransport's Uploader: no backend here, so each upload request is only recorded.
package runtime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventUploader {
    public final List<TransportEvent> uploaded = new CopyOnWriteArrayList<>();

    public void upload(TransportEvent context, int attempt) {
        uploaded.add(context);
    }
}
