package dialogs;

import android.view.View;

import androidx.appcompat.widget.a4_2;

/**
 * The buttons of an a4_2 input dialog. Type 0 is OK: the text of the field goes to the dialog's
 * text before the callback hears 0. Any other type is Cancel and the callback hears 1. Both close
 * the dialog first.
 */
public final class InputDialogButtonListener implements View.OnClickListener {
    public final a4_2 dialog;
    public final int type;

    public InputDialogButtonListener(a4_2 dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                dialog.text = dialog.editText.getText().toString();
                dialog.dialog.dismiss();
                dialog.m.handleDialogClick(0);
                break;
            default:
                dialog.dialog.dismiss();
                dialog.m.handleDialogClick(1);
                break;
        }
    }
}
