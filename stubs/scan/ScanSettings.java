/*
 * Stand-in for zxing-android-embedded's ScanOptions: the extras handed to the scan activity and
 * the barcode formats it looks for.
 */
package scan;

import java.util.HashMap;
import java.util.List;

public class ScanSettings {
    public final HashMap<String, Object> extras = new HashMap<>();
    public List<String> formats;
}
