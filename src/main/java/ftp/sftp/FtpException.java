/*
 * Checked exception for client failures, built from a message and cause, or from two fields of a
 * Status.
 */
package ftp.sftp;

import com.google.android.gms.common.api.Status;

public class FtpException extends Exception {

    public FtpException(Status status) {
        super(status.b + ": " + (status.h != null ? status.h : ""));
    }

    public FtpException(String message, Throwable cause) {
        super(message, cause);
    }
}
