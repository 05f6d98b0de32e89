/*
 * Adapter that shows each name of a list as a padded text tag with the primary button background.
 * The list can be swapped with setNames, and a null list shows no rows.
 */
package platform.core.base.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.evterix.app.R;

import java.util.List;

/**
 * The nick names the server offers in place of a taken one, one tag each.
 */
public class NameRecommendAdapter extends BaseAdapter {
    private final Context context;
    private List<String> names;

    public NameRecommendAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter may be built before the names arrive.
        return names == null ? 0 : names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This is 8 dp in pixels: on a density of 2.0 the sides get 16 px and the top and bottom 8
        // px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setBackgroundResource(R.drawable.button_primary_shape_corner);
        view.setText(getItem(position));
        return view;
    }
}
