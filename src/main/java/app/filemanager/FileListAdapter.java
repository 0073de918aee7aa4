/*
 * Feeds the file ListView from items, showing each FileItem's name and modification date. A
 * directory then gets a folder icon and its item count; any other item gets a readable size and an
 * icon chosen by extension. Rows are recycled through a FileItemViewHolder kept in each row's tag.
 * jpg and png thumbnails are loaded by imageLoader from currentPath plus the name, so currentPath
 * must be the folder that items was listed from.
 */
package app.filemanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norritec.fm.fileManager_activity;
import com.norritec.ftpclient.R;

import java.util.ArrayList;

import fileselect.ThumbnailLoader;

/**
 * BaseAdapter for the file list ListView.
 * Uses ViewHolder pattern to avoid repeated findViewById calls.
 */
public final class FileListAdapter extends BaseAdapter {

    /**
     * No constructor assigns these fields, so all of them must be set from outside before the list
     * view asks for a row.
     */
    public fileManager_activity activity;
    public LayoutInflater inflater;
    public ArrayList<FileItem> items;
    public String currentPath;
    public ThumbnailLoader imageLoader;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever rows before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItemViewHolder holder;
        // A fresh row gets a holder with its four views looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fm_listfile_detail, null);
            holder = new FileItemViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_filename2);
            holder.dateView = convertView.findViewById(R.id.tv_filedate);
            holder.iconView = convertView.findViewById(R.id.imageView1);
            holder.sizeView = convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (FileItemViewHolder) convertView.getTag();
        }

        FileItem item = (position >= 0 && position < items.size()) ? items.get(position) : null;
        // The extension is the text after the last dot; with no dot, lastIndexOf gives -1 and the
        // whole name is used, so "README" yields "README".
        String ext = item.name.substring(item.name.lastIndexOf(".") + 1);

        // Directories return here and never reach the size or extension logic below.
        if (item.isDirectory) {
            holder.nameView.setText(item.name);
            holder.dateView.setText(java.text.DateFormat.getDateTimeInstance().format(item.modifiedTime));
            holder.sizeView.setText(item.itemCount + " " + activity.getString(R.string.fm_ITEMS));
            holder.iconView.setImageResource(R.drawable.fm_folder);
            return convertView;
        }

        holder.nameView.setText(item.name);
        holder.dateView.setText(java.text.DateFormat.getDateTimeInstance().format(item.modifiedTime));

        double sz = item.size;
        String sizeStr;
        // The thresholds are powers of 1024: 1073741824 is 1024³ and 1048576 is 1024². For
        // example, 1572864 bytes gives "1.5 MB", while 900 bytes prints "900 B" through the
        // integer format. The decimal separator follows the default locale.
        if (sz >= 1073741824) {
            sizeStr = String.format("%.1f GB", sz / 1073741824);
        } else if (sz >= 1048576) {
            sizeStr = String.format("%.1f MB", sz / 1048576);
        } else if (item.size >= 1024) {
            sizeStr = String.format("%.1f kB", sz / 1024);
        } else {
            sizeStr = String.format("%d B", item.size);
        }
        holder.sizeView.setText(sizeStr);

        // Extensions compare case-insensitively, so "JPG" also loads a thumbnail; any extension
        // not listed gets the unknown-file icon.
        if (ext.compareToIgnoreCase("jpg") == 0 || ext.compareToIgnoreCase("png") == 0) {
            String full_path = currentPath + "/" + item.name;
            imageLoader.loadImage(full_path, holder.iconView);
        } else if (ext.compareToIgnoreCase("CSV") == 0) holder.iconView.setImageResource(R.drawable.fm_csv);
        else if (ext.compareToIgnoreCase("gpx") == 0) holder.iconView.setImageResource(R.drawable.fm_gpx);
        else if (ext.compareToIgnoreCase("kml") == 0) holder.iconView.setImageResource(R.drawable.fm_kml);
        else if (ext.compareToIgnoreCase("nmea") == 0) holder.iconView.setImageResource(R.drawable.fm_nmea);
        else if (ext.compareToIgnoreCase("mp3") == 0) holder.iconView.setImageResource(R.drawable.fm_music);
        else if (ext.compareToIgnoreCase("mp4") == 0) holder.iconView.setImageResource(R.drawable.fm_movie);
        else if (ext.compareToIgnoreCase("pdf") == 0) holder.iconView.setImageResource(R.drawable.fm_pdf);
        else if (ext.compareToIgnoreCase("db") == 0) holder.iconView.setImageResource(R.drawable.fm_db);
        else if (ext.compareToIgnoreCase("zip") == 0) holder.iconView.setImageResource(R.drawable.fm_zip);
        else if (ext.compareToIgnoreCase("json") == 0) holder.iconView.setImageResource(R.drawable.fm_json);
        else if (ext.compareToIgnoreCase("tsv") == 0) holder.iconView.setImageResource(R.drawable.fm_tsv);
        else if (ext.compareToIgnoreCase("jpg") == 0) holder.iconView.setImageResource(R.drawable.fm_picture);
        else if (ext.compareToIgnoreCase("jpeg") == 0) holder.iconView.setImageResource(R.drawable.fm_picture);
        else if (ext.compareToIgnoreCase("png") == 0) holder.iconView.setImageResource(R.drawable.fm_picture);
        else if (ext.compareToIgnoreCase("txt") == 0) holder.iconView.setImageResource(R.drawable.fm_txt);
        else if (ext.compareToIgnoreCase("xls") == 0) holder.iconView.setImageResource(R.drawable.fm_xls);
        else holder.iconView.setImageResource(R.drawable.fm_file_unknown);

        return convertView;
    }
}
