package co.evterix.app.ui.warmup;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The warm-up settings view that WarmupService.createWarmupView makes.
 */
public abstract class AbstractWarmupSettingView extends FrameLayout {
    public AbstractWarmupSettingView(Context context) {
        super(context);
    }
}
