/*
 * Routes dialog choices for Activity_client2 by type. Type 0 connects on index 0. Type 1 clears
 * the client's log on index 1 or shares it as plain text on index 2. Any other type starts the QR
 * scanner on index 0. Every other index does nothing.
 */
package app.filebrowser.adapter;

import android.content.Intent;

import com.norritec.ftp.act_sftp.Activity_client2;

import java.util.Arrays;
import java.util.HashMap;

import dialog.DialogCallback;
import ftp.sftp.SftpClient;
import scan.ScanSettings;

public final class MenuCallback implements DialogCallback
{
    public final int type;
    public final Activity_client2 activity;

    public MenuCallback(Activity_client2 activity, int type)
    {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void handleDialogClick(int itemIndex)
    {
        switch (type)
        {
            case 0:
                if (itemIndex == 0)
                {
                    this.activity.connect();
                }
                break;
            case 1:
            {
                Activity_client2 activity = this.activity;
                if (itemIndex == 1)
                {
                    SftpClient client = (SftpClient) activity.session.client;
                    if (client != null)
                    {
                        // With no client, index 1 does nothing.
                        client.clearLog();
                    }
                }
                if (itemIndex == 2)
                {
                    SftpClient client = (SftpClient) activity.session.client;
                    // With no client the shared text is empty, so the share still opens.
                    String text = client == null ? "" : client.getLog();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", text);
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                }
                break;
            }
            default:
                if (itemIndex == 0)
                {
                    Activity_client2 activity = this.activity;
                    // Scanner settings: QR codes only, orientation not locked, beep and barcode
                    // image on. The scanner is launched through qrScanLauncher.
                    ScanSettings df = new ScanSettings();
                    HashMap extras = df.extras;
                    extras.put("PROMPT_MESSAGE", "Scan a QR Code");
                    extras.put("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
                    Boolean enabled = Boolean.TRUE;
                    extras.put("BEEP_ENABLED", enabled);
                    extras.put("BARCODE_IMAGE_ENABLED", enabled);
                    df.formats = Arrays.asList(new String[]{"QR_CODE"});
                    activity.qrScanLauncher.launch(df);
                }
                break;
        }
    }
}
