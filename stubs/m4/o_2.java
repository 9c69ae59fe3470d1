// Stand-in for the Google Mobile Ads SDK's client registry: f is the instance, b its client API
// broker (not needed by the placeholder ads, so left null).
package m4;

public final class o_2 {
    public static final o_2 f = new o_2();

    public ClientApiBroker b;
}
