/*
 * Feeds a list of image URL strings to an AdapterView. Each row is an inflated layout whose Fresco
 * SimpleDraweeView is filled by the shared ImageLoader, and recycled rows reuse the ImageHolder
 * kept in their tag, so the image view is looked up only once per row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.evterix.app.R;

import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public ImageAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its image
        // view is cached in the tag. Otherwise the holder stored earlier is read back from the
        // tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_certification, null);
            holder = new ImageHolder();
            holder.image = convertView.findViewById(co.evterix.im.R.id.btn_tag);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(getItem(position), holder.image);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ImageHolder {
        public SimpleDraweeView image;
    }

}
