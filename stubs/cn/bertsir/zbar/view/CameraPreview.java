// Stand-in for bertsir's ZBar scanner (cn.bertsir.zbar.view.CameraPreview), which no registry serves. A camera is a
// device: this plain preview opens none and so decodes nothing; it lets the scanning screen run.
package cn.bertsir.zbar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.bertsir.zbar.ScanCallback;

public class CameraPreview extends FrameLayout {

    private ScanCallback mScanCallback;
    private boolean mStarted;
    private boolean mFlash;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setScanCallback(ScanCallback callback) {
        mScanCallback = callback;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public void setFlash(boolean on) {
        mFlash = on;
    }
}
