package androidx.appcompat.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import dialog.DialogCallback;

/**
 * Message, confirm and input dialog of the app. a and b build a dialog with two or three buttons,
 * c shows it, and a press reaches m as 0 (first button), 1 (second) or 2 (third). For the input
 * dialog the caller fills the fields itself: its activity, view, text, dialog, builder and text
 * field.
 */
public final class a4_2 implements DialogInterface.OnClickListener {
    public Activity activity;
    public View view;
    public String text;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    public EditText editText;
    public DialogCallback m;

    public a4_2() {
    }

    public a4_2(int kind) {
    }

    public final void a(Context context, Activity host, String title, String msg, String pos, String neg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(pos, this);
        builder.setNegativeButton(neg, this);
        this.builder = builder;
    }

    public final void b(Context context, Activity host, String title, String msg, String b1, String b2, String b3) {
        a(context, host, title, msg, b1, b2);
        builder.setNeutralButton(b3, this);
    }

    public final void c() {
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            m.handleDialogClick(0);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            m.handleDialogClick(1);
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            m.handleDialogClick(2);
        }
    }
}
