// Stand-in for the Unity engine's IUnityPlayerLifecycleEvents (com.unity3d.player), which no registry
// serves.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
