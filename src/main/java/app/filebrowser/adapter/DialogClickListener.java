/*
 * Handles the two buttons of the dialog held in SelectDialogHolder. Type 0 records both radio
 * choices in the holder and reports index 0, and any other type just reports index 1. Both dismiss
 * the dialog before calling listener.handleDialogClick.
 */
package app.filebrowser.adapter;

import android.view.View;

import com.norritec.ftpclient.R;

public final class DialogClickListener implements View.OnClickListener
{
    public final int type;
    public final SelectDialogHolder holder;

    public DialogClickListener(SelectDialogHolder holder, int type)
    {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        switch (type)
        {
            case 0:
            {
                SelectDialogHolder d = this.holder;
                int i = d.ftpGroup.getCheckedRadioButtonId();
                // -1 means neither radio button matched, 1 means select all and 2 means select
                // none. Both values are written before the callback, so the listener can read
                // them.
                d.ftpSelection = -1;
                if (i == R.id.rad_ftp_sel_all)
                {
                    d.ftpSelection = 1;
                }
                else if (i == R.id.rad_ftp_sel_none)
                {
                    d.ftpSelection = 2;
                }
                i = d.localGroup.getCheckedRadioButtonId();
                d.localSelection = -1;
                if (i == R.id.rad_local_sel_all)
                {
                    d.localSelection = 1;
                }
                else if (i == R.id.rad_local_sel_none)
                {
                    d.localSelection = 2;
                }
                d.dialog.dismiss();
                d.listener.handleDialogClick(0);
                break;
            }
            default:
                SelectDialogHolder d = this.holder;
                d.dialog.dismiss();
                d.listener.handleDialogClick(1);
                break;
        }
    }
}
