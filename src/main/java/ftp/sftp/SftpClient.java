/*
 * Contract for a remote file client that the activity drives: it connects with an FTPSetting, then
 * lists, creates folders, uploads from a content Uri and downloads into one, and finally
 * disconnects. Failures surface as FtpException. A text log of the work is read through getLog and
 * emptied by clearLog. In SftpClientImpl, the other operations need a successful connect first.
 */
package ftp.sftp;

import android.net.Uri;

import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.data.FTPSetting;

import java.util.ArrayList;

import listeners.MenuActionListener;

public interface SftpClient {

    void clearLog();

    boolean connect(FTPSetting connectionSettings, com.android.billingclient.api.a_2 result) throws FtpException;

    void createDirectory(String currentDirectory, String newDirectoryName) throws FtpException;

    void disconnect() throws FtpException;

    boolean download(Activity_client2 activity, String filePath, String fileName, Uri fileUri, MenuActionListener progressCallback) throws FtpException;

    String getLog();

    boolean isConnected();

    ArrayList listFiles(String directoryPath) throws FtpException;

    boolean upload(Activity_client2 activity, Uri uri, String currentDirectory, MenuActionListener menuActionListener) throws FtpException;
}
