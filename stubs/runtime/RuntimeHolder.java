// Stand-in for datatransport's TransportRuntime: the one runtime and its uploader.
package runtime;

public final class RuntimeHolder {
    private static final RuntimeHolder INSTANCE = new RuntimeHolder();
    public final EventUploader uploader = new EventUploader();

    public static RuntimeHolder instance() {
        return INSTANCE;
    }
}
