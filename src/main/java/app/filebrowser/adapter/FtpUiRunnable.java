/*
 * One Runnable class performs many steps for Activity_client2, chosen by type. Work steps do
 * remote or document work and then post a display step with runOnUiThread. Type 6 replaces the
 * client, connects, lists lastPath and posts 1, 2 or 3. Type 0 relists lastPath and posts 7 or 8.
 * Type 4 disconnects and posts 9 to empty the remote list. Type 5 lists the local folder and posts
 * the default step. The display steps hide progress bars, show toasts and hand the lists to the
 * adapters.
 */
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
import listeners.MenuActionListener;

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
                    MenuActionListener holder = activity.session;
                    String path = activity.lastPath.a;
                    ArrayList list = new ArrayList<>();
                    SftpClient client = (SftpClient) holder.client;
                    if (client != null)
                    {
                        list = client.listFiles(path);
                    }
                    // lvRemoteFileList is assigned before sortFiles runs on that same list object.
                    // Type 7 hands exactly this object to the adapter.
                    activity.lvRemoteFileList = list;
                    MyFile.sortFiles(activity.sortOrder, list);
                    activity.runOnUiThread(new FtpUiRunnable(activity, 7));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Reached when listFiles throws. lvRemoteFileList keeps its previous contents.
                    activity.runOnUiThread(new FtpUiRunnable(activity, 8));
                }
                break;
            }
            case 1:
            {
                // Case 1 follows a fresh connect, so unlike case 7 it also refreshes the remote
                // path label.
                Toast.makeText(activity, activity.getString(R.string.list_directory), Toast.LENGTH_SHORT).show();
                activity.progressBar_remote.setVisibility(View.INVISIBLE);
                activity.updateRemotePathLabel();
                activity.lvFtpAdapter.items = activity.lvRemoteFileList;
                activity.lvFtpAdapter.notifyDataSetChanged();
                break;
            }
            case 2:
            {
                // Case 2 follows a connect that returned false, and case 3 a thrown exception.
                // Both show the same message.
                Toast.makeText(activity, activity.getString(R.string.fail_to_connect_ftp_server), Toast.LENGTH_SHORT).show();
                activity.progressBar_remote.setVisibility(View.INVISIBLE);
                break;
            }
            case 3:
            {
                Toast.makeText(activity, activity.getString(R.string.fail_to_connect_ftp_server), Toast.LENGTH_SHORT).show();
                activity.progressBar_remote.setVisibility(View.INVISIBLE);
                break;
            }
            case 4:
            {
                try
                {
                    SftpClient client = (SftpClient) activity.session.client;
                    if (client != null)
                    {
                        // If disconnect throws, step 9 is not posted and the remote list keeps its
                        // entries.
                        client.disconnect();
                    }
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
                // items is replaced and sorted before the default display step hands it to
                // lvLocalAdapter.
                activity.app.items = com.bumptech.glide.d_2.listDocuments(activity.self, activity.localPathUri);
                activity.app.sort(activity.sortOrder);
                activity.runOnUiThread(new FtpUiRunnable(activity, 10));
                break;
            }
            case 6:
            {
                boolean success = false;
                try
                {
                    MenuActionListener holder = activity.session;
                    SftpClient client = (SftpClient) holder.client;
                    // The client is replaced on every connect. An existing one is disconnected
                    // first, and the new kind follows ftpSetting.useSftp, so a changed setting
                    // takes effect at the next connect.
                    if (client == null)
                    {
                        if (activity.ftpSetting.useSftp)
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
                        if (activity.ftpSetting.useSftp)
                        {
                            activity.session.client = new SftpClientImpl();
                        }
                        else
                        {
                            activity.session.client = new MultiRoleHelper(23);
                        }
                    }
                    SftpClient connected = (SftpClient) activity.session.client;
                    if (connected != null)
                    {
                        // connect receives the activity's own lastPath instance, unlike CopyTask's
                        // copy, so anything it assigns there is the path listed next.
                        success = connected.connect(activity.ftpSetting, activity.lastPath);
                    }
                    if (success)
                    {
                        String path = activity.lastPath.a;
                        ArrayList list = new ArrayList<>();
                        SftpClient lister = (SftpClient) activity.session.client;
                        if (lister != null)
                        {
                            list = lister.listFiles(path);
                        }
                        activity.lvRemoteFileList = list;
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
                activity.progressBar_remote.setVisibility(View.INVISIBLE);
                activity.lvFtpAdapter.items = activity.lvRemoteFileList;
                activity.lvFtpAdapter.notifyDataSetChanged();
                break;
            }
            case 8:
            {
                Toast.makeText(activity, activity.getString(R.string.fail_to_connect_ftp_server), Toast.LENGTH_SHORT).show();
                activity.progressBar_remote.setVisibility(View.INVISIBLE);
                break;
            }
            case 9:
            {
                // Clears the list object that case 1 or 7 last gave the adapter, so the view
                // empties on notify.
                activity.lvRemoteFileList.clear();
                activity.lvFtpAdapter.notifyDataSetChanged();
                break;
            }
            default:
            {
                activity.progressBar_local.setVisibility(View.INVISIBLE);
                activity.lvLocalAdapter.items = activity.app.items;
                activity.lvLocalAdapter.notifyDataSetChanged();
                activity.updateLocalPathLabel();
                break;
            }
        }
    }
}
