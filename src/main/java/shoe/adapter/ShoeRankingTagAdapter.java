/*
 * Feeds a list of ShoeRankingTag items to an adapter-backed view and shows each tag's shoe type
 * name on a button. The flag passed to the three-argument constructor picks which of two row
 * layouts is inflated; the two-argument constructor leaves it false. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package shoe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import co.evterix.shoe.R;
import co.evterix.shoe.bean.ShoeRankingTag;

import java.util.List;

public class ShoeRankingTagAdapter extends BaseAdapter {
    private Context context;
    private List<ShoeRankingTag> tags;
    /**
     * Chosen once at construction, so every row this adapter inflates uses the same layout.
     */
    private boolean needSelectedColor;

    public ShoeRankingTagAdapter(Context context, List<ShoeRankingTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    public ShoeRankingTagAdapter(Context context, List<ShoeRankingTag> tags, boolean needSelectedColor) {
        this.context = context;
        this.tags = tags;
        this.needSelectedColor = needSelectedColor;
    }

    @Override
    public ShoeRankingTag getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The list must be non-null; getCount and getItem read it directly.
        return tags.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (needSelectedColor) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shoe_ranking_tagv1, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shoe_ranking_tag, null);
            }
            holder = new ViewHolder();
            holder.button = convertView.findViewById(R.id
                    .btn_shoe_ranking_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the text is rebound, so a recycled row shows the tag at its new position.
        holder.button.setText(getItem(position).getShoeTypeName());
        return convertView;
    }

    public static class ViewHolder {
        public Button button;
    }
}
