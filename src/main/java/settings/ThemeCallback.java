package settings;

/** Told how the theme dialog closed: 0 after OK (the choice is in ThemeDialog.theme), 1 after Cancel. */
public interface ThemeCallback {
    void onDialogResult(int result);
}
