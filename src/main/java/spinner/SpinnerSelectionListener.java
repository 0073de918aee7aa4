package spinner;

import android.view.View;
import android.widget.AdapterView;

import com.norritec.ftp.act_site.Activity_site_edit;
import com.norritec.ftpclient.R;

/**
 * The two spinners of the site editor. Kind 0, logon type: entry 0 is the anonymous login, which
 * sets the user to "anonymous" with no password and locks both fields; entry 1 unlocks them.
 * Kind 1, protocol: entry 0 FTP, entry 1 SFTP; the port field's hint names the default port (21
 * or 22) that saving a blank port gives.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Activity_site_edit activity;
    public final int kind;

    public SpinnerSelectionListener(Activity_site_edit activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            boolean anonymous = position == 0;
            if (anonymous) {
                activity.etUsername.setText("anonymous");
                activity.etPassword.setText("");
            }
            activity.etUsername.setEnabled(!anonymous);
            activity.etPassword.setEnabled(!anonymous);
        } else {
            activity.etPort.setHint(activity.getString(R.string.port) + " (" + (position == 1 ? "22" : "21") + ")");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
