package dialog;

/**
 * Receives the button pressed in an a4_2 dialog: 0 for the first button, 1 for the second and 2
 * for the third.
 */
public interface DialogCallback {
    void handleDialogClick(int which);
}
