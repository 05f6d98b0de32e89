/*
 * Guide popup shown centered under an anchor view at a fixed 148 by 50 dp. setupContent must run
 * first, with an Activity context, to inflate the layout and set the size, touch handling and
 * background. toggle then shows or hides the popup, using calculateOffset to place it.
 */
package app.progress.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import co.evterix.im.R;

import app.util2.ScreenUtils;

public class RecordGuidePopup extends PopupWindow {

    private Context context;
    private int widthPx, heightPx; // popup的像素宽高

    public RecordGuidePopup(Context context) {
        super(context);
        this.context = context;
        widthPx = ScreenUtils.dpToPx(148.0F);
        heightPx = ScreenUtils.dpToPx(50.0F);
    }

    /**
     * 计算弹出popup的左右位置(噢，水平居中)
     */
    public int[] calculateOffset(View anchor) {
        int anchorWidth = anchor.getWidth();    // 目标宽度
        int w = getWidth();
        // Prefers the popup's set width and falls back to the content view's width while the set
        // width is zero or negative.
        int popupWidth = (w > 0 ? w : getContentView().getWidth()); // popup宽度

        // Integer centering: an anchor of 300 and a popup of 148 give a left offset of 76. A popup
        // wider than its anchor gives a negative offset, which shifts it left.
        int left = (anchorWidth - popupWidth) / 2;
        return new int[]{
                left, 0
        };
    }

    public void setupContent(final Context mContext) {
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View content = inflater.inflate(R.layout.dialog_record_statis_guide, null);
        setContentView(content);
        setWidth(widthPx);
        setHeight(heightPx);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public void toggle(View anchor) {
        if (!isShowing()) {
            int offset[] = calculateOffset(anchor);
            // 在锚点下方再向下偏移8dp弹出popup
            showAsDropDown(anchor, offset[0], offset[1] + ScreenUtils.dpToPx(8.0F));
        } else {
            dismiss();
        }
    }
}
