// Stand-in for the game center SDK (com.xiaomi.gamecenter.sdk), a sign-in service that can't be had
// here: only what this plug-in calls.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /** code 0: logged in, with the account; otherwise miAccountInfo is null. */
    void finishLoginProcess(int code, MiAccountInfo miAccountInfo);
}
