// Stand-in for the Google Mobile Ads SDK's client API broker, which the ad loader builder creator
// takes; the placeholder ads need none.
package m4;

public final class ClientApiBroker {
}
