// Stand-in for the User Messaging Platform's ConsentInformation: a() (canRequestAds) is always true,
// consent allows ads.
package o5;

public final class v0_2 {
    public boolean a() {
        return true;
    }
}
