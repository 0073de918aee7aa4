package app.filebrowser.adapter;

import android.view.View;
import android.widget.Toast;

import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.data.MyFile;
import com.norritec.ftpclient.R;

import java.util.ArrayList;

import app.ftp.helpers.MultiRoleHelper;
import ftp.sftp.SftpClient;
import ftp.sftp.SftpClientImpl;
import session.MenuActionListener;

/**
 * One runnable per step, picked by type. Types 0, 4, 5 and 6 do client or file work, then post a
 * view-only type through runOnUiThread: 0 posts 7 or 8, 4 posts 9, 5 posts 10, 6 posts 1, 2 or 3.
 * Any type not listed, including 10, refreshes the local list.
 */
public final class FtpUiRunnable implements Runnable
{
    public final int type;
    public final Activity_client2 activity;

    public FtpUiRunnable(Activity_client2 activity, int type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Activity_client2 activity = this.activity;
        switch (type)
        {
            case 0:
            {
                try
                {
                    // With no client, an empty list is published and type 7 still reports a
                    // listing.
                    MenuActionListener holder = activity.connectionHolder;
                    String path = activity.pathState.a;
                    ArrayList list = new ArrayList<>();
                    SftpClient client = (SftpClient) holder.client;
                    if (client != null)
                    {
                        list = client.listFiles(path);
                    }
                    // remoteFiles is assigned before sortFiles runs on that same list object. Type
                    // 7 hands exactly this object to the adapter.
                    activity.remoteFiles = list;
                    MyFile.sortFiles(activity.sortOrder, list);
                    activity.runOnUiThread(new FtpUiRunnable(activity, 7));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Reached when listFiles throws. remoteFiles keeps its previous contents.
                    activity.runOnUiThread(new FtpUiRunnable(activity, 8));
                }
                break;
            }
            case 1:
            {
                Toast.makeText(activity, activity.getString(R.string.list_directory), Toast.LENGTH_SHORT).show();
                activity.remoteProgressBar.setVisibility(View.INVISIBLE);
                activity.updateRemotePathLabel();
                // Types 1 and 7 differ only in the path label update here.
                activity.remoteAdapter.items = activity.remoteFiles;
                activity.remoteAdapter.notifyDataSetChanged();
                break;
            }
            case 2:
            {
                // Type 2 means connect returned false. Type 3 means connect or the first listing
                // threw. Both show the same message.
                Toast.makeText(activity, activity.getString(R.string.fail_to_connect_ftp_server), Toast.LENGTH_SHORT).show();
                activity.remoteProgressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 3:
            {
                Toast.makeText(activity, activity.getString(R.string.fail_to_connect_ftp_server), Toast.LENGTH_SHORT).show();
                activity.remoteProgressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 4:
            {
                try
                {
                    SftpClient client = (SftpClient) activity.connectionHolder.client;
                    if (client != null)
                    {
                        client.disconnect();
                    }
                    // Type 9 is posted only after a disconnect that did not throw. Otherwise the
                    // remote list stays on screen.
                    activity.runOnUiThread(new FtpUiRunnable(activity, 9));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
            case 5:
            {
                activity.app.items = com.bumptech.glide.d_2.M(activity.self, activity.localPathUri);
                activity.app.sortItems(activity.sortOrder);
                activity.runOnUiThread(new FtpUiRunnable(activity, 10));
                break;
            }
            case 6:
            {
                boolean success = false;
                try
                {
                    MenuActionListener holder = activity.connectionHolder;
                    SftpClient client = (SftpClient) holder.client;
                    // Both branches end with a new client of the kind useSftp selects. An existing
                    // client is disconnected first, so a reconnect never reuses the old instance.
                    if (client == null)
                    {
                        if (activity.currentSetting.useSftp)
                        {
                            holder.client = new SftpClientImpl();
                        }
                        else
                        {
                            holder.client = new MultiRoleHelper(23);
                        }
                    }
                    else
                    {
                        if (client != null)
                        {
                            client.disconnect();
                        }
                        if (activity.currentSetting.useSftp)
                        {
                            activity.connectionHolder.client = new SftpClientImpl();
                        }
                        else
                        {
                            activity.connectionHolder.client = new MultiRoleHelper(23);
                        }
                    }
                    SftpClient connected = (SftpClient) activity.connectionHolder.client;
                    if (connected != null)
                    {
                        // success stays false if the new client is null. A throw here leads to
                        // type 3, not type 2.
                        success = connected.connect(activity.currentSetting, activity.pathState);
                    }
                    if (success)
                    {
                        String path = activity.pathState.a;
                        ArrayList list = new ArrayList<>();
                        SftpClient lister = (SftpClient) activity.connectionHolder.client;
                        if (lister != null)
                        {
                            list = lister.listFiles(path);
                        }
                        activity.remoteFiles = list;
                        MyFile.sortFiles(activity.sortOrder, list);
                        activity.runOnUiThread(new FtpUiRunnable(activity, 1));
                    }
                    else
                    {
                        activity.runOnUiThread(new FtpUiRunnable(activity, 2));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    activity.runOnUiThread(new FtpUiRunnable(activity, 3));
                }
                break;
            }
            case 7:
            {
                Toast.makeText(activity, activity.getString(R.string.list_directory), Toast.LENGTH_SHORT).show();
                activity.remoteProgressBar.setVisibility(View.INVISIBLE);
                activity.remoteAdapter.items = activity.remoteFiles;
                activity.remoteAdapter.notifyDataSetChanged();
                break;
            }
            case 8:
            {
                Toast.makeText(activity, activity.getString(R.string.fail_to_connect_ftp_server), Toast.LENGTH_SHORT).show();
                activity.remoteProgressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 9:
            {
                // Clears in place without reassigning adapter items. This empties the view because
                // types 1 and 7 gave the adapter this same list object.
                activity.remoteFiles.clear();
                activity.remoteAdapter.notifyDataSetChanged();
                break;
            }
            default:
            {
                activity.localProgressBar.setVisibility(View.INVISIBLE);
                activity.localAdapter.items = activity.app.items;
                activity.localAdapter.notifyDataSetChanged();
                activity.updateLocalPathLabel();
                break;
            }
        }
    }
}
