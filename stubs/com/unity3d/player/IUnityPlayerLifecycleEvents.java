// Stand-in for the Unity engine's player (com.unity3d.player), which can't be had here: only what
// this plug-in calls.
package com.unity3d.player;

/** What the player tells its host about its own life. */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
