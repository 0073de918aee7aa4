/*
 * Contract for a popup that can be shown, dismissed and checked for visibility, and that exposes
 * its v1_2 list.
 */
package app.menu;

import androidx.appcompat.widget.v1_2;

public interface MenuPopup {

    public void dismiss();

    public v1_2 getListView();

    public boolean isShowing();

    void show();
}
