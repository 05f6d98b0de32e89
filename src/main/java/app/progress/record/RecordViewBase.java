/*
 * Base for record views that share height bookkeeping and two listener slots. observeHeight waits
 * for the content view's next global layout, stores its height in contentHeight, minus 7 dp when
 * asked, and reports it to the height listener with mode -1. A height listener set after that
 * layout pass does not receive the value.
 */
package app.progress.record;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util2.ScreenUtils;

public abstract class RecordViewBase {

    public static final int SHORT_DURATION = 500;
    public static final int MEDIUM_DURATION = 400;
    public static final int LONG_DURATION = 600;

    public int totalHeight;
    public int contentHeight;
    public int extraSpace;

    public RecordHeightListener heightListener;
    public RecordModeListener modeListener;

    public void setHeightListener(RecordHeightListener heightListener){
        this.heightListener = heightListener;
    }

    public void setModeListener(RecordModeListener modeListener){
        this.modeListener = modeListener;
    }

    public void setTotalHeight(int totalHeight){
        this.totalHeight = totalHeight;
    }

    public interface RecordHeightListener{
        public void onHeightChanged(int mode, int value);
    }

    public interface RecordModeListener{
        public void onEnter(View contentView);
        public void onCancel();
        public void onExit(View contentView);
        public void setEditable(boolean isEditable);
        public boolean isEditable();
        public void setSelectAll(boolean isSelectAll);
        public boolean isSelectAll();
    }

    /**
     * 布局完成后记录内容高度，并通知高度监听
     */
    public void observeHeight(final View contentView, final boolean isSubMargin) {
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewTreeObserver observer = contentView.getViewTreeObserver();
                // The listener removes itself on its first call, so each observeHeight call
                // reports once instead of on every later layout.
                observer.removeGlobalOnLayoutListener(this);
                contentHeight = contentView.getHeight();
                if(isSubMargin) {
                    // The 7 dp margin is converted to pixels for the current screen before being
                    // subtracted from the measured height.
                    contentHeight -= ScreenUtils.dpToPx(7.0F);
                }
                if(null != heightListener){
                    heightListener.onHeightChanged(-1, contentHeight);
                }
            }
        });
    }
}
