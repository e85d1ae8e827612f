/*
 * Checks the three ad kinds Control offers (banners, reward videos and feed ads) against the stub
 * ad SDK inside a launched MainUnity. Each test loads through the Control singleton and idles the
 * main looper so the stub's posted answer is handled. It then reads the views or recorded events
 * that result. Teardown calls are checked by the views they leave behind.
 */
package com.ad.xiaomi;

import static com.ad.xiaomi.MainUnityTest.idle;
import static com.ad.xiaomi.MainUnityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.xiaomi.listener.MyRewardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Control is a singleton, so every test here drives the same instance; MainUnityTest expects
     * each launch to point it at the new activity.
     */
    private final Control control = Control.getInstance();

    @Test
    public void oneBannerShowsUntilDestroyed() throws InterruptedException {
        MainUnity activity = launch(null).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        control.loadBanner("banner_demo", true);
        control.loadBanner("banner_demo", false);
        idle();
        // Content holds one child before any banner (destroyBanner brings it back to 1), so 2
        // means the second load added no second banner.
        assertEquals(2, content.getChildCount());
        FrameLayout banner = (FrameLayout) content.getChildAt(1);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The stub banner joins title and description with " - ", so this is the banner_demo
        // slot's title "Star Racer" and description "Race to the top".
        assertEquals("Star Racer - Race to the top", ((TextView) banner.getChildAt(0)).getText().toString());

        control.destroyBanner();
        // No idle before this check: destroyBanner, called on the test's main thread, is expected
        // to remove the banner at once.
        assertEquals(1, content.getChildCount());

        // Unity's thread asks twice before the UI thread runs the first request.
        control.loadBanner("banner_demo", true);
        Thread unity = new Thread(() -> {
            control.destroyBanner();
            control.destroyBanner();
        });
        unity.start();
        // join makes both destroy calls finish before idle lets the queued load run, so a count of
        // 1 means that pending load must leave no banner behind.
        unity.join();
        idle();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void rewardEventsAndLoadErrorsReachTheListener() {
        launch(null);
        List<String> events = new ArrayList<>();
        control.setRewardListener(new MyRewardListener() {
            public void onAdShown() {
                events.add("shown");
            }

            public void onAdClicked() {
                events.add("clicked");
            }

            public void onAdError(int errorCode, String errorInfo) {
                events.add(errorCode + " " + errorInfo);
            }

            public void onAdVideoComplete() {
                events.add("complete");
            }

            public void onAdVideoSkipped() {
                events.add("skipped");
            }

            public void onAdClosed() {
                events.add("closed");
            }

            public void onAdReward() {
                events.add("reward");
            }
        });
        control.startReward("reward_demo");
        idle();
        // For a video played to its end the expected order is shown, complete, reward, closed,
        // each reported once.
        assertEquals(List.of("shown", "complete", "reward", "closed"), events);

        events.clear();
        control.startReward("no_such_slot");
        idle();
        // -2001 is the stub's ERROR_NO_AD, raised when the ad inventory has no entry for the slot;
        // Control is expected to forward its code and message through onAdError and report nothing
        // else.
        assertEquals(List.of("-2001 no ad for slot no_such_slot"), events);
    }

    private static TextView text(View feed, int id) {
        return feed.findViewById(id);
    }

    /** Glide's load finishes before the test ends, so no later test waits on its request. */
    private static void awaitImage(View feed) throws InterruptedException {
        ImageView image = feed.findViewById(R.id.banner_image);
        // Up to 100 tries of 50 ms, about 5 seconds in all; each try idles the main looper so a
        // load that finished elsewhere can set its drawable on the view.
        for (int tries = 0; image.getDrawable() == null && tries < 100; tries++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void feedAdShowsWithGlidesImageUntilDestroyed() throws InterruptedException {
        MainUnity activity = launch(null).get();
        control.loadAdFeed("feed_demo", false);
        idle();
        // A load with false is expected to fill the bottom feed view, with title, description and
        // CTA text taken from the slot's ad.
        View feed = activity.findViewById(R.id.feed_banner_bottom);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals("Puzzle Garden", text(feed, R.id.banner_title).getText().toString());
        assertEquals("Grow flowers, solve puzzles", text(feed, R.id.banner_des).getText().toString());
        assertEquals("Install", text(feed, R.id.banner_cta).getText().toString());
        awaitImage(feed);

        control.destroyFeed();
        idle();
        // GONE rather than removed: destroyFeed is expected to hide the same view, which stays in
        // the layout.
        assertEquals(View.GONE, feed.getVisibility());
    }

    @Test
    public void feedAdWithoutCtaOrImageAndItsCloseControl() throws InterruptedException {
        MainUnity activity = launch(null).get();
        control.loadAdFeed("feed_no_cta", true);
        idle();
        View feed = activity.findViewById(R.id.feed_banner_top);
        assertEquals("查看详情", text(feed, R.id.banner_cta).getText().toString());
        awaitImage(feed);

        control.loadAdFeed("feed_no_image", true);
        idle();
        // The stub's getImageList is empty when a slot's image field is empty; for that case this
        // toast is expected instead of an image load.
        assertEquals("图片url为空", ShadowToast.getTextOfLatestToast());

        // No idle here: the close control is expected to hide the feed directly in its click
        // handler.
        feed.findViewById(R.id.banner_close).performClick();
        assertEquals(View.GONE, feed.getVisibility());
    }
}
