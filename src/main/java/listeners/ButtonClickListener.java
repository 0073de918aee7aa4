package listeners;

import android.content.DialogInterface;

/**
 * Placeholder listener for dialog buttons whose real handler is set on the button after the
 * dialog is shown; kind only tells the placeholders apart. A click on it does nothing.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
