// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder.
package w9;

public final class b_2 {
    public b_2(int kind) {
    }
}
