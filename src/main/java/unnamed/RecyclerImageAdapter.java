/*
 * Shows a list of image file paths as square, centre-cropped thumbnails in a RecyclerView. Each
 * bind decodes its file again through loadThumbnail on the calling thread; nothing is cached
 * between binds. The list is held by reference, so changes to it appear once the adapter is
 * notified. createCell and loadThumbnail are package-visible statics that need no adapter
 * instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells for the saved images (file paths, as in UriUtils.images): one square thumbnail each.
 */
public class RecyclerImageAdapter extends RecyclerView.Adapter<RecyclerImageAdapter.Holder> {
    private final Context context;
    private final List<String> images;

    public RecyclerImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = createCell(context);
        // Takes the column's full width; the height is set in onMeasure from the width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A file that cannot be decoded gives null, which leaves the cell empty.
        holder.image.setImageBitmap(loadThumbnail(context, images.get(position)));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /** A square image cell: as tall as the width its column gives it. */
    static ImageView createCell(Context context) {
        ImageView view = new ImageView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // The height spec offered by the parent is ignored in favour of the width spec.
                super.onMeasure(widthSpec, widthSpec);
            }
        };
        // 2 dp of padding on every side spaces neighbouring thumbnails.
        int pad = (int) DrawUtils.dpToPx(context, 2);
        view.setPadding(pad, pad, pad, pad);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    /**
     * The image file decoded at a power-of-two reduction that keeps its shorter side at least half
     * the screen width; null when the file cannot be decoded.
     */
    static Bitmap loadThumbnail(Context context, String path) {
        // Half the screen width in pixels is the smallest short side a thumbnail may be reduced
        // to.
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the reduction while the next step still keeps the short side at or above size: a
        // 4000x3000 photo with size 540 stops at 4, giving 1000x750, because 8 would give 375.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen reduction.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Keeps the cell's ImageView so binding needs no view lookup.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
