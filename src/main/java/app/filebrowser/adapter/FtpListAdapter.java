/*
 * Binds list rows for one of two lists chosen by the final mode: with mode 0 each entry of items
 * is a remote MyFile shown with name, time, size, type icon and a selection background, and with
 * any other mode each entry is an FTPSetting shown as name, protocol, host:port and user. Callers
 * construct the adapter and then assign inflater, owner and items, which getCount and getView read
 * directly; the list passed to the constructor goes to ArrayAdapter but is not read by these
 * overrides. Rows are recycled through a holder kept in the view tag, so every bind rewrites each
 * field the row shows.
 */
package app.filebrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.site.adapter.SiteItemHolder;

import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.act_site.Activity_site_main;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;
import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FtpListAdapter extends ArrayAdapter {
    /**
     * 0 selects remote-file rows and any other value selects saved-site rows; being final, it
     * keeps one adapter from mixing the two layouts and holder types in recycled views.
     */
    public final int mode;
    /**
     * Cast to Activity_site_main in site mode and to Activity_client2 in file mode, so any other
     * type here throws ClassCastException on the first bound row.
     */
    public MyLangCompat owner;
    /**
     * Must be assigned before the first getView call; the constructor does not set it.
     */
    public LayoutInflater inflater;
    /**
     * Holds FTPSetting entries in site mode and MyFile entries in file mode; a null list makes
     * getCount throw.
     */
    public ArrayList items;

    public FtpListAdapter(Context context, int textViewResourceId, List objects, int mode) {
        super(context, textViewResourceId, objects);
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Both modes count the same items list, so the row count follows items rather than
        // ArrayAdapter's own list.
        switch (mode) {
            default:
                return items.size();
            case 0:
                return items.size();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View view2;
        switch (mode) {
            default:
                SiteItemHolder holder;
                // A null view means there is no row to recycle: the layout is inflated once and
                // its child views are cached in a holder on the tag, so later binds skip
                // findViewById.
                if (view == null) {
                    view2 = inflater.inflate(R.layout.listadapter_site_main, null);
                    holder = new SiteItemHolder();
                    holder.nameView = view2.findViewById(R.id.tv_name);
                    holder.typeView = view2.findViewById(R.id.tv_type);
                    holder.hostView = view2.findViewById(R.id.tv_host);
                    holder.userView = view2.findViewById(R.id.tv_user);
                    view2.setTag(holder);
                } else {
                    view2 = view;
                    holder = (SiteItemHolder) view2.getTag();
                }
                FTPSetting setting = (FTPSetting) items.get(position);
                holder.nameView.setText(setting.name);
                // Produces "<protocol label>: SFTP" when useSftp is true and "<protocol label>:
                // FTP" otherwise.
                StringBuilder sb = new StringBuilder();
                sb.append(((Activity_site_main) owner).getString(R.string.protocol));
                sb.append(": ");
                sb.append(setting.useSftp ? "SFTP" : "FTP");
                holder.typeView.setText(sb.toString());
                // The port follows a colon, so host h with port 21 shows "<hostname label>: h:21".
                holder.hostView.setText(((Activity_site_main) owner).getString(R.string.hostname) + ": " + setting.host + ":" + setting.port);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(((Activity_site_main) owner).getString(R.string.username));
                sb2.append(": ");
                sb2.append(setting.user);
                holder.userView.setText(sb2.toString());
                break;
            case 0:
                RemoteFileHolder holder2;
                if (view == null) {
                    view2 = inflater.inflate(R.layout.listadapter_remote_files, null);
                    holder2 = new RemoteFileHolder();
                    holder2.nameView = view2.findViewById(R.id.tv_name);
                    holder2.dateView = view2.findViewById(R.id.tv_date);
                    holder2.sizeView = view2.findViewById(R.id.tv_size);
                    holder2.iconView = view2.findViewById(R.id.iv_icon);
                    view2.setTag(holder2);
                } else {
                    view2 = view;
                    holder2 = (RemoteFileHolder) view2.getTag();
                }
                MyFile file = (MyFile) items.get(position);
                holder2.nameView.setText(file.name);
                // Minute precision, so seconds are dropped; the pattern is applied in the device's
                // default locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                holder2.dateView.setText(sdf.format(file.lastModified));
                long nFilesize = file.size;
                // Picks the largest unit the size reaches, dividing by 1024 per step: 1023 gives
                // "1023 B", 1536 gives 1536/1024 = "1.50 kB", and 3145728 gives "3.00 MB". The
                // default locale sets the decimal mark, so a German locale shows "1,50 kB".
                String text = nFilesize < 1024 ? String.format(Locale.getDefault(), "%d B", nFilesize) : nFilesize < 1048576 ? String.format(Locale.getDefault(), "%.2f kB", ((double) nFilesize) / 1024.0d) : nFilesize < 1073741824 ? String.format(Locale.getDefault(), "%.2f MB", (((double) nFilesize) / 1024.0d) / 1024.0d) : String.format(Locale.getDefault(), "%.2f GB", (((((double) nFilesize) / 1024.0d) / 1024.0d) / 1024.0d));
                holder2.sizeView.setText(text);
                // Directories blank the size text just formatted above and take the folder icon
                // instead.
                if (file.isDirectory) {
                    holder2.sizeView.setText("");
                    holder2.iconView.setImageResource(R.drawable.fm_folder);
                } else {
                    // Takes the text after the last dot and compares it without regard to case, so
                    // "Photo.JPG" gets the picture icon. A name with no dot yields the whole name,
                    // and a name ending in a dot yields an empty string, which falls through to
                    // the unknown icon.
                    String extension = file.name.substring(file.name.lastIndexOf(".") + 1);
                    if (extension.compareToIgnoreCase("CSV") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_csv);
                    } else if (extension.compareToIgnoreCase("gpx") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_gpx);
                    } else if (extension.compareToIgnoreCase("kml") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_kml);
                    } else if (extension.compareToIgnoreCase("nmea") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_nmea);
                    } else if (extension.compareToIgnoreCase("mp3") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_music);
                    } else if (extension.compareToIgnoreCase("mp4") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_movie);
                    } else if (extension.compareToIgnoreCase("pdf") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_pdf);
                    } else if (extension.compareToIgnoreCase("db") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_db);
                    } else if (extension.compareToIgnoreCase("zip") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_zip);
                    } else if (extension.compareToIgnoreCase("json") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_json);
                    } else if (extension.compareToIgnoreCase("tsv") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_tsv);
                    } else if (extension.compareToIgnoreCase("jpg") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_picture);
                    } else if (extension.compareToIgnoreCase("jpeg") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_picture);
                    } else if (extension.compareToIgnoreCase("png") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_picture);
                    } else if (extension.compareToIgnoreCase("txt") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_txt);
                    } else if (extension.compareToIgnoreCase("xls") == 0) {
                        holder2.iconView.setImageResource(R.drawable.fm_xls);
                    } else {
                        holder2.iconView.setImageResource(R.drawable.fm_file_unknown);
                    }
                }
                // The background follows the selection mark: selected entries get the
                // highlight color. Both branches set a color because rows are recycled.
                if (!file.selected) {
                    view2.setBackgroundColor(com.bumptech.glide.c_2.getColor((Activity_client2) owner, R.color.listview_light_theme_bg));
                    break;
                } else {
                    view2.setBackgroundColor(com.bumptech.glide.c_2.getColor((Activity_client2) owner, R.color.listview_light_highlight_bg));
                    break;
                }
        }
        return view2;
    }
}
