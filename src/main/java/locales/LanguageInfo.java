package locales;

import android.content.Context;
import android.content.ContextWrapper;

import com.norritec.act_lang.LangPrefData;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One entry of the language list. Index 0 follows the device language; the others are the
 * languages the app has texts for. code is the language code, code_zh the FAQ code of a Chinese
 * entry ("tw" or "cn"), region the country the locale gets.
 */
public class LanguageInfo {
    public String name;
    public String code;
    public String code_zh;
    public String region;
    public boolean selected;

    public LanguageInfo(String name, String code, String code_zh, String region) {
        this.name = name;
        this.code = code;
        this.code_zh = code_zh;
        this.region = region;
    }

    /** The list the saved index PREF_LOCALE_new2 points into; the order must not change. */
    public static ArrayList<LanguageInfo> load(Context context) {
        ArrayList<LanguageInfo> list = new ArrayList<>();
        list.add(new LanguageInfo(context.getString(R.string.lang_device), "", "", ""));
        list.add(new LanguageInfo("English", "en", "", ""));
        return list;
    }

    /** The locale of the saved choice: the device locale seen at start for index 0. */
    public static Locale resolveLocale(ContextWrapper context, Myapp app) {
        int idx = new LangPrefData(context).locale_idx;
        if (idx == 0) {
            return app.locale;
        }
        LanguageInfo li = load(context).get(idx);
        return new Locale(li.code, li.region);
    }
}
