/*
 * Holds a current file name, progress counters and batch totals. describe reads only the file
 * count and the total size, and renders them as two CRLF-terminated lines with localized labels.
 */
package app.files;

import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftpclient.R;

import java.util.Locale;

public final class FileStats {

    public String fileName = "";
    public long fileSize = 0, bytesDone = 0, totalFiles = 0, totalSize = 0;

    public final String describe(Activity_client2 act2) {
        return new StringBuilder()
                .append(act2.getString(R.string.total_files) + " : " + totalFiles)
                .append("\r\n")
                .append(act2.getString(R.string.total_file_size)).append(" : ")
                .append(
                        totalSize < 1024 ? String.format(Locale.getDefault(), "%d B", totalSize)
                                : (totalSize < 1048576 ? String.format(Locale.getDefault(), "%.2f kB", totalSize * 1.0 / 1024)
                                : (totalSize < 1073741824 ? String.format(Locale.getDefault(), "%.2f MB", totalSize * 1.0 / 1024 / 1024)
                                : String.format(Locale.getDefault(), "%.2f GB", totalSize * 1.0 / 1024 / 1024 / 1024)))
                )
                .append("\r\n")
                .toString();
    }
}
