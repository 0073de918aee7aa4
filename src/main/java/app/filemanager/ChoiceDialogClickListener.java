package app.filemanager;

import android.view.View;

import androidx.appcompat.widget.ChoiceDialogHolder;

import listeners.MenuActionListener;

/**
 * Click listener for a choice dialog button: dismisses the dialog and reports the chosen option.
 */
public final class ChoiceDialogClickListener implements View.OnClickListener {

    public final ChoiceDialogHolder popup;
    public final android.app.AlertDialog dialog;
    /**
     * Pressed button position as given by the creator; negative values also report option 2.
     */
    public final int index;

    public ChoiceDialogClickListener(ChoiceDialogHolder popup, android.app.AlertDialog dialog, int index) {
        this.popup = popup;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes even when popup.listener holds no listener.
        dialog.dismiss();
        MenuActionListener listener = popup.listener;
        if (listener != null) {
            // any index other than 0 or 1 reports option 2
            listener.onActionSelected(index == 0 || index == 1 ? index : 2);
        }
    }
}
