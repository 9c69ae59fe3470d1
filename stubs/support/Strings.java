// Stand-in for Kotlin's string concatenation helper.
package support;

public final class Strings {
    public static String concat(String a, Object b) {
        return a + b;
    }
}
