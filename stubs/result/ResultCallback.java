/*
 * Stand-in for AndroidX ActivityResultCallback: receives what a contract made of an activity's
 * result.
 */
package result;

public interface ResultCallback {
    void onActivityResult(Object result);
}
