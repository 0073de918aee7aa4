package insets;

import android.view.View;
import android.view.WindowInsets;

import com.norritec.more_app.Activity_moreapp;

/** Kind 9: pads the more-apps main view by the system bars, so nothing lies under them. */
public class InsetsListener implements View.OnApplyWindowInsetsListener {

    public InsetsListener(int kind, Activity_moreapp activity) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
