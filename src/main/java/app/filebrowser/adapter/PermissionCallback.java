/*
 * Turns a dialog's button index into an action on the Activity it was built with, such as opening
 * the store page or finishing that Activity.
 */
package app.filebrowser.adapter;

import com.google.android.gms.internal.play_billing.c0_2;
import android.app.Activity;

import dialog.DialogCallback;
import license.UpdateInfo;
import utils.AppUtils;

/**
 * Both type branches act the same. Index 0 calls AppUtils.openStorePage, 1 finishes the activity,
 * and 2 calls c0_2.m with the stored helper. Any other index does nothing.
 */
public final class PermissionCallback implements DialogCallback
{
    public final int type;
    public final Activity activity;
    /**
     * Used only by the index-2 action.
     */
    public final UpdateInfo helper;

    public PermissionCallback(Activity activity, UpdateInfo helper, int type)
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
                Activity activity = this.activity;
                if (itemIndex == 0)
                {
                    AppUtils.openStorePage(activity);
                }
                else if (itemIndex == 1)
                {
                    activity.finish();
                }
                else if (itemIndex == 2)
                {
                    c0_2.m(activity, helper);
                }
                break;
            }
            default:
            {
                Activity activity = this.activity;
                if (itemIndex == 0)
                {
                    AppUtils.openStorePage(activity);
                }
                else if (itemIndex == 1)
                {
                    activity.finish();
                }
                else if (itemIndex == 2)
                {
                    c0_2.m(activity, helper);
                }
                break;
            }
        }
    }
}
