// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int error);
}
