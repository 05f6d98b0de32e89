// Stand-in for the Unity engine's UnityPlayer (com.unity3d.player), which no registry serves. The
// engine is not rebuilt: this is a plain view that shows no scene (a dark ground where the scene
// would be, so the screen's white figures over it stay readable); messages to the scene go nowhere.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private final IUnityPlayerLifecycleEvents lifecycleEvents;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setFocusable(true);
        setBackgroundColor(0xFF37474F);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
    }

    public View getView() {
        return this;
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void newIntent(Intent intent) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void destroy() {
    }
}
