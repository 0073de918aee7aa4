package fileselect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.norritec.ftpclient.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Thumbnail loader of the file lists: shows the picture of a jpg or png row in its icon. The
 * file manager hands a file path, the documents screen a content URI.
 */
public final class ThumbnailLoader {

    /** Longest side of a thumbnail, in pixels. */
    private static final int SIZE = 96;

    public final Activity activity;

    public ThumbnailLoader(Activity activity) {
        this.activity = activity;
    }

    /** Shows the picture at pathOrUri in view, or the picture icon when it cannot be read. */
    public final void loadImage(String pathOrUri, ImageView view) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(pathOrUri, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= SIZE && bounds.outHeight / (options.inSampleSize * 2) >= SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(pathOrUri, options);
        if (bitmap == null) {
            view.setImageResource(R.drawable.fm_picture);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(String pathOrUri, BitmapFactory.Options options) {
        if (!pathOrUri.startsWith("content:")) {
            return BitmapFactory.decodeFile(pathOrUri, options);
        }
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(pathOrUri))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
