package co.evterix.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The picker's album list, dropped below its title: one row an album, with how many pictures it
 * holds (the first row, which has no entry in the map, all of them); a tapped row is told by its
 * index.
 */
public class AlbumListPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /** One picture of an album: its path. */
    public static class PicItem {
        public String uri;
    }

    private final View anchor;
    private final ArrayAdapter<String> adapter;
    private OnItemClickListener listener;

    public AlbumListPopupWindow(View anchor, Context context, int backgroundColorRes) {
        super(context);
        this.anchor = anchor;
        ListView list = new ListView(context);
        list.setBackgroundResource(backgroundColorRes);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> names, Map<String, List<PicItem>> albums) {
        adapter.clear();
        if (names == null || albums == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        int all = 0;
        for (List<PicItem> items : albums.values()) {
            all += items.size();
        }
        for (String name : names) {
            List<PicItem> items = albums.get(name);
            adapter.add(name + " (" + (items == null ? all : items.size()) + ")");
        }
        adapter.notifyDataSetChanged();
    }

    public void showPopup() {
        showAsDropDown(anchor);
    }

    public void hidePopup() {
        dismiss();
    }
}
