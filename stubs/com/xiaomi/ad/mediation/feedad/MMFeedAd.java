// Stand-in for the ad SDK (com.xiaomi.ad.mediation), an ad service that can't be had here: only
// what this plug-in calls.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One feed ad, drawn by the app in its own views. */
public class MMFeedAd {

    private final String[] ad;
    private List<View> clickableViews = new ArrayList<>();

    MMFeedAd(String[] ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad[0];
    }

    public String getDescription() {
        return ad[1];
    }

    public String getCTAText() {
        return ad[2];
    }

    public List<MMAdImage> getImageList() {
        return ad[3].isEmpty() ? Collections.emptyList() : Collections.singletonList(new MMAdImage(ad[3]));
    }

    /** The clickable views report clicks from now on; the ad counts as shown. */
    public void registerView(Context context, ViewGroup adContainer, View adView, List<View> clickableViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        this.clickableViews = clickableViews;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }

    public void destroy() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
    }

    public interface FeedAdInteractionListener {
        void onAdError(MMFeedAd feedAd, MMAdError error);

        void onAdClicked(MMFeedAd feedAd);

        void onAdShown(MMFeedAd feedAd);
    }
}
