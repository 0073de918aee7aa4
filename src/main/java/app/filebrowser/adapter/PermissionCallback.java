package app.filebrowser.adapter;

import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.ftp.act_sftp.Activity_client2;

import dialog.DialogCallback;
import handlers.ActionHandler;
import util.AppUtils;

/**
 * Both type branches act the same. Index 0 calls AppUtils.launch, 1 finishes the activity, and 2
 * calls c0_2.m with the stored helper. Any other index does nothing.
 */
public final class PermissionCallback implements DialogCallback
{
    public final int type;
    public final Activity_client2 activity;
    public final ActionHandler helper;

    public PermissionCallback(Activity_client2 activity, ActionHandler helper, int type)
    {
        this.type = type;
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void handleDialogClick(int itemIndex)
    {
        switch (type)
        {
            case 0:
            {
                Activity_client2 activity = this.activity;
                if (itemIndex == 0)
                {
                    AppUtils.launch(activity.self);
                }
                else if (itemIndex == 1)
                {
                    activity.finish();
                }
                else if (itemIndex == 2)
                {
                    c0_2.m(activity.self, helper);
                }
                break;
            }
            default:
            {
                Activity_client2 activity = this.activity;
                if (itemIndex == 0)
                {
                    AppUtils.launch(activity.self);
                }
                else if (itemIndex == 1)
                {
                    activity.finish();
                }
                else if (itemIndex == 2)
                {
                    c0_2.m(activity.self, helper);
                }
                break;
            }
        }
    }
}
