package app.theme;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.v_2;

import com.norritec.ftpclient.R;

import settings.ThemeCallback;

/**
 * Mode 0 applies the radio choice and reports result 0; any other mode discards it and reports 1.
 */
public final class ThemeDialogListener implements View.OnClickListener {
    public final int mode;
    public final v_2 host;
    public final AlertDialog dialog;

    public ThemeDialogListener(v_2 host, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                v_2 host = this.host;
                int checkedRadioButtonId = ((RadioGroup) host.d).getCheckedRadioButtonId();
                // -1 follows the system theme, 1 is light, 2 is dark
                int theme = -1;
                // No checked button (-1) or an unknown id also leaves -1, so the system theme
                // applies.
                if (checkedRadioButtonId != R.id.rad_system) {
                    if (checkedRadioButtonId == R.id.rad_light_theme) {
                        theme = 1;
                    } else if (checkedRadioButtonId == R.id.rad_dark_theme) {
                        theme = 2;
                    }
                }
                // Stored before the callback runs, so the callback sees the new value.
                host.a = theme;
                dialog.dismiss();
                ((ThemeCallback) host.f).onDialogResult(0);
                break;
            // host.a is left unchanged here.
            default:
                dialog.dismiss();
                ((ThemeCallback) this.host.f).onDialogResult(1);
        }
    }
}
