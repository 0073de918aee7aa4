/*
 * Stand-in for zxing-android-embedded's capture activity. There is no camera here: it shows the
 * PROMPT_MESSAGE and a line where the code's text is entered; OK hands that text back as
 * SCAN_RESULT with RESULT_OK, Back cancels.
 */
package scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(this);
        prompt.setText(getIntent().getStringExtra("PROMPT_MESSAGE"));
        layout.addView(prompt);
        EditText text = new EditText(this);
        layout.addView(text);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("SCAN_RESULT", text.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
        layout.addView(ok);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
