/*
 * Stand-in for AndroidX AppCompatActivity (not usable here: the served archive needs the Android
 * Gradle plugin). A framework Activity that takes its Toolbar as the action bar.
 */
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
