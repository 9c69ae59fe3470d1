// Stand-in for the Play Billing Library's bundled ImmutableList.of: r(element) is the list of it.
package h7;

public final class e_2 {
    private e_2() {
    }

    public static f_2 r(Object element) {
        return new f_2(element);
    }
}
