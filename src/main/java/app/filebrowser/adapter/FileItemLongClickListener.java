/*
 * Handles long presses in the two file lists: type 0 for the remote list and other types for the
 * local list. The first long press turns on that list's selection mode and flips the pressed
 * item's mark. Once the mode is on, a long press changes nothing. Returning true consumes the
 * event, so the press is not also delivered as an ordinary item click.
 */
package app.filebrowser.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.data.MyFile;

import app.files.FileItem;

public final class FileItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    public final int type;
    public final Activity_client2 activity;

    public FileItemLongClickListener(Activity_client2 activity, int type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        switch (type)
        {
            case 0:
            {
                Activity_client2 activity = this.activity;
                if (!activity.bRemoteSelectionMode)
                {
                    activity.bRemoteSelectionMode = true;
                    MyFile item = activity.lvRemoteFileList.get(position);
                    item.selected = !item.selected;
                    activity.lvRemoteFileList.set(position, item);
                    activity.highlightRemoteRow(position);
                }
                break;
            }
            default:
            {
                Activity_client2 activity = this.activity;
                if (!activity.bLocalSelectionMode)
                {
                    activity.bLocalSelectionMode = true;
                    FileItem item = activity.app.items.get(position);
                    item.selected = !item.selected;
                    activity.app.items.set(position, item);
                    activity.highlightLocalRow(position);
                }
                break;
            }
        }
        return true;
    }
}
