// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward earned by watching a video to its end. */
public class MMAdReward {
}
