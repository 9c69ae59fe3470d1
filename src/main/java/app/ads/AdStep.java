package app.ads;

/** One ad step (build and start a request), run once ads may load. */
public interface AdStep {
    void start();
}
