/*
 * Stand-in for commons-net's FTPFile under the shrunk name the app uses (g8.g_2): one listing
 * entry as g8.e_2.k fills it from the real FTPFile.
 */
package g8;

import java.util.Calendar;

public class g_2 {
    /** 0 file, 1 directory, 2 symbolic link. */
    public int b;
    public long h;
    public String j;
    public Calendar k;
}
