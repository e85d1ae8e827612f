// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Collections;
import java.util.List;

/** Loads the banner of one slot. */
public class MMAdBanner {

    private final String slotKey;

    public MMAdBanner(Context context, String slotKey) {
        this.slotKey = slotKey;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MiMoNewSdk.serve(slotKey,
                ad -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(ad, config))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> adList);
    }
}
