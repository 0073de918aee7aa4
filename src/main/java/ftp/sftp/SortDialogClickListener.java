/*
 * Handles one button of the sort dialog, with the action index fixed at construction. Action 0
 * maps the radio button checked in the shared state's sortGroup to a sortOrder code, dismisses the
 * dialog and notifies the listener with 0. Any other action only dismisses and notifies with 1 or
 * 2. All results pass through the SortDialogState instance, so sortOrder is already written when
 * the listener runs.
 */
package ftp.sftp;

import android.app.AlertDialog;
import android.view.View;

import app.ftp.helpers.MultiRoleHelper;

import com.norritec.ftpclient.R;

public final class SortDialogClickListener implements View.OnClickListener {
    /**
     * 0 applies the chosen sort, 1 reports 1, and any other value reports 2.
     */
    public final int action;

    public final AlertDialog dialog;

    public final SortDialogState sortDialog;

    public SortDialogClickListener(SortDialogState sortDialogState, AlertDialog alertDialog, int actionIndex) {
        this.action = actionIndex;
        this.sortDialog = sortDialogState;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {

        SortDialogState dialogOption;
        int checkedRadioButtonId;

        switch (this.action) {
            case 0:
                dialogOption = this.sortDialog;
                checkedRadioButtonId = dialogOption.sortGroup.getCheckedRadioButtonId();
                // Codes: newest 0, oldest 1, name A–Z 2, name Z–A 3, type A–Z 4, type Z–A 5,
                // largest 6, smallest 7. Any unmatched id, including the -1 RadioGroup returns
                // when nothing is checked, leaves sortOrder unchanged.
                switch (checkedRadioButtonId) {
                    case R.id.rad_sort_largest_first:
                        dialogOption.sortOrder = 6;
                        break;
                    case R.id.rad_sort_name_a_z:
                        dialogOption.sortOrder = 2;
                        break;
                    case R.id.rad_sort_name_z_a:
                        dialogOption.sortOrder = 3;
                        break;
                    case R.id.rad_sort_newest_first:
                        dialogOption.sortOrder = 0;
                        break;
                    case R.id.rad_sort_oldest_first:
                        dialogOption.sortOrder = 1;
                        break;
                    case R.id.rad_sort_smallest_first:
                        dialogOption.sortOrder = 7;
                        break;
                    case R.id.rad_sort_type_a_z:
                        dialogOption.sortOrder = 4;
                        break;
                    case R.id.rad_sort_type_z_a:
                        dialogOption.sortOrder = 5;
                        break;
                    default:
                        break;
                }
                this.dialog.dismiss();
                MultiRoleHelper multiRoleHelper = dialogOption.listener;
                // With no listener set, the click only closes the dialog.
                if (multiRoleHelper != null)
                    multiRoleHelper.handleDialogClick(0);
                break;
            case 1:
                this.dialog.dismiss();
                MultiRoleHelper multiRoleHelper2 = this.sortDialog.listener;
                if (multiRoleHelper2 != null) multiRoleHelper2.handleDialogClick(1);
                break;
            // Covers every action other than 0 and 1.
            default:
                this.dialog.dismiss();
                MultiRoleHelper multiRoleHelper3 = this.sortDialog.listener;
                if (multiRoleHelper3 != null) multiRoleHelper3.handleDialogClick(2);
                break;
        }
    }
}
