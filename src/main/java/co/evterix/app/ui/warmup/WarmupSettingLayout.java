package co.evterix.app.ui.warmup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The layout that WarmupService.bindWarmupLayout fills with the warm-up settings.
 */
public class WarmupSettingLayout extends LinearLayout {
    public WarmupSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
