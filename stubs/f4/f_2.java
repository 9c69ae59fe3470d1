// Stand-in for the Google Mobile Ads SDK's AdRequest (nothing to carry: the placeholder ads need no
// targeting).
package f4;

public final class f_2 {
    public f_2(w9.b_2 builder) {
    }
}
