/*
 * Handles a click in the theme dialog according to the mode it was built with. In mode 0 it turns
 * the host's checked radio button into a theme code, stores it on the host, dismisses the dialog
 * and reports result 0. Any other mode only dismisses and reports 1.
 */
package app.theme;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.ThemeDialog;

import com.norritec.ftpclient.R;

public final class ThemeDialogListener implements View.OnClickListener {
    public final int mode;
    public final ThemeDialog host;
    public final AlertDialog dialog;

    public ThemeDialogListener(ThemeDialog host, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ThemeDialog host = this.host;
                int checkedRadioButtonId = host.group.getCheckedRadioButtonId();
                // -1 follows the system theme, 1 is light, 2 is dark
                int theme = -1;
                // When no button is checked (id -1) or the id matches none of the three, theme
                // keeps its default of -1.
                if (checkedRadioButtonId != R.id.rad_system) {
                    if (checkedRadioButtonId == R.id.rad_light_theme) {
                        theme = 1;
                    } else if (checkedRadioButtonId == R.id.rad_dark_theme) {
                        theme = 2;
                    }
                }
                // The theme is stored before the callback, so a callback reading host.theme for
                // result 0 sees the new value.
                host.theme = theme;
                dialog.dismiss();
                host.callback.onDialogResult(0);
                break;
            // host.theme is left unchanged here.
            default:
                dialog.dismiss();
                this.host.callback.onDialogResult(1);
        }
    }
}
