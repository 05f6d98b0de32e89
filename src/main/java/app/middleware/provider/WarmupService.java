/*
 * Declares creating the warm-up setting view, binding its layout, enable and auto-play switches,
 * shown and running checks, and an unsubscribe call, reached through ProviderRegistry.getWarmup().
 */
package app.middleware.provider;

import android.app.Activity;
import android.content.Context;

import co.evterix.app.ui.warmup.AbstractWarmupSettingView;
import co.evterix.app.ui.warmup.WarmupSettingLayout;

public interface WarmupService {
    AbstractWarmupSettingView createWarmupView(Context context);

    void bindWarmupLayout(WarmupSettingLayout warmupSettingLayout);

    void setWarmupEnabled(boolean isEnabled);

    boolean isWarmupShown();

    boolean isWarmupRunning();

    void openWarmup(Activity activity);

    void setWarmupAutoPlay(boolean autoPlay);

    void unsubscribe();
}
