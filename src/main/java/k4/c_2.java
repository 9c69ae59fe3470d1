package k4;

/** One ad step (build and start a request), run once ads may load. */
public interface c_2 {
    void a();
}
