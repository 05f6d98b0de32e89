package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.adapter.BaseListAdapter;

/**
 * The list adapter whose subclasses make their rows in getView themselves; rows, keys and ids are
 * the base list adapter's.
 */
public abstract class ItemListAdapter<T> extends BaseListAdapter<T> {

    public ItemListAdapter(Context context) {
        super(context);
    }

    public Context getContext() {
        return context;
    }

    /** The row with this id (its key, else its position), or null. */
    public T getRankData(long id) {
        return getItemById(id);
    }

    /** Shows these rows in place of the current ones (duplicates dropped). */
    public void setRankList(List<T> list) {
        clear();
        addAll(list);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View bindView(int position, View view, BaseViewHolder2 holder, ViewGroup parent) {
        return view;
    }
}
