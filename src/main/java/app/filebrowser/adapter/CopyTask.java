/*
 * Copies marked entries between the remote session and the device's document storage on a
 * background thread, in the direction chosen by the constructor's type. Type 0 downloads remote
 * MyFile entries into a document folder, and any other type uploads FileItem documents to a remote
 * directory. onPreExecute shows the bar and records the start time. doInBackground connects, then
 * passes each top-level entry to copyEntry or copyCloudEntry, which recurse into folders and add
 * to the shared FileStats. A failure is reported to handler by an arg1 code and sets cancelled, so
 * onPostExecute sends its completion message only after a clean run.
 */
package app.filebrowser.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;

import java.util.ArrayList;

import app.files.FileItem;
import app.files.FileStats;
import ftp.sftp.FtpException;
import ftp.sftp.SftpClient;
import k0.a_2;
import listeners.MenuActionListener;

public final class CopyTask extends AsyncTask
{
    /**
     * Holds the remote client in its client field. Each remote call here casts it to SftpClient
     * and skips the call when it is null.
     */
    public MenuActionListener session;
    /**
     * Only its a field is read, and that value is copied into a fresh instance before connect.
     */
    public com.android.billingclient.api.a_2 pathState;
    public FTPSetting setting;
    /**
     * The top-level entries: MyFile items for type 0 and FileItem items for other types, cast one
     * by one in doInBackground.
     */
    public ArrayList files;
    public Object target; // String for cloud->remote; k0.a_2 for remote->local
    public Activity_client2 activity;
    public ProgressBar progressBar;
    public Handler handler;
    /**
     * Replaced by a new FileStats after each successful connect. The copy methods update it per
     * file, and onPostExecute sends it as msg.obj.
     */
    public FileStats progress;
    /**
     * Set when the login or a top-level entry fails. It stops onPostExecute from sending its
     * success message.
     */
    public boolean cancelled;
    /**
     * startMillis is set in onPreExecute. elapsedMillis is the difference computed in
     * onPostExecute and is only logged.
     */
    public long startMillis;
    public long elapsedMillis;
    /**
     * 0 selects the download direction and any other value the upload direction. Every callback
     * switches on it.
     */
    public final int taskType;

    public CopyTask(int type)
    {
        super();
        taskType = type;
    }

    /**
     * Returns 0 when the entry was copied or skipped, and -1 on failure. selected is the selection
     * mark; an unmarked entry is skipped.
     */
    public int copyEntry(MyFile sourceFile, a_2 targetDir)
    {
        if (sourceFile.isDirectory)
        {
            if (!sourceFile.selected)
            {
                return 0;
            }
            // Makes a folder of the same name under the target, using DocumentsContract's
            // directory MIME type. An exception leaves createdDocUri null, so innerTarget stays
            // null and the method reaches the final return -1 without listing the remote folder.
            a_2 innerTarget;
            {
                String n = sourceFile.name;
                Uri parentUri = (Uri) targetDir.i;
                Context ctx = ((Activity) targetDir.h);
                Uri createdDocUri = null;
                try
                {
                    createdDocUri = DocumentsContract.createDocument(ctx.getContentResolver(), parentUri, "vnd.android.document/directory", n);
                }
                catch (Exception e)
                {

                }
                a_2 r = null;
                if (createdDocUri != null)
                {
                    r = new a_2(22, ctx, createdDocUri);
                }
                innerTarget = r;
            }
            if (innerTarget != null)
            {
                // The remote path is parent + "/" + entry: path "/pub" and name "docs" give
                // "/pub/docs".
                String nestedPath = sourceFile.path + "/" + sourceFile.name;
                ArrayList<MyFile> subFiles = new ArrayList<>();
                try
                {
                    SftpClient client = (SftpClient) session.client;
                    if (client != null)
                    {
                        // A listing failure returns -1; the folder just created stays.
                        subFiles = client.listFiles(nestedPath);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return -1;
                }
                // Mark all sub-items so copyEntry processes them
                for (int k = 0; k < subFiles.size(); k++)
                {
                    MyFile sf = subFiles.get(k);
                    sf.selected = true;
                    subFiles.set(k, sf);
                }
                for (MyFile sf : subFiles)
                {
                    // Each child recurses with the new folder as its target. The loop goes on
                    // whatever a child returns, and the folder itself then returns 0.
                    copyEntry(sf, innerTarget);
                }
                return 0;
            }
        }
        else // file
        {
            if (!sourceFile.selected)
            {
                return 0;
            }
            // fileSize takes the size and is added to totalSize on success. bytesDone restarts
            // at 0 for each file.
            progress.fileSize = sourceFile.size;
            progress.fileName = sourceFile.name;
            progress.bytesDone = 0;
            String remotePath = sourceFile.path + "/" + sourceFile.name;
            try
            {
                String fileName = sourceFile.name;
                Uri targetUri = targetDir.y();
                MenuActionListener cb = new MenuActionListener(7, this);
                SftpClient client = (SftpClient) session.client;
                // A null client or a false result from download falls through to the final return
                // -1. The counters advance only on success.
                if (client != null && client.download(activity, remotePath, fileName, targetUri, cb))
                {
                    // Example: two files of 100 and 250 bytes leave totalFiles 2 and totalSize
                    // 350.
                    progress.totalFiles++;
                    progress.totalSize += progress.fileSize;
                    Log.d("ziprecovery", "downloadFile: count=" + progress.totalFiles);
                    Log.d("ziprecovery", "downloadFile: filename=" + progress.fileName);
                    return 0;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return -1;
            }
        }
        // Reached when the subfolder could not be created or the download did not succeed.
        return -1;
    }

    public int copyCloudEntry(FileItem cloudItem, MyFile localDir)
    {
        // selected is the selection mark, and unmarked items return 0 without work. Returns 0 on
        // success or skip, and -1 on failure.
        if (cloudItem.folder)
        {
            if (!cloudItem.selected)
            {
                return 0;
            }
            // The remote folder is created first, as childName under localDir.path. Any failure is
            // wrapped as FtpException and caught below, and the method returns -1 before any child
            // is touched.
            try
            {
                String parentName = localDir.path;
                String childName = cloudItem.name;
                SftpClient client = (SftpClient) session.client;
                if (client != null)
                {
                    try
                    {
                        client.createDirectory(parentName, childName);
                    }
                    catch (Exception cause)
                    {
                        throw new FtpException("Error", cause);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return -1;
            }

            // The document folder's children are listed from its URI and all marked, so the
            // recursion copies each one.
            ArrayList<FileItem> subItems = com.bumptech.glide.d_2.listDocuments(activity, cloudItem.uri);
            for (int k = 0; k < subItems.size(); k++)
            {
                FileItem s = subItems.get(k);
                s.selected = true;
                subItems.set(k, s);
            }
            for (FileItem s : subItems)
            {
                // Each child gets a MyFile whose path is the new remote folder. For example,
                // localDir.path "/pub" and folder "docs" give "/pub/docs". The folder returns 0 at
                // the end whatever its children return.
                MyFile child = new MyFile(s.folder, s.name, localDir.path + "/" + cloudItem.name, s.size, s.modified, true);
                copyCloudEntry(s, child);
            }
        }
        else
        {
            if (!cloudItem.selected)
            {
                return 0;
            }
            progress.fileSize = cloudItem.size;
            progress.fileName = cloudItem.name;
            progress.bytesDone = 0;
            // The upload destination is the directory carried in localDir.path, not a path that
            // includes the file name.
            String remoteTarget = localDir.path;
            try
            {
                Uri cloudUri = cloudItem.uri;
                MenuActionListener cb = new MenuActionListener(8, this);
                SftpClient client = (SftpClient) session.client;
                if (client == null || !client.upload(activity, cloudUri, remoteTarget, cb))
                {
                    return -1;
                }
                progress.totalFiles++;
                progress.totalSize += progress.fileSize;
                return 0;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return -1;
            }
        }
        return 0;
    }

    @Override
    public final Object doInBackground(Object[] objects)
    {
        // Both branches connect, then loop over the entries. They differ in the entry type, the
        // copy method and the failure code: -3 when a download entry fails and -2 when an upload
        // entry fails.
        switch (taskType)
        {
            case 0:
            {
                String[] params = (String[]) objects;
                boolean isLoggedIn = false;
                String firstParam = params[0];
                try
                {
                    MenuActionListener holder = session;
                    FTPSetting ftpSetting = setting;
                    com.android.billingclient.api.a_2 source = pathState;
                    // connect gets its own a_2 instance, so anything it assigns there leaves
                    // pathState unchanged.
                    com.android.billingclient.api.a_2 copy = new com.android.billingclient.api.a_2();
                    copy.a = new String(source.a);
                    SftpClient client = (SftpClient) holder.client;
                    if (client != null)
                    {
                        isLoggedIn = client.connect(ftpSetting, copy);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                Handler state = handler;
                if (isLoggedIn)
                {
                    // Fresh counters for each run, so the totals in the completion message cover
                    // only this execution.
                    progress = new FileStats();

                    for (Object f : files)
                    {
                        // The first top-level failure stops the loop. Entries already copied stay
                        // where they are.
                        if (copyEntry((MyFile) f, (a_2) target) == -1)
                        {
                            Message msg = new Message();
                            msg.arg1 = -3;
                            state.sendMessage(msg);
                            cancelled = true;
                            return null;
                        }
                    }
                }
                else
                {
                    Message msg = new Message();
                    // -1 means there was no client, or connect returned false or threw. cancelled
                    // keeps onPostExecute from sending 1002 as well.
                    msg.arg1 = -1;
                    state.sendMessage(msg);
                    cancelled = true;
                }
                return null;
            }
            default:
            {
                String[] params = (String[]) objects;
                boolean isLoggedIn = false;
                String firstParam = params[0];
                try
                {
                    MenuActionListener holder = session;
                    FTPSetting ftpSetting = setting;
                    com.android.billingclient.api.a_2 source = pathState;
                    com.android.billingclient.api.a_2 copy = new com.android.billingclient.api.a_2();
                    copy.a = new String(source.a);
                    SftpClient client = (SftpClient) holder.client;
                    if (client != null)
                    {
                        isLoggedIn = client.connect(ftpSetting, copy);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                Handler state = handler;
                if (isLoggedIn)
                {
                    progress = new FileStats();

                    for (Object entry : files)
                    {
                        FileItem f = (FileItem) entry;
                        // Each top-level FileItem is wrapped in a MyFile whose path is target, the
                        // remote destination directory. copyCloudEntry reads that path as its
                        // parent or upload directory.
                        if (copyCloudEntry(f, new MyFile(f.folder, f.name, (String) target, f.size, f.modified, true)) == -1)
                        {
                            Message msg = new Message();
                            msg.arg1 = -2;
                            state.sendMessage(msg);
                            cancelled = true;
                            return null;
                        }
                    }
                }
                else
                {
                    Message msg = new Message();
                    msg.arg1 = -1;
                    state.sendMessage(msg);
                    cancelled = true;
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object)
    {
        // Hides the bar and measures the run time. The handler gets 1002 for type 0 or 1003 for
        // other types, with progress attached, only when a handler is set and no failure set
        // cancelled.
        switch (taskType)
        {
            case 0:
            {
                progressBar.setVisibility(View.INVISIBLE);
                elapsedMillis = System.currentTimeMillis() - startMillis;
                Log.v("ziprecovery", "=== copy cloud file = " + elapsedMillis + " ms");
                Handler state = handler;
                if (state != null && !cancelled)
                {
                    Message msg = new Message();
                    msg.arg1 = 1002;
                    msg.obj = progress;
                    state.sendMessage(msg);
                }
                break;
            }
            default:
            {
                progressBar.setVisibility(View.INVISIBLE);
                elapsedMillis = System.currentTimeMillis() - startMillis;
                Log.v("ziprecovery", "=== copy cloud file = " + elapsedMillis + " ms");
                Handler state = handler;
                if (state != null && !cancelled)
                {
                    Message msg = new Message();
                    msg.arg1 = 1003;
                    msg.obj = progress;
                    state.sendMessage(msg);
                }
                break;
            }
        }
    }

    @Override
    public final void onPreExecute()
    {
        switch (taskType)
        {
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                startMillis = System.currentTimeMillis();
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                startMillis = System.currentTimeMillis();
                break;
        }
    }

    @Override
    public final void onProgressUpdate(Object[] object)
    {
        switch (taskType)
        {
            case 0:
                Integer[] object1 = (Integer[]) object;
                break;
            default:
                Integer[] object2 = (Integer[]) object;
                break;
        }
    }
}
