/*
 * Adapts a list of FileItem entries to list rows. Each row shows a name, a summary line and an
 * icon, with its views cached in a ViewHolder kept as the view's tag so recycled rows are reused.
 * Folders show their child count and date. Files show a scaled size and date, plus an icon chosen
 * by extension, and jpg and png files get their icon from ThumbnailLoader. There is no
 * constructor, so the public fields must all be set before the list draws.
 */
package filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.ftpclient.R;

import java.text.DateFormat;
import java.util.ArrayList;

import fileselect.ThumbnailLoader;
import listeners.OnCheckListener;

public final class FileListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<FileItem> items;
    public ThumbnailLoader thumbnailLoader;
    public OnCheckListener onCheckListener;

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Positions out of range return null instead of throwing.
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Ids are just row positions.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated with no parent and its views are cached in the tag; a recycled row
        // reuses the cached holder.
        if (view == null) {
            view = this.inflater.inflate(R.layout.listfile_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.imageView1);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_filename2);
            viewHolder.dateView = (TextView) view.findViewById(R.id.tv_filedate);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_selected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FileItem fileItem = this.items.get(i);
        viewHolder.nameView.setText(fileItem.name);
        // The row position goes into the checkbox tag because one listener object serves every
        // row.
        viewHolder.checkBox.setTag(i);
        viewHolder.checkBox.setChecked(fileItem.selected);
        viewHolder.checkBox.setOnClickListener(this.onCheckListener);
        // The checkbox stays hidden even though its state is still bound.
        viewHolder.checkBox.setVisibility(View.GONE);
        if (fileItem.isDirectory) {
            viewHolder.nameView.setText(fileItem.name);
            // Three children give "3 items , " followed by the date in the default locale's
            // date-time format.
            viewHolder.dateView.setText(fileItem.childCount + " items , " + DateFormat.getDateTimeInstance().format(fileItem.modified));
            viewHolder.icon.setImageResource(R.drawable.fm_folder);
            return view;
        }
        viewHolder.nameView.setText(fileItem.name);
        long size = fileItem.size;
        // Sizes under 1024 print as a bare number, sizes under 1048576 as kB with one decimal, and
        // larger sizes as MB with two: 1536 gives 1.5 kB and 3145728 gives 3.00 MB. The default
        // locale sets the decimal mark.
        viewHolder.dateView.setText((size < 1024 ? String.format("%d", size) : size < 1048576 ? String.format("%.1f kB", size / 1024.0d) : String.format("%.2f MB", (size / 1024.0d) / 1024.0d)) + " , " + DateFormat.getDateTimeInstance().format(fileItem.modified));
        String name = fileItem.name;
        // With no dot, lastIndexOf gives -1 and the whole name becomes the extension.
        String extension = name.substring(name.lastIndexOf(".") + 1);
        // Only jpg and png, in any letter case, go to the thumbnail loader; every other file gets
        // a fixed icon from the chain below, and fm_file_unknown when no case matches.
        if (extension.compareToIgnoreCase("jpg") != 0 && extension.compareToIgnoreCase("png") != 0) {
            if (extension.compareToIgnoreCase("CSV") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_csv);
            } else if (extension.compareToIgnoreCase("gpx") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_gpx);
            } else if (extension.compareToIgnoreCase("kml") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_kml);
            } else if (extension.compareToIgnoreCase("nmea") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_nmea);
            } else if (extension.compareToIgnoreCase("mp3") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_music);
            } else if (extension.compareToIgnoreCase("mp4") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_movie);
            } else if (extension.compareToIgnoreCase("pdf") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_pdf);
            } else if (extension.compareToIgnoreCase("db") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_db);
            } else if (extension.compareToIgnoreCase("zip") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_zip);
            } else if (extension.compareToIgnoreCase("json") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_json);
            } else if (extension.compareToIgnoreCase("tsv") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_tsv);
            } else if (extension.compareToIgnoreCase("jpg") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_picture);
            } else if (extension.compareToIgnoreCase("jpeg") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_picture);
            } else if (extension.compareToIgnoreCase("png") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_picture);
            } else if (extension.compareToIgnoreCase("txt") == 0) {
                viewHolder.icon.setImageResource(R.drawable.fm_txt);
            } else {
                viewHolder.icon.setImageResource(R.drawable.fm_file_unknown);
            }
            return view;
        }
        // The loader gets the item's URI string and the icon view to fill.
        this.thumbnailLoader.loadImage(fileItem.uri.toString(), viewHolder.icon);
        return view;
    }
}
