package androidx.appcompat.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.norritec.ftpclient.R;

import app.theme.ThemeDialogListener;

/**
 * The theme dialog: System / Light / Dark. a is the theme (-1 system, 1 light, 2 dark), d the
 * radio group, f the settings.ThemeCallback told how the dialog closed.
 */
public final class v_2 {
    public int a = -1;
    public Object d;
    public Object f;

    /** Shows the dialog over activity with the radio button of a checked. */
    public final void b(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_theme, null);
        RadioGroup group = view.findViewById(R.id.rg_theme);
        d = group;
        group.check(a == 1 ? R.id.rad_light_theme : a == 2 ? R.id.rad_dark_theme : R.id.rad_system);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.theme)
                .setView(view)
                .setPositiveButton(R.string.OK, null)
                .setNegativeButton(R.string.CANCEL, null)
                .create();
        dialog.show();
        // the buttons report through ThemeDialogListener: 0 applies the choice, 1 drops it
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ThemeDialogListener(this, dialog, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ThemeDialogListener(this, dialog, 1));
    }
}
