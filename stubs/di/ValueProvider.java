// Stand-in for javax.inject.Provider as used by Firebase Perf's generated factories.
package di;

public interface ValueProvider {
    Object get();
}
