// Stand-in for the Google Mobile Ads SDK's MediaContent.
package m4;

public final class m2_2 {
    public m2_2(Object content) {
    }
}
