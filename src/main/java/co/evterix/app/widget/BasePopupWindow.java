/*
 * Holds a MenuItems bundle (context, anchor and item list) shared with the subclass that lays it
 * out, plus the click and unread-count listeners. The constructor fixes the window's size, focus
 * and animation; a subclass implements show, and notifyUnreadCount recounts the unread flags of
 * the shared list for the listener.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu popup: the items it shows (title, icon, tag, unread mark) and the listeners its rows call.
 * Subclasses lay the items out and show the popup at the items' anchor.
 */
public abstract class BasePopupWindow extends PopupWindow {
    /** PopupWindow's own default animation style. */
    public static final int DEFAULT_STYLE = -1;

    /**
     * getItems returns this bundle's list itself, so adding, clearing or flagging items through
     * either is seen by the popup.
     */
    protected final MenuItems menuItems;
    protected OnItemClickListener onItemClickListener;
    protected OnUnreadCountListener onUnreadCountListener;

    public BasePopupWindow(int width, int style, MenuItems menuItems) {
        // menuItems must not be null: its context is read in the super call, before the field is
        // set.
        super(menuItems.context);
        this.menuItems = menuItems;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // DEFAULT_STYLE (-1) keeps PopupWindow's default animation, while 0 turns animation off.
        setAnimationStyle(style);
    }

    public abstract void show();

    public List<MenuItem> getItems() {
        return menuItems.items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnUnreadCountListener(OnUnreadCountListener listener) {
        this.onUnreadCountListener = listener;
    }

    /** Tells the listener how many items are still marked unread. */
    protected void notifyUnreadCount() {
        if (onUnreadCountListener == null) {
            return;
        }
        int count = 0;
        // Counts every item whose unread flag is set, so the listener gets a value from 0 to the
        // number of items; with no listener nothing is counted.
        for (MenuItem item : menuItems.items) {
            if (item.isUnread()) {
                count++;
            }
        }
        onUnreadCountListener.onUnreadCountChanged(count);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int tag);
    }

    public interface OnUnreadCountListener {
        void onUnreadCountChanged(int unReadCount);
    }

    public static class MenuItems {
        /**
         * The context becomes the popup's context in the constructor; the anchor is kept for
         * subclasses to show the popup at.
         */
        public final Context context;
        public final View anchor;
        public final List<MenuItem> items = new ArrayList<>();

        public MenuItems(Context context, View anchor) {
            this.context = context;
            this.anchor = anchor;
        }

        public void clearItems() {
            items.clear();
        }

        public void addItem(MenuItem item) {
            items.add(item);
        }
    }

    public static class MenuItem {
        private String title;
        private int icon;
        private int tag;
        private float textSize;
        private boolean unread;

        /**
         * Tag, text size and unread flag start at 0, 0 and false until set.
         */
        public MenuItem(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public float getTextSize() {
            return textSize;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public boolean isUnread() {
            return unread;
        }

        public void setUnread(boolean unread) {
            this.unread = unread;
        }
    }
}
