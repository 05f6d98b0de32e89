/*
 * Tells single clicks from double clicks on a view and reports them to a DoubleClickCallback. A
 * click within 300 ms of the previous one fires onDoubleClick at once. Any other click delays
 * onSingleClick by 310 ms, so a quick second click can cancel it.
 */
package co.evterix.feed.ui.listener;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OnDoubleClickListener implements View.OnClickListener {
    // 点击间隔 300毫秒
    private final int clickInterval = 300;
    //本次和上次点击的时间
    private long clickTime, lastClickTime = 0;
    private boolean doubleClicked = false;

    private DoubleClickCallback callback;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        lastClickTime = clickTime;
        clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < clickInterval) {
            // Zeroing both times makes a third quick click compare against 0, so it counts as a
            // new first click and not as another double.
            clickTime = lastClickTime = 0;
            //双击
            doubleClicked = true;
            if (callback != null) {
                callback.onDoubleClick(v);
            }
        } else {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: clicks at 1000 and 1200 ms fire the double at 1200. This task was
                    // posted at 1000 and runs at 1310, where it sees the flag, clears it and skips
                    // the single.
                    if (doubleClicked) {
                        //双击事件已执行
                        doubleClicked = false;
                        return;
                    }
                    //单击事件要执行的代码
                    doubleClicked = false;
                    if (callback != null) {
                        callback.onSingleClick(v);
                    }
                }
            }, clickInterval + 10);
            //延迟一定时间后才执行单击，如果双击事件被触发则单击事件不会执行
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface DoubleClickCallback {
        void onSingleClick(View v);
        void onDoubleClick(View v);
    }
}
