package listeners;

import android.content.DialogInterface;

/**
 * Placeholder listener for dialog buttons whose real handler is set on the button after the
 * dialog is shown, or that only closes the dialog; kind only tells the placeholders apart. A click
 * on it does nothing.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public ButtonClickListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
