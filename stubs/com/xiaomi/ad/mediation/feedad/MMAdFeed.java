// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.List;

/** Loads the feed ads of one slot. */
public class MMAdFeed {

    private final String slotKey;

    public MMAdFeed(Context context, String slotKey) {
        this.slotKey = slotKey;
    }

    public void onCreate() {
    }

    /** Hands config.adCount ads. */
    public void load(MMAdConfig config, FeedAdListener listener) {
        MiMoNewSdk.serve(slotKey, ad -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                ads.add(new MMFeedAd(ad));
            }
            listener.onFeedAdLoaded(ads);
        }, listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> adList);

        void onFeedAdLoadError(MMAdError error);
    }
}
