/*
 * The menu's content is built only when show() is called. A vertical LinearLayout gets one
 * TextView for each entry of menuItems.items, and that list becomes the content view. The unread
 * count is then reported, and the popup drops down under menuItems.anchor. Each row's click
 * listener captures its own position and item, so rows are added or removed only when show() runs
 * again.
 */
package app.core.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.ScreenUtils;
import co.evterix.app.widget.BasePopupWindow;

/**
 * The "more" menu: one row an item (icon, title, and a red dot while the item is unread), shown
 * below its anchor. Tapping a row takes its unread mark off and hands its position and tag on.
 */
public class MorePopupWindow extends BasePopupWindow {

    public MorePopupWindow(int width, int style, MenuItems menuItems) {
        super(width, style, menuItems);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void show() {
        Context context = menuItems.context;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The same 12 dp value is used as each row's padding on every side and as the gap between
        // the icon and the text.
        int padding = ScreenUtils.dpToPx(12);
        for (int i = 0; i < menuItems.items.size(); i++) {
            final int position = i;
            final MenuItem item = menuItems.items.get(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(Color.DKGRAY);
            // A text size of 0 or less keeps the TextView's default size.
            if (item.getTextSize() > 0) {
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            }
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            if (item.isUnread()) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(Color.RED);
                dot.setSize(ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(6));
                // The icon that was already set on the left is kept, and the dot goes on the
                // right. The dot's bounds come from its 6 dp size.
                row.setCompoundDrawablesWithIntrinsicBounds(row.getCompoundDrawables()[0], null, dot, null);
            }
            row.setOnClickListener(v -> {
                // The mark is cleared and the count is reported before the listener runs, so the
                // listener sees the item as read. The row's dot stays until show() builds the rows
                // again.
                item.setUnread(false);
                notifyUnreadCount();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item.getTag());
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        // The count is reported on every show as well as on every tap.
        notifyUnreadCount();
        showAsDropDown(menuItems.anchor);
    }
}
