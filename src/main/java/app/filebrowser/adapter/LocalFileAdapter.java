/*
 * Binds rows of local files from items, each a FileItem, showing name, modified time, size, an
 * icon and a selection background. Callers construct the adapter and then assign activity,
 * inflater, imageSize and items, which the overrides read directly rather than the list given to
 * the constructor. PNG and JPG files get a thumbnail of their own content, folders get the folder
 * drawable through an image request, and other files get a static icon chosen by extension. Rows
 * are recycled through an ItemViewHolder stored in the view tag.
 */
package app.filebrowser.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.files.FileItem;

import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftpclient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocalFileAdapter extends ArrayAdapter {
    /**
     * Passed to every image request and background-color lookup; it must be set before rows are
     * bound.
     */
    public Activity_client2 activity;
    public LayoutInflater inflater;
    /**
     * Passed as both dimensions to the thumbnail and folder-icon requests.
     */
    public int imageSize;
    /**
     * FileItem entries backing getCount and getView; this list must be set before the list view
     * first asks for its count.
     */
    public ArrayList items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View view2;
        ItemViewHolder holder;
        // Child views are inflated and looked up only when no recycled row is given; after that
        // the holder on the tag serves later binds.
        if (view == null) {
            view2 = inflater.inflate(R.layout.listadapter_local_files, null);
            holder = new ItemViewHolder();
            holder.nameView = (TextView) view2.findViewById(R.id.tv_name);
            holder.dateView = (TextView) view2.findViewById(R.id.tv_date);
            holder.sizeView = (TextView) view2.findViewById(R.id.tv_size);
            holder.iconView = (ImageView) view2.findViewById(R.id.iv_icon);
            view2.setTag(holder);
        } else {
            view2 = view;
            holder = (ItemViewHolder) view2.getTag();
        }
        FileItem item = (FileItem) items.get(position);
        holder.nameView.setText(item.name);
        // A formatter is created on each bind with the default locale and time zone, and seconds
        // are not shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.dateView.setText(sdf.format(item.modified));
        long nFilesize = item.size;
        // Uses the same 1024-step scale as the remote list: 1048576 bytes is the first value shown
        // as "1.00 MB", and 1073741824 is the first value shown in GB.
        String text = nFilesize < 1024 ? String.format(Locale.getDefault(), "%d B", item.size) : nFilesize < 1048576 ? String.format(Locale.getDefault(), "%.2f kB", ((double) item.size) / 1024.0d) : nFilesize < 1073741824 ? String.format(Locale.getDefault(), "%.2f MB", (((double) item.size) / 1024.0d) / 1024.0d) : String.format(Locale.getDefault(), "%.2f GB", (((((double) item.size) / 1024.0d) / 1024.0d) / 1024.0d));
        holder.sizeView.setText(text);
        if (!item.folder) {
            // A thumbnail load still pending for this recycled row must not land on this file.
            com.bumptech.glide.b_2.d(activity).clear(holder.iconView);
            // The extension is the text after the last dot, matched without regard to case; when
            // the name has no dot, the whole name is compared.
            String extension = item.name.substring(item.name.lastIndexOf(".") + 1);
            // Only png and jpg get a content thumbnail; jpeg files reach the static picture icon
            // further down.
            if (extension.compareToIgnoreCase("png") == 0 || extension.compareToIgnoreCase("jpg") == 0) {
                // pictures show a thumbnail of their own content, scaled to imageSize
                com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(activity);
                Uri uri = item.uri;
                com.bumptech.glide.j_2 drawableRequest = new com.bumptech.glide.j_2(requestManager.b, requestManager, Drawable.class, requestManager.h);
                com.bumptech.glide.j_2 requestBuilder = drawableRequest.A(uri);
                // A uri with the android.resource scheme goes through the extra v step before
                // sizing, the same step the folder request below always takes. Other uris,
                // including null, are sized directly.
                com.bumptech.glide.j_2 sizedRequest = (uri != null && "android.resource".equals(uri.getScheme()) ? drawableRequest.v(requestBuilder) : requestBuilder).h(imageSize, imageSize);
                sizedRequest.p(new d2.h_2()).y(holder.iconView);
            } else if (extension.compareToIgnoreCase("CSV") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_csv);
            } else if (extension.compareToIgnoreCase("gpx") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_gpx);
            } else if (extension.compareToIgnoreCase("kml") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_kml);
            } else if (extension.compareToIgnoreCase("nmea") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_nmea);
            } else if (extension.compareToIgnoreCase("mp3") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_music);
            } else if (extension.compareToIgnoreCase("mp4") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_movie);
            } else if (extension.compareToIgnoreCase("pdf") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_pdf);
            } else if (extension.compareToIgnoreCase("db") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_db);
            } else if (extension.compareToIgnoreCase("zip") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_zip);
            } else if (extension.compareToIgnoreCase("json") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_json);
            } else if (extension.compareToIgnoreCase("tsv") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_tsv);
            } else if (extension.compareToIgnoreCase("jpg") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_picture);
            } else if (extension.compareToIgnoreCase("jpeg") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_picture);
            } else if (extension.compareToIgnoreCase("png") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_picture);
            } else if (extension.compareToIgnoreCase("txt") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_txt);
            } else if (extension.compareToIgnoreCase("xls") == 0) {
                holder.iconView.setImageResource(R.drawable.fm_xls);
            } else {
                holder.iconView.setImageResource(R.drawable.fm_file_unknown);
            }
        } else {
            // The size is blanked because a folder's size value is not shown, and the folder
            // drawable is set directly before the request below targets the same view.
            holder.sizeView.setText("");
            holder.iconView.setImageResource(R.drawable.fm_folder);
            // folder icon loaded through Glide at imageSize
            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(activity);
            com.bumptech.glide.j_2 drawableRequest = new com.bumptech.glide.j_2(requestManager.b, requestManager, Drawable.class, requestManager.h);
            com.bumptech.glide.j_2 sizedRequest = drawableRequest.v(drawableRequest.A(R.drawable.fm_folder)).h(imageSize, imageSize);
            sizedRequest.p(new d2.h_2()).y(holder.iconView);
        }
        // The color is applied only when the row is bound, so a change to item.selected shows once
        // the list rebinds that row.
        if (!item.selected) {
            view2.setBackgroundColor(com.bumptech.glide.c_2.getColor(activity, R.color.listview_light_theme_bg));
        } else {
            view2.setBackgroundColor(com.bumptech.glide.c_2.getColor(activity, R.color.listview_light_highlight_bg));
        }
        return view2;
    }

    /**
     * Passes objects to ArrayAdapter only; the rows come from items, which the caller sets
     * afterward.
     */
    public LocalFileAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }
}
