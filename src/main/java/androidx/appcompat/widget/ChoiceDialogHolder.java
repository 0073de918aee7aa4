package androidx.appcompat.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import listeners.MenuActionListener;

/**
 * Holder of a button dialog whose buttons do not dismiss it by themselves (the delete-all
 * question of fileManager_activity): the activity, its builder, the content view, the positive and
 * negative button texts, and the listener that app.filemanager.ChoiceDialogClickListener tells
 * which button was pressed.
 */
public final class ChoiceDialogHolder {
    public Activity activity;
    public AlertDialog.Builder builder;
    public View view;
    public String positiveText;
    public String negativeText;
    public MenuActionListener listener;
}
