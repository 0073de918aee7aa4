/*
 * Shows a fixed list of FAQ topics and opens the chosen one as a language-specific HTML page in
 * Activity_webview. onCreate pairs each localized title with a path prefix, binds the list to a
 * FaqAdapter and sends row taps to showFaq. showFaq appends the code from GetLangCode and ".htm"
 * to the prefix and passes that path and a title as extras. When the launching intent names a
 * valid topic position, that page opens at once and this activity finishes without showing the
 * list.
 */
package com.norritec.Activity_faq;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_lang.LangPrefData;
import com.norritec.common.Activity_webview;
import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import java.util.ArrayList;

import faq.FaqAdapter;
import faq.FaqItem;
import locales.LanguageInfo;
import utils.AppUtils;

public class Activity_faq_ex extends MyLangCompat {
    public final Activity_faq_ex self = this;
    public Myapp app;
    public ListView lv;
    public final ArrayList<FaqItem> lvData = new ArrayList<>();
    /**
     * -1 means no preset topic; onCreate only jumps straight to a topic for values from 0 to
     * lvData.size() - 1.
     */
    public int start_pos = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_ex);

        // Screens under 7 inches diagonal are locked to portrait; larger ones may rotate.
        if (!(AppUtils.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) this.getApplication();
        // The result stays cancelled, since nothing in this activity sets another.
        setResult(RESULT_CANCELED);

        lv = (ListView) findViewById(R.id.lv);
        setTitle(getString(R.string.faq));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.faq);

        h_2.fitSystemWindows(this);

        // Each prefix ends in "_" so a language code can be appended, e.g.
        // "faq/faq_upload/faq_upload_" plus "cn" gives "faq/faq_upload/faq_upload_cn.htm"; the
        // order of these adds defines the positions FAQ_SPECIFY_POS refers to.
        lvData.add(new FaqItem(getString(R.string.faq_use_ftp_site), "faq/faq_add_a_stie/faq_add_a_site_"));
        lvData.add(new FaqItem(getString(R.string.faq_download_file), "faq/faq_download/faq_download_"));
        lvData.add(new FaqItem(getString(R.string.faq_upload_file), "faq/faq_upload/faq_upload_"));
        lvData.add(new FaqItem(getString(R.string.faq_fail_to_connect), "faq/fail_to_connect/faq_fail_to_connect_"));
        lvData.add(new FaqItem(getString(R.string.restore_inapp_item), "faq/restore_inapp/faq_restore_inapp_"));

        FaqAdapter adapter = new FaqAdapter(self, R.layout.listadapter_faq, lvData);
        adapter.items = lvData;
        adapter.inflater = LayoutInflater.from(self);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> self.showFaq(position));

        //check to see if activity specifies which POS of faq to show
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so any extras without
            // FAQ_SPECIFY_POS open the first topic.
            start_pos = extras.getInt("FAQ_SPECIFY_POS");
        }

        if (start_pos >= 0 && start_pos < lvData.size()) {
            showFaq(start_pos);
            // Finishing right after starting the web page means back returns to the caller, not to
            // this list.
            finish();
        }
    }

    public void showFaq(int position) {
        FaqItem si = lvData.get(position);
        String lang = GetLangCode();
        String html = si.fn + lang + ".htm";
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        String title = getString(R.string.faq);
        bundle.putString("title", title);
        Intent intent = new Intent(self, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Picks the suffix for FAQ file names. Saved index 0 follows the device locale: its language
     * is compared case-insensitively with every LanguageInfo code, the last match wins, and no
     * match gives "en". Any other index uses that entry's code directly.
     */
    private String GetLangCode() {
        String lang = "en";
        ArrayList<LanguageInfo> list = LanguageInfo.load(self);
        LangPrefData lang_data;
        lang_data = new LangPrefData(self);
        if (lang_data.locale_idx == 0) {
            String device_lang = app.locale.getLanguage();
            int target_idx = -1;
            for (int i = 0; i < list.size(); i++) {
                int n = device_lang.compareToIgnoreCase(list.get(i).code);
                if (n == 0) {
                    target_idx = i;
                }
            }
            if (target_idx == -1) {
                lang = "en";
            } else {   //check for simplified, traditional chinese
                lang = list.get(target_idx).code;
                // Chinese is split by region: zh with country HK, MO or TW gives "tw", while any
                // other country, such as CN, gives "cn".
                if (lang.compareToIgnoreCase("zh") == 0) {
                    //have region details
                    String region = app.locale.getCountry();
                    if (region.compareToIgnoreCase("HK") == 0 || region.compareToIgnoreCase("MO") == 0 || region.compareToIgnoreCase("TW") == 0) {
                        lang = "tw";
                    } else {
                        lang = "cn";
                    }
                }
            }
        } else {
            // The saved index must lie within the loaded list for get to succeed.
            int idx = lang_data.locale_idx;
            lang = list.get(idx).code;
            //chinese
            if (lang.compareToIgnoreCase("zh") == 0) {
                // An explicitly chosen Chinese entry supplies its own suffix through code_zh
                // instead of the region test.
                lang = list.get(idx).code_zh;
            }
        }
        return lang;
    }
}
