/*
 * Stand-in for the QR scanner's activity-result contract (zxing-android-embedded ScanContract)
 * under the shrunk name the app uses (androidx.fragment.app.d0_2, kind 4): the intent that starts
 * the scan activity with the ScanSettings, and the scanned text read back from its result (null
 * when cancelled).
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import scan.ScanActivity;
import scan.ScanSettings;

public class d0_2 {
    public d0_2(int kind) {
    }

    public Intent createIntent(Context context, Object input) {
        ScanSettings settings = (ScanSettings) input;
        Intent intent = new Intent(context, ScanActivity.class);
        for (Map.Entry<String, Object> extra : settings.extras.entrySet()) {
            Object value = extra.getValue();
            if (value instanceof Boolean) intent.putExtra(extra.getKey(), (Boolean) value);
            else intent.putExtra(extra.getKey(), String.valueOf(value));
        }
        if (settings.formats != null) intent.putExtra("SCAN_FORMATS", String.join(",", settings.formats));
        return intent;
    }

    public Object parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        return data.getStringExtra("SCAN_RESULT");
    }
}
