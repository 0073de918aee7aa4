package androidx.appcompat.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.norritec.ftpclient.R;

import app.theme.ThemeDialogListener;

import settings.ThemeCallback;

/**
 * The theme dialog: System / Light / Dark. theme is the theme (-1 system, 1 light, 2
 * dark), group the radio group, callback the one told how the dialog closed.
 */
public final class ThemeDialog {
    public int theme = -1;
    public RadioGroup group;
    public ThemeCallback callback;

    /** Shows the dialog over activity with the radio button of theme checked. */
    public final void show(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_theme, null);
        RadioGroup group = view.findViewById(R.id.rg_theme);
        this.group = group;
        group.check(theme == 1 ? R.id.rad_light_theme : theme == 2 ? R.id.rad_dark_theme : R.id.rad_system);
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
