/*
 * Stand-in for AndroidX OnApplyWindowInsetsListener (implemented by MultiRoleHelper's l) (library
 * internal named only by MultiRoleHelper's dead members): plain declaration so the fragment
 * compiles.
 */
package n0;

import android.view.View;

public interface q_2 {

    w1_2 l(View view, w1_2 insets);
}
