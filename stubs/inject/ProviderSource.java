// Stand-in for Firebase's inject.Provider: supplies a value.
package inject;

public interface ProviderSource {
    Object get();
}
