/*
 * Keeps list rows in memory, drops duplicates on add and insert, and reuses one inflated row per
 * recycled view. Subclasses supply getKey, getLayoutId and bindView. getKey drives both duplicate
 * detection and row ids, and getView stores a BaseViewHolder2 in each view's tag and hands it to
 * bindView. Only update calls notifyDataSetChanged, so callers who change the list through the
 * other methods must notify themselves.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.evterix.app.base.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
    public final String tag;
    public Context context;
    public LayoutInflater inflater;
    public List<E> items;
    /**
     * False by default; when true and the list is empty, getView returns the empty layout instead
     * of a bound row.
     */
    private boolean showEmpty = false;

    public BaseListAdapter(Context context) {
        this.tag = getClass().getSimpleName();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    /**
     * A linear scan drops any item isSameItem matches, silently and without moving it to index;
     * index must lie in 0..size or ArrayList throws.
     */
    public void insert(int index, E item) {
        for (E listItem : items) {
            if (isSameItem(item, listItem)) {
                return;
            }
        }
        items.add(index, item);
    }

    public void add(E item) {
        for (E listItem : items) {
            if (isSameItem(item, listItem)) {
                return;
            }
        }
        items.add(item);
    }

    /**
     * Each element goes through add, so duplicates inside the given list are dropped as well.
     */
    public void addAll(List<E> items) {
        if (items != null) {
            for (E item : items) {
                add(item);
            }
        }
    }

    /**
     * The array must be non-null, unlike the list passed to addAll.
     */
    public void addArray(E[] array) {
        for (E item : array) {
            add(item);
        }
    }

    public void clear() {
        items.clear();
    }

    /**
     * With a null key for item, equals decides; otherwise the keys must match, and a null key on
     * listItem never matches a non-null one.
     */
    public boolean isSameItem(E item, E listItem) {
        Long key = getKey(item);
        Long listItemKey = getKey(listItem);
        return key == null ? item.equals(listItem) : key.equals(listItemKey);
    }

    public abstract Long getKey(E item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Keyless items use their position as id, so their ids shift when rows are inserted or
        // removed.
        Long key = getKey(items.get(position));
        return key == null ? position : key;
    }

    public Context getContext2() {
        return context;
    }

    public abstract int getLayoutId();

    public abstract View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent);

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (getCount() == 0 && showEmpty) {
            return View.inflate(context, R.layout.empty_layout, null);
        }
        BaseViewHolder2 holder;
        // A fresh row is inflated without attaching and keeps its holder in the tag, so a recycled
        // row reuses the holder and its cached lookups.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), parent, false);
            holder = new BaseViewHolder2(view);
            view.setTag(holder);
        } else {
            holder = (BaseViewHolder2) view.getTag();
        }
        return bindView(position, view, holder, parent);
    }

    /**
     * Compares against getItemId, so for keyless items id means a position; returns null when
     * nothing matches.
     */
    public E getItemById(long id) {
        for (int i = 0; i < items.size(); i++) {
            if (getItemId(i) == id) {
                return items.get(i);
            }
        }
        return null;
    }

    public List<E> getItems() {
        return items;
    }

    public long indexOf(E item) {
        for (int i = 0; i < items.size(); i++) {
            if (isSameItem(item, items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public void insertItem(E item, int index) {
        items.add(index, item);
    }

    public void removeById(long id) {
        // When no item matches, remove receives null and removes nothing unless the list holds a
        // null element.
        items.remove(getItemById(id));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The given list is kept, not copied, so later add or clear calls change the caller's list.
     * A null list makes getCount throw.
     */
    public void setItems(List<E> items) {
        this.items = items;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * Replaces the first item isSameItem matches; the refresh happens even when none matches, and
     * the item is then not added.
     */
    public void update(E item) {
        long index = indexOf(item);
        if (index >= 0) {
            items.set((int) index, item);
        }
        notifyDataSetChanged();
    }

    public static class BaseViewHolder2 {
        private View itemView;
        private SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder2(View view) {
            this.itemView = view;
        }

        /**
         * Each id is searched in the row once and then served from the SparseArray; a missing view
         * is cached as null, which reads as a miss, so it is searched again. The cast is
         * unchecked.
         */
        public <T extends View> T findViewCached(int id) {
            View v = views.get(id);
            if (v != null) {
                return (T) v;
            }
            T found = itemView.findViewById(id);
            views.put(id, found);
            return found;
        }

        public <T extends View> T findView(int id) {
            return findViewCached(id);
        }

        public View getItemView() {
            return itemView;
        }
    }

}
