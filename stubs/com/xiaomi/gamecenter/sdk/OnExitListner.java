// Stand-in for the game center SDK (com.xiaomi.gamecenter.sdk), a sign-in service that can't be had
// here: only what this plug-in calls.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    /** 10001: the player confirmed the exit. */
    void onExit(int code);
}
