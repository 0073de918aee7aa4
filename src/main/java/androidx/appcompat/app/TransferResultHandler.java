package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftpclient.R;

import app.files.FileStats;

/**
 * A handler on the main thread. With an Activity_client2 it takes the results of the transfers
 * (CopyTask): arg1 -1 the login failed, -2 an upload entry failed, -3 a download entry failed,
 * 1002 a download ended and 1003 an upload ended, obj then holding the FileStats totals.
 */
public final class TransferResultHandler extends Handler
{
    public final Object owner;

    public TransferResultHandler(Activity_client2 activity)
    {
        super(Looper.getMainLooper());
        owner = activity;
    }

    /** With an Activity_inapp it only belongs to that screen; it takes no messages. */
    public TransferResultHandler(Activity_inapp activity)
    {
        super(Looper.getMainLooper());
        owner = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (owner instanceof Activity_client2)
        {
            Activity_client2 activity = (Activity_client2) owner;
            activity.progressBar_transfer.setVisibility(View.INVISIBLE);
            String title = activity.getString(R.string.MESSAGE);
            switch (msg.arg1)
            {
                case -1:
                    com.bumptech.glide.c_2.showMessage(activity, title, activity.getString(R.string.fail_to_connect_ftp_server));
                    break;
                case -2:
                    com.bumptech.glide.c_2.showMessage(activity, title, activity.getString(R.string.upload_failed));
                    break;
                case -3:
                    com.bumptech.glide.c_2.showMessage(activity, title, activity.getString(R.string.download_failed));
                    break;
                case 1002:
                    activity.refreshLocal();
                    if (msg.obj != null)
                    {
                        com.bumptech.glide.c_2.showMessage(activity, title, ((FileStats) msg.obj).describe(activity));
                    }
                    break;
                case 1003:
                    activity.refreshRemote();
                    if (msg.obj != null)
                    {
                        com.bumptech.glide.c_2.showMessage(activity, title, ((FileStats) msg.obj).describe(activity));
                    }
                    break;
            }
        }
    }
}
