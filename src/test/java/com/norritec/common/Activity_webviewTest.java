/*
 * Checks that the web view activity loads the page named by the html extra from the app's assets
 * and puts the title extra on the toolbar.
 */
package com.norritec.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.ftpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_webviewTest {

    @Test
    public void loadsTheAssetPageAndShowsTheTitle() {
        Intent intent = new Intent().putExtra("html", "faq/x.htm").putExtra("title", "T");
        Activity_webview activity = Robolectric.buildActivity(Activity_webview.class, intent).setup().get();

        WebView view = activity.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/faq/x.htm", shadowOf(view).getLastLoadedUrl());
        assertEquals("T", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
