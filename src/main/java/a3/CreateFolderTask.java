package a3;

import app.filebrowser.adapter.FtpUiRunnable;

import com.norritec.ftp.act_sftp.Activity_client2;

import ftp.sftp.SftpClient;

/**
 * Kind 5: makes the folder folderName in the remote folder shown, off the UI thread, then lists
 * that folder again so the new folder shows.
 */
public final class CreateFolderTask implements Runnable {
    public final Activity_client2 activity;
    public final String folderName;

    public CreateFolderTask(int kind, Activity_client2 activity, String folderName) {
        this.activity = activity;
        this.folderName = folderName;
    }

    @Override
    public final void run() {
        Activity_client2 activity = this.activity;
        try {
            SftpClient client = (SftpClient) activity.session.client;
            client.createDirectory(activity.lastPath.a, folderName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new FtpUiRunnable(activity, 0).run();
    }
}
