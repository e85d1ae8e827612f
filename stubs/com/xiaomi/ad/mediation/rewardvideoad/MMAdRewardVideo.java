// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/** Loads the reward video of one slot. */
public class MMAdRewardVideo {

    private final String slotKey;

    public MMAdRewardVideo(Context context, String slotKey) {
        this.slotKey = slotKey;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MiMoNewSdk.serve(slotKey, ad -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()),
                listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
