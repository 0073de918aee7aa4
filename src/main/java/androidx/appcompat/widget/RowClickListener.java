package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.act_lang.Activity_lang;
import com.norritec.fm.fileManager_activity;
import com.norritec.fm_saf.Activity_SAF_fm;
import com.norritec.act_preference.Activity_preferences;
import com.norritec.ftp.act_site.Activity_site_edit;
import com.norritec.ftp.act_site.Activity_site_main;

import filelist.FileItem;
import filelist.SafTarget;
import utils.AppUtils;

import java.util.ArrayList;

/**
 * Row click of the app's lists; kind picks the screen. 3: a row of fileManager_activity opens
 * its folder, or puts the file's name in the file name field. 4: the same in Activity_SAF_fm,
 * which also keeps the folder on its stack and the file's document URI. 5: a site in Activity_site_main opens the
 * site editor with that site and its index (request 1001). 8: a product of Activity_inapp starts
 * its purchase. 9: a language of Activity_lang is selected. 10: a row of Activity_preferences opens
 * the language screen (request 1000) or the theme dialog.
 */
public final class RowClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Activity activity;

    public RowClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 3: {
                fileManager_activity fm = (fileManager_activity) activity;
                app.filemanager.FileItem item = fm.getFileItem(position);
                if (item.isDirectory) {
                    fm.currentPath = fm.currentPath.equals("/") ? "/" + item.name : fm.currentPath + "/" + item.name;
                    fm.pathText.setText(fm.currentPath);
                    ArrayList<String> exclude = new ArrayList<>();
                    exclude.add("config.txt");
                    AppUtils.loadFileList(fm.currentPath, fm.filterPattern, exclude, fm.fileList);
                    fm.OnAscendToggleBtn_Click(null);
                } else {
                    fm.filenameEdit.setText(item.name);
                }
                break;
            }
            case 4: {
                Activity_SAF_fm saf = (Activity_SAF_fm) activity;
                FileItem item = saf.fileEntries.get(position);
                if (item.isDirectory) {
                    SafTarget target = new SafTarget();
                    target.document = item.document;
                    target.name = item.name;
                    saf.folderStack.add(target);
                    FileItem.collectMatching(item.document, saf.fileEntries, saf.filters);
                    saf.folderUri = item.uri;
                    saf.directoryView.setText(item.name);
                    saf.upDirButton.setEnabled(saf.folderStack.size() > 1);
                    saf.OnAscendToggleBtn_Click(null);
                } else {
                    saf.selectedFileUri = item.uri;
                    saf.filenameEdit.setText(item.name);
                }
                break;
            }
            case 5: {
                Activity_site_main main = (Activity_site_main) activity;
                Bundle b = new Bundle();
                b.putBoolean("bAddMode", false);
                b.putParcelable("ftpSetting", main.siteItems.get(position));
                b.putInt("siteIdx", position);
                Intent intent = new Intent(main.self, Activity_site_edit.class);
                intent.putExtras(b);
                main.startActivityForResult(intent, 1001);
                break;
            }
            case 8: {
                // a product of Activity_inapp: buy it
                Activity_inapp inapp = (Activity_inapp) activity;
                inapp.selected_idx = position;
                inapp.billing_client.launchBillingFlow(inapp.data_list.get(position).product.productId);
                break;
            }
            case 9: {
                // a language of Activity_lang: it becomes the only selected one
                Activity_lang lang = (Activity_lang) activity;
                for (int i = 0; i < lang.ll.size(); i++) {
                    lang.ll.get(i).selected = i == position;
                }
                lang.adapter.notifyDataSetChanged();
                break;
            }
            case 10: {
                // Activity_preferences: row 0 opens the language screen, row 1 the theme dialog
                Activity_preferences prefs = (Activity_preferences) activity;
                if (position == 0) {
                    prefs.startActivityForResult(new Intent(prefs, Activity_lang.class), 1000);
                } else {
                    ThemeDialog themeDialog = new ThemeDialog();
                    themeDialog.theme = prefs.preferenceData.darkThemeIndex;
                    themeDialog.callback = result -> {
                        if (result == 0) {
                            prefs.preferenceData.darkThemeIndex = themeDialog.theme;
                            prefs.adapter.notifyDataSetChanged();
                        }
                    };
                    themeDialog.show(prefs);
                }
                break;
            }
        }
    }
}
