/*
 * Adapts a list of image paths to a GridView, one ImageView per path, made and filled through
 * RecyclerImageAdapter's static helpers.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * GridView cells for the saved images (file paths, as in UriUtils.images): one square thumbnail
 * each, as RecyclerImageAdapter draws them.
 */
public class GridImageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list itself is held, so changes to it show only after the adapter is told that
     * its data changed.
     */
    private final List<String> images;

    public GridImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; otherwise a new cell is made.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : RecyclerImageAdapter.createCell(context);
        // The thumbnail is loaded anew on every call, on the thread that asks for the view.
        view.setImageBitmap(RecyclerImageAdapter.loadThumbnail(context, images.get(position)));
        return view;
    }
}
