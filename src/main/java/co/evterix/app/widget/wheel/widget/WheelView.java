package co.evterix.app.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

import lib.runner.core.widget.wheel.adapter.SimpleWheelAdapter;

import java.util.List;

/**
 * A wheel of items, dragged to choose one (on the picker wheel of com.contrarywind.view); the
 * listener hears each item the user stops on.
 */
public class WheelView<T> extends com.contrarywind.view.WheelView {

    /** The rows' colours; the text size, the mask and the row count are the wheel's own. */
    public static class WheelViewStyle {
        public int selectedTextColor;
        public int textColor;
        public float textSize;
        public boolean maskEnabled;
        public int backgroundColor;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private SimpleWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
    }

    public void setWheelAdapter(SimpleWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        wheelAdapter.setData(data);
        setAdapter(wheelAdapter);
    }

    /** New items; the current row stays where it was, or moves to the last one. */
    public void resetData(List<T> data) {
        setWheelData(data);
        setCurrentItem(getCurrentItem());
    }

    public void setStyle(WheelViewStyle style) {
        setTextColorCenter(style.selectedTextColor);
        setTextColorOut(style.textColor);
        setBackgroundColor(style.backgroundColor);
    }

    /** The wheel always shows its own seven rows. */
    public void setWheelSize(int wheelSize) {
    }

    /** Shows the item at the position without telling the listener. */
    public void setSelection(int position) {
        super.setCurrentItem(Math.max(0, position));
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void setCurrentItem(int currentItem) {
        super.setCurrentItem(currentItem);
        if (listener != null && wheelAdapter != null && wheelAdapter.getItemsCount() > 0) {
            int position = getCurrentItem();
            listener.onItemSelected(position, wheelAdapter.getItem(position));
        }
    }
}
