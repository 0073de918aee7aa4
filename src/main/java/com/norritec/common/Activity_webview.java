/*
 * Shows an HTML page bundled in the app's assets in a WebView, taking the asset path and screen
 * title from the launching intent's extras. Before loading, it builds the name of a "_dark"
 * variant of the page, checks whether that asset exists, and logs the result. It then loads the
 * page and puts the title on both the activity and its toolbar.
 */
package com.norritec.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import utils.AppUtils;

public class Activity_webview extends MyLangCompat {
    public final Activity_webview self = this;
    public String html = "";
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String STR_TAG = "Show_html";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        double android_ver = AppUtils.getAndroidVersion(self);

        // The version is compared as a double, so 6.0 locks the screen to portrait while 7.0 or
        // 7.1 leaves rotation free.
        if (!(android_ver >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent it=getIntent();
        Bundle bundle = it.getExtras();

        // With no extras, or with a key missing, both fields stay empty strings, so the string
        // work below never sees null.
        if (bundle!=null) {
            html = bundle.getString("html");
            if (html == null) html = "";
            title = bundle.getString("title");
            if (title == null) title = "";
        }


        WebView view  = (WebView) findViewById(R.id.webView1);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);

        Locale locale=this.getResources().getConfiguration().locale;
        Log.v("ziprecovery","locale = " + locale.getLanguage() );

        // Example: html "help/about.html" gives base "help/about", dir "help" and dark name
        // "help/about_dark." followed by whatever extension the helper returns.
        String base_name = html.lastIndexOf(".") == -1 ? html : html.substring(0, html.lastIndexOf("."));
        String extension_name = h_2.fileExtension( html);
        String dir_name = html.lastIndexOf("/") == -1 ? "" :html.substring(0,html.lastIndexOf("/"));
        String dark_file_name = base_name + "_dark." + extension_name ;
        boolean file_exit = false;

        AssetManager assetManager = self.getResources().getAssets();
        // AssetManager.open throws IOException when the asset is absent, so the catch branch is
        // the usual "not found" path. The stream is closed at once because only its existence
        // matters.
        try {
            InputStream ims = assetManager.open(dark_file_name);
            if (ims != null) {
                file_exit = true;
                ims.close();
            } else file_exit = false;
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
            file_exit = false;
        }

        Log.d("ziprecovery", STR_TAG + ": dark file exist = " + dark_file_name + " -> " + (file_exit ? "y" : "N"));


        // Loads through the android_asset URL scheme, so html must be a path relative to the
        // assets root.
        String temp = "file:///android_asset/" + html;
        view.loadUrl(temp);

        setTitle(title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        h_2.fitSystemWindows(this);
    }


}
