package picker;

import com.bumptech.glide.c_2;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftpclient.R;

import result.ResultCallback;

/**
 * Kind 6: receives the text the QR scanner read and shows it in a message. A cancelled scan
 * brings null and shows nothing.
 */
public final class ScanResultCallback implements ResultCallback {
    public final Activity_client2 activity;

    public ScanResultCallback(int kind, Activity_client2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        String text = (String) result;
        if (text != null) {
            c_2.showMessage(activity, activity.getString(R.string.MESSAGE), text);
        }
    }
}
