/*
 * Implements SftpClient over JSch. connect opens a password session and an sftp channel and stores
 * both in fields, and every other operation reads them. Listing, mkdir, upload and download all
 * run over that channel. Each step appends a line to the shared log builder. Caught failures are
 * logged and rethrown as FtpException wrapping the cause.
 */
package ftp.sftp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import androidx.appcompat.app.t0_2;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;

import listeners.MenuActionListener;

public final class SftpClientImpl implements SftpClient {
    /**
     * Null until connect assigns it; isConnected requires it to be non-null and connected.
     */
    public Session session;

    /**
     * Opened by connect. listFiles uses it without a null check, so calling it before connect
     * raises a NullPointerException, which is caught and wrapped in FtpException.
     */
    public ChannelSftp channel;

    /**
     * Shared progress log, emptied by clearLog and by a successful disconnect.
     */
    public final StringBuilder log = new StringBuilder();

    @Override
    public void disconnect() throws FtpException {
        try {


            // The channel is closed before the session it was opened on; each close is skipped
            // when its field is still null.
            if (channel != null) {
                channel.disconnect();
                log.append("SFTP channel disconnected.\n");
            }
            if (session != null) {
                session.disconnect();
                log.append("Session disconnected.\n");
            }

            // This wipes the log, including the lines just appended, so getLog returns an empty
            // string after a successful disconnect. Only a failure leaves a message behind.
            log.setLength(0);

        } catch (Exception e) {
            log.append("Disconnect failed: ").append(e.getMessage()).append("\n");
            throw new FtpException("Failed to disconnect", e);
        }
    }

    @Override
    public String getLog() {
        return log.toString();
    }

    @Override
    public ArrayList listFiles(String path) throws FtpException {
        ArrayList files = new ArrayList();
        try {
            // An empty path maps to the root, so "" becomes "/" while "/home" is kept as is.
            String dir = path.length() == 0 ? "/" : path;
            // Besides listing, cd also moves the channel's working directory to dir.
            channel.cd(dir);
            log.append("Changed directory to: ").append(dir).append("\n");
            Vector entries = channel.ls(dir);
            log.append("Listing files in directory: ").append(dir).append("\n");
            for (ChannelSftp.LsEntry entry : (Vector<ChannelSftp.LsEntry>) entries) {
                // Each entry's long listing line is parsed; entries the parser returns null for
                // are left out of the result.
                MyFile file = com.bumptech.glide.c_2.parseLsLine(entry.getLongname());
                if (file != null) {
                    // Path and name are taken from dir and the entry's own filename, replacing
                    // whatever the parser set.
                    file.path = dir;
                    file.name = entry.getFilename();
                    files.add(file);
                }
            }
            log.append("List files operation completed successfully.\n");
        } catch (Exception e) {
            log.append("Error listing files: ").append(e.getMessage()).append("\n");
            throw new FtpException("Error in listing directory", e);
        }
        return files;
    }

    @Override
    public void createDirectory(String currentPath, String dirName) throws FtpException {
        // When the channel is absent or closed, the method only logs and returns normally, without
        // throwing.
        if (channel != null && channel.isConnected()) {
            try {
                // The remote path is joined with a slash, so "/home/u" and "docs" give
                // "/home/u/docs".
                channel.mkdir(currentPath + "/" + dirName);
                log.append("Created directory: ").append(currentPath).append("/").append(dirName).append("\n");
            } catch (Exception e) {
                log.append("Create directory failed: ").append(e.getMessage()).append("\n");
                throw new FtpException("Error creating directory", e);
            }
        } else {
            log.append("Create directory failed: SFTP channel not connected.\n");
        }
    }

    @Override
    public boolean upload(Activity_client2 activity, Uri selectedFileUri, String currentPath, MenuActionListener listener) throws FtpException {
        boolean result = false;

        if (channel != null && channel.isConnected()) {
            try {
                // If no display name is found, nothing is sent and the method returns false.
                String fileName = com.bumptech.glide.d_2.displayName(activity, selectedFileUri);
                if (fileName != null) {
                    String remoteFilePath = currentPath + "/" + fileName;
                    log.append("Uploading file: ").append(fileName).append(" to ").append(remoteFilePath).append("\n");
                    try (ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(selectedFileUri, "r");
                         FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
                         BufferedInputStream bis = new BufferedInputStream(fis)) {
                        // The fourth argument fills put's SftpProgressMonitor slot. The resources
                        // close in reverse order once put returns or throws.
                        channel.put(bis, remoteFilePath, new t0_2(this, listener, remoteFilePath, 12, false));
                    }
                }
                // Returns true only when a name was found and put completed without throwing.
                return fileName != null;
            } catch (Exception e) {
                log.append("Upload failed: ").append(e.getMessage()).append("\n");
                throw new FtpException("Error during upload", e);
            }
        }
        return result;
    }

    @Override
    public boolean isConnected() {
        return session != null && session.isConnected() &&
                channel != null && channel.isConnected();
    }

    @Override
    public boolean download(Activity_client2 activity, String filePath,
                            String fileName, Uri documentPath, MenuActionListener listener) throws FtpException {
        // When the channel is absent or closed, or A() is false, the method returns false without
        // logging.
        if (channel != null && channel.isConnected()) {
            k0.a_2 contentDocument = k0.a_2.o(activity, documentPath);
            if (contentDocument.A()) {
                Uri parentUri = (Uri) contentDocument.i;
                Context context = (Activity) contentDocument.h;
                // Create the target document inside the chosen folder
                Uri createdUri;
                try {
                    // The new document is created under the chosen folder, with fileName as its
                    // display name and "*.*" as its MIME type.
                    createdUri = DocumentsContract.createDocument(context.getContentResolver(), parentUri, "*.*", fileName);
                } catch (Exception e) {
                    log.append("Download failed: ").append(e.getMessage()).append("\n");
                    throw new FtpException("Error during download", e);
                }
                Uri uripath = (Uri) (createdUri != null ? new k0.a_2(22, context, createdUri) : null).i;
                log.append("Downloading file: ").append(filePath).append("\n");

                // A failure to open, read, write, or flush on close is caught below and rethrown
                // as FtpException.
                try (InputStream inputStream = channel.get(filePath);
                     ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(uripath, "w");
                     FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                     BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
                    // Copies in 1024-byte chunks. onProgress receives each chunk's count, not a
                    // running total; a 2500-byte file reports 1024, 1024 and then 452.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        bufferedOutputStream.write(buffer, 0, bytesRead);
                        listener.onProgress(bytesRead);
                    }
                    log.append("Download completed for: ").append(filePath).append("\n");
                    return true;
                } catch (Exception e) {
                    log.append("Download failed: ").append(e.getMessage()).append("\n");
                    throw new FtpException("Error during download", e);
                }
            }
        }
        return false;
    }

    @Override
    public boolean connect(FTPSetting connectionSettings, com.android.billingclient.api.a_2 result) throws FtpException {
        try {
            // Attempt to establish SFTP connection
            JSch jsch = new JSch();
            session = jsch.getSession(connectionSettings.user,
                    connectionSettings.host, connectionSettings.port);
            session.setPassword(connectionSettings.password);
            // With this setting, JSch accepts any host key, so no known-hosts entry is needed to
            // connect.
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
            log.append("Connected to ").append(connectionSettings.host).append("\n");

            // The session must already be connected, as done above, before a channel can be opened
            // on it.
            channel = (ChannelSftp) session.openChannel("sftp");
            channel.connect();
            log.append("SFTP channel connected.\n");

            // The server's starting directory is handed back to the caller through the a field of
            // result.
            String currentPath = channel.pwd();
            result.a = currentPath;
            log.append("Current working directory: ").append(currentPath).append("\n");

            // Success returns true; every failure throws instead of returning false.
            return true;

        } catch (Exception e) {
            log.append("Connection failed: ").append(e.getMessage()).append("\n");
            throw new FtpException("Failed to connect", e);
        }
    }

    @Override
    public void clearLog() {
        log.setLength(0);

    }


}
