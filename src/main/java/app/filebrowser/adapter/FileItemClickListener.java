/*
 * Handles taps in the two file lists of Activity_client2. Type 0 serves the remote list: in
 * selection mode a tap flips the entry's mark, otherwise a folder tap extends lastPath and reloads
 * the listing. Other types serve the local document list: a tap flips the mark in selection mode,
 * a folder tap records the current location in localFolderUriHistory and opens the folder, and a
 * file tap offers a chooser to view the document when a query still finds it.
 */
package app.filebrowser.adapter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.data.MyFile;

import app.files.FileItem;
import k0.a_2;

public final class FileItemClickListener implements AdapterView.OnItemClickListener
{
    public final int type;
    public final Activity_client2 activity;

    public FileItemClickListener(Activity_client2 activity, int type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        switch (type)
        {
            case 0:
            {
                Activity_client2 activity = this.activity;
                MyFile item = activity.lvRemoteFileList.get(position);
                if (activity.bRemoteSelectionMode)
                {
                    // selected is the remote selection mark: CopyTask copies only entries with
                    // selected true.
                    item.selected = !item.selected;
                    activity.lvRemoteFileList.set(position, item);
                    activity.highlightRemoteRow(position);
                }
                else if (item.isDirectory)
                {
                    String currentPath = activity.lastPath.a;
                    String folderName = item.name;
                    String newPath;
                    // Joining rules: "" + "pub" gives "/pub", and "/home" + "pub" gives
                    // "/home/pub". A path already ending in "/" gets the name alone.
                    if (currentPath.length() == 0)
                    {
                        newPath = "/" + folderName;
                    }
                    else if (currentPath.substring(currentPath.length() - 1).compareTo("/") == 0)
                    {
                        newPath = currentPath + folderName;
                    }
                    else
                    {
                        newPath = currentPath + "/" + folderName;
                    }
                    // The joined path is stored before the label update and the remote refresh
                    // that follow.
                    activity.lastPath.a = newPath;
                    activity.updateRemotePathLabel();
                    activity.refreshRemote();
                }
                break;
            }
            default:
            {
                Activity_client2 activity = this.activity;
                FileItem item = activity.app.items.get(position);
                if (activity.bLocalSelectionMode)
                {
                    // selected is the local selection mark, since copyCloudEntry copies only items
                    // with selected true. folder marks a directory.
                    item.selected = !item.selected;
                    activity.app.items.set(position, item);
                    activity.highlightLocalRow(position);
                }
                else if (item.folder)
                {
                    Activity_client2 context = activity.self;
                    // The current location goes to the front of the history (index 0) before
                    // localPathUri moves to the tapped folder.
                    a_2 parentRef = a_2.o(context, activity.localPathUri);
                    activity.localFolderUriHistory.add(0, (Uri) parentRef.i);
                    activity.localPathUri = item.uri;
                    activity.refreshLocal();
                }
                else
                {
                    Activity_client2 context = activity.self;
                    Uri uri = item.uri;
                    String filename = item.name;
                    int dotIndex = filename.lastIndexOf(".");
                    // The extension is the text after the last dot, lowercased: "Report.PDF" gives
                    // "pdf". A name with no dot gives an empty extension.
                    String ext = dotIndex == -1 ? "" : filename.substring(dotIndex + 1);
                    String ext2 = ext.toLowerCase();
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext2);
                    ContentResolver resolver = context.getContentResolver();
                    boolean exists = false;
                    Cursor cursor = null;
                    try
                    {
                        // Querying for document_id checks that the document still exists. A failed
                        // query or an empty cursor leaves exists false, and nothing opens.
                        cursor = resolver.query(uri, new String[]{"document_id"}, null, null, null);
                        exists = cursor.getCount() > 0;
                    }
                    catch (Exception e)
                    {
                        Log.w("DocumentFile", "Failed query: " + e);
                    }
                    finally
                    {
                        c0_2.closeQuietly(cursor);
                    }
                    if (exists)
                    {
                        String userTag = "Share Document";
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, mime);
                        // The viewer may read the document URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try
                        {
                            // A failure to start the chooser is only printed.
                            context.startActivity(Intent.createChooser(intent, userTag));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }
}
