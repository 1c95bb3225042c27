// Stand-in for the image loading library (obfuscated name g): g.a(context).a(uri).a(imageView) decodes the image at the Uri and shows it.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image synchronously on the calling thread and caches nothing, unlike the image
 * loading library it imitates, which loads in the background.
 */
public class g {
    private final Context context;
    private Uri uri;

    private g(Context context) {
        this.context = context;
    }

    public static g a(Context context) {
        return new g(context);
    }

    public g a(Uri uri) {
        this.uri = uri;
        return this;
    }

    /** Decodes the image, scaled down by powers of two to about the screen size, into the view. */
    public void a(ImageView view) {
        if (uri == null) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            int limit = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= limit) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            Log.e("g", "cannot load " + uri, e);
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
