package androidx.activity;

import java.util.ArrayList;

/** Static string helpers of the app. */
public final class i_2 {

    /** prefix followed by n, e.g. ("192.168.1.", 7) gives "192.168.1.7". */
    public static String j(int n, String prefix) {
        return prefix + n;
    }

    /** The n-th element from the end of list: 1 is the last, 2 the one before it. */
    public static Object i(int n, ArrayList list) {
        return list.get(list.size() - n);
    }

    /** a followed by b. */
    public static String k(String a, String b) {
        return a + b;
    }

    /** Appends a and b to sb and returns its whole text. */
    public static String m(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
