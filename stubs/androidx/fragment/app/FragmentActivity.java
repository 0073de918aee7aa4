/*
 * Stand-in for AndroidX FragmentActivity (not usable here: the served archive needs the Android
 * Gradle plugin). It is only the superclass of AppCompatActivity.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
