/*
 * Serves a list to a wheel picker by position.
 */
package lib.runner.core.widget.wheel.adapter;

import android.content.Context;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel's items as plain text, one row each, in the order given.
 */
public class SimpleWheelAdapter<T> implements WheelAdapter<T> {
    private final Context context;
    private List<T> data = new ArrayList<>();

    public SimpleWheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        // null becomes an empty list. Any other list is kept as is, so later changes the caller
        // makes to it show in the wheel.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemsCount() {
        return data.size();
    }

    @Override
    public T getItem(int index) {
        // Out-of-range positions give null: with three items, index 3 or -1 returns null rather
        // than throwing.
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return data.indexOf(o);
    }
}
