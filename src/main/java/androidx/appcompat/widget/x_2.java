package androidx.appcompat.widget;

/**
 * Holder of a button dialog whose buttons do not dismiss it by themselves (the delete-all
 * question of fileManager_activity): a the activity, b its AlertDialog.Builder, c the content
 * view, d and e the positive and negative button texts, f the listeners.MenuActionListener that
 * app.filemanager.ChoiceDialogClickListener tells which button was pressed.
 */
public final class x_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
