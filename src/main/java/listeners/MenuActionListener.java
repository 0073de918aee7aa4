package listeners;

import app.filebrowser.adapter.CopyTask;
import app.filemanager.FileItem;

import dialog.DialogCallback;

import com.norritec.fm.fileManager_activity;
import com.norritec.ftp.act_site.Activity_site_edit;

import utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Several small listeners merged into one class; kind picks the role. Kind 1 answers the
 * delete-all question of fileManager_activity (onActionSelected). Kind 4 holds the main
 * screen's FTP or SFTP client in client. Kind 5 is kept by the FTP client (g8.e_2.B). Kinds 7 and
 * 8 are the download and upload progress of a CopyTask: each chunk's byte count is added to the
 * task's FileStats.bytesDone. Kind 9 answers the site editor's save question on Back.
 */
public final class MenuActionListener implements DialogCallback {
    public final int kind;
    public Object owner;
    /**
     * Kind 4: the SftpClient in use (SftpClientImpl or MultiRoleHelper kind 23), null before the
     * first connect.
     */
    public Object client;

    public MenuActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public MenuActionListener(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Bytes just moved by a transfer.
     */
    public void onProgress(int bytes) {
        switch (kind) {
            case 7:
            case 8: {
                CopyTask task = (CopyTask) owner;
                if (task.progress != null) {
                    task.progress.bytesDone += bytes;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A button of the dialog this listener was given to.
     */
    @Override
    public void handleDialogClick(int which) {
        switch (kind) {
            case 9: {
                // Activity_site_edit's "save this site?" on Back: yes (0) saves as Done does, no (1)
                // closes the editor with a cancel.
                Activity_site_edit editor = (Activity_site_edit) owner;
                if (which == 0) {
                    editor.saveSite();
                } else if (which == 1) {
                    editor.finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * An option chosen in a choice dialog.
     */
    public void onActionSelected(int which) {
        switch (kind) {
            case 1: {
                // fileManager_activity's delete-all question: Yes (0) deletes the files listed
                if (which == 0) {
                    fileManager_activity fm = (fileManager_activity) owner;
                    for (FileItem item : fm.fileList) {
                        if (!item.isDirectory) {
                            new File(fm.currentPath + "/" + item.name).delete();
                        }
                    }
                    ArrayList<String> exclude = new ArrayList<>();
                    exclude.add("config.txt");
                    AppUtils.loadFileList(fm.currentPath, fm.filterPattern, exclude, fm.fileList);
                    fm.OnAscendToggleBtn_Click(null);
                }
                break;
            }
            default:
                break;
        }
    }
}
