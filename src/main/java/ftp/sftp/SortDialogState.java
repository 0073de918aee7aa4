/*
 * Mutable state shared by the sort dialog's parts; SortDialogClickListener reads sortGroup and
 * listener and writes the sortOrder code from 0 to 7.
 */
package ftp.sftp;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;

import app.ftp.helpers.MultiRoleHelper;

import com.norritec.ftp.act_sftp.Activity_client2;

public final class SortDialogState {
    public Activity_client2 activity;

    public AlertDialog.Builder builder;

    public  MultiRoleHelper listener;

    public String okText;

    public  RadioGroup sortGroup;

    public String cancelText;

    public int sortOrder;

    public View view;
}
