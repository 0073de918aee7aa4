/*
 * Stand-in for AndroidX emoji2's EmojiTextWatcher (library internal named only by MultiRoleHelper's
 * dead EditText constructor): plain declaration so the fragment compiles. The stand-in has no emoji
 * to put in, so it leaves the text as typed.
 */
package app.ftp.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class k_2 implements TextWatcher {
    public k_2(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
