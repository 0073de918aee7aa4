/*
 * Stand-in for AndroidX AppCompatActivity (not usable here: the served archive needs the Android
 * Gradle plugin). A framework Activity that takes its Toolbar as the action bar.
 */
package androidx.appcompat.app;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.d0_2;

import java.util.ArrayList;

import result.ResultCallback;
import result.ResultLauncher;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Launchers made by l, each with its own request code from 0xff00 up. */
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    /**
     * registerForActivityResult: a launcher that starts the contract's activity; its result goes
     * to callback.
     */
    public ResultLauncher l(ResultCallback callback, d0_2 contract) {
        ResultLauncher launcher = new ResultLauncher(this, 0xff00 + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) launcher.dispatch(resultCode, data);
        }
    }
}
