// Stand-in for the Play Billing Library's bundled ImmutableList, here a list of one element.
package h7;

import java.util.ArrayList;
import java.util.Collections;

public final class f_2 extends ArrayList<Object> {
    f_2(Object element) {
        super(Collections.singletonList(element));
    }
}
