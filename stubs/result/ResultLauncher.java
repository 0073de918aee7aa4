/*
 * Stand-in for AndroidX ActivityResultLauncher: launch starts the contract's activity for a result
 * under this launcher's request code; dispatch hands the parsed result to the callback.
 */
package result;

import android.app.Activity;

import androidx.fragment.app.d0_2;

public class ResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final d0_2 contract;
    public final ResultCallback callback;

    public ResultLauncher(Activity activity, int requestCode, d0_2 contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    public void dispatch(int resultCode, android.content.Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
