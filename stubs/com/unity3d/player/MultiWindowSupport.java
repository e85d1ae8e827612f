// Stand-in for the Unity engine's player (com.unity3d.player), which can't be had here: only what
// this plug-in calls.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    /** Whether the activity is shown in a resizable multi-window. */
    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }
}
