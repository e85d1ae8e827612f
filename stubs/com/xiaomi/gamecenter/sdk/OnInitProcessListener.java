// Stand-in for the game center SDK (com.xiaomi.gamecenter.sdk), a sign-in service that can't be had
// here: only what this plug-in calls.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethods, int code);

    void onMiSplashEnd();
}
