/*
 * Holds the selection dialog's views, its listener, and the two radio choices that
 * DialogClickListener writes before calling the listener.
 */
package app.filebrowser.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import com.norritec.ftp.act_sftp.Activity_client2;

import app.ftp.helpers.MultiRoleHelper;

public final class SelectDialogHolder
{
    public MultiRoleHelper listener;
    public RadioGroup ftpGroup, localGroup;
    public View view;
    public Activity_client2 activity;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    /**
     * Stays 0 until the dialog is confirmed. Then it is 1 for select all, 2 for select none or -1
     * for no match.
     */
    public int ftpSelection = 0;
    public int localSelection = 0;
}
