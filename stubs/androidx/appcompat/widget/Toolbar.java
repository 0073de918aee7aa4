/*
 * Stand-in for AndroidX Toolbar (not usable here: the served archive needs the Android Gradle
 * plugin). The framework Toolbar, so that an activity can set it as its action bar.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
