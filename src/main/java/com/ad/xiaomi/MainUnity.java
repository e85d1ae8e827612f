/*
 * Hosts the Unity player inside the ac_main_unity layout and shows a self-rendered feed ad banner
 * on request. onCreate registers the activity and a main-thread Handler with the shared Control
 * instance. A message with what 3 carries adFeedKey and isTop and runs initAdFeed, then requestAd,
 * then onAdLoad. A message with what 31 runs destroyFeed. Lifecycle, input, memory and
 * configuration callbacks are forwarded to the UnityPlayer, and mmFeedAd and feed_banner hold the
 * current ad and container for the loader, the close button and destroyFeed.
 */
package com.ad.xiaomi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MainUnity extends UnityPlayerActivity {

    /**
     * Container from the layout that receives the UnityPlayer view; the feed banner containers are
     * looked up separately from the same layout.
     */
    private FrameLayout unityContent;
    private UnityPlayer mUnityPlayer;

    /**
     * Shared singleton; it receives this activity and myHandler, and onBackPressed calls gameExit
     * on it.
     */
    private Control control;

    private Handler myHandler;

    // 信息流广告
    private MMAdFeed mmAdFeed;
    /**
     * The feed ad currently registered, null until the first successful load; each new load
     * destroys the previous one before replacing it.
     */
    private MMFeedAd mmFeedAd;
    private View mAdContent;
    private TextView mCTAView;
    /**
     * Either the top or the bottom banner container, whichever the last loaded ad used; null until
     * an ad has loaded.
     */
    private ViewGroup feed_banner;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ac_main_unity);

        unityContent = findViewById(R.id.unityContent);

        control = Control.getInstance();

        // Created in onCreate with no Looper argument, so it binds to the main thread's looper and
        // handleMessage can touch views directly.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // show feed banner
                    case 3:
                        // The Bundle should hold adFeedKey and isTop; a missing isTop reads as
                        // false and selects the bottom container, and a missing key reads as null.
                        Bundle data = msg.getData();
                        initAdFeed(data.getString("adFeedKey"), data.getBoolean("isTop"));
                        break;
                    // destroy feed banner
                    case 31:
                        destroyFeed();
                        break;
                }
            }
        };

        control.setmActivity(this);
        control.setHandler(myHandler);

        // The activity is passed as both context and lifecycle-event receiver, which
        // UnityPlayerActivity implements; requesting focus lets key events reach the player.
        mUnityPlayer = new UnityPlayer(this, this);
        unityContent.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replace the stored intent and forward it to the Unity player
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // In resizable multi-window mode the game pauses and resumes on stop and start, so it
        // keeps running while visible but unfocused; onPause and onResume handle the other mode.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirror of onStop: pause here only when the window is not resizable, so each mode pauses
        // exactly once.
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.resume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded; lower trim levels reach the player only
        // through super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player; all other key events take normal
        // dispatch, which ends in onKeyDown or onKeyUp and is injected there.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first (by default finishing the activity), then Control is told
        // the game is exiting.
        super.onBackPressed();
        control.gameExit();
    }


    private void initAdFeed(String adFeedKey, boolean isTop) {
        // A new MMAdFeed is built on every show request with the given key; onCreate is called
        // before load.
        mmAdFeed = new MMAdFeed(getApplication(), adFeedKey);
        mmAdFeed.onCreate();
        requestAd(isTop);
    }

    private void requestAd(boolean isTop) {
        MMAdConfig mmAdConfig = new MMAdConfig();
        // Requests one ad with 240 by 240 images.
        mmAdConfig.imageWidth = 240;
        mmAdConfig.imageHeight = 240;
        mmAdConfig.adCount = 1;

        mmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> adList) {
                // Only the first ad is used, and the one shown before is destroyed. A null or empty
                // list is just logged.
                if (adList != null && adList.size() > 0) {
                    if (mmFeedAd != null)
                        mmFeedAd.destroy();
                    mmFeedAd = adList.get(0);
                    onAdLoad(mmFeedAd, isTop);
                } else {
                    Log.e("自渲染", "onFeedAdLoaded: fail");
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                Log.e("自渲染", "onFeedAdLoadError" + error.errorMessage + error.errorCode);
            }
        });
    }

    private void onAdLoad(MMFeedAd feedAd, boolean isTop) {
        // Hides the container used last, so a top request after a bottom one leaves only the top
        // banner visible.
        if (feed_banner != null)
            feed_banner.setVisibility(View.GONE);

        if (isTop) {
            feed_banner = findViewById(R.id.feed_banner_top);
        } else {
            feed_banner = findViewById(R.id.feed_banner_bottom);
        }

        // 在渲染按钮中传入 CTA View
        mAdContent = feed_banner.findViewById(R.id.view_ad_view);
        // Within the chosen container the ad view is registered as clickable and the CTA button as
        // the creative view; the layout params passed are zero by zero.
        mCTAView = feed_banner.findViewById(R.id.banner_cta);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mAdContent);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mCTAView);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(0, 0);
        feedAd.registerView(getBaseContext(), feed_banner, mAdContent, clickableViews, creativeViews, mLayoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdError(MMFeedAd feedAd, MMAdError error) {
                        Log.d("自渲染", "onAdError: " + error.errorMessage + error.errorCode);
                    }

                    @Override
                    public void onAdClicked(MMFeedAd feedAd) {

                    }

                    @Override
                    public void onAdShown(MMFeedAd feedAd) {
                    }
                }, null);

        // Shown before the text and image are filled in, so fields update in place.
        feed_banner.setVisibility(View.VISIBLE);
        ImageView bannerImage = feed_banner.findViewById(R.id.banner_image);
        TextView title = feed_banner.findViewById(R.id.banner_title);
        TextView des = feed_banner.findViewById(R.id.banner_des);

        // 标题，文本，按钮
        title.setText(feedAd.getTitle());
        des.setText(feedAd.getDescription());
        // An empty CTA text leaves the button's layout text unchanged.
        if (!TextUtils.isEmpty(feedAd.getCTAText())) {
            mCTAView.setText(feedAd.getCTAText());
        }

        // 大图广告
        if (feedAd.getImageList().size() > 0) {
            // Only the first image URL is loaded with Glide; an empty image list shows a toast and
            // leaves banner_image unchanged.
            Glide.with(this).load(feedAd.getImageList().get(0).getUrl()).into(bannerImage);
        } else {
            Toast.makeText(this, "图片url为空", Toast.LENGTH_SHORT).show();
        }
        // Closing destroys the ad this banner was built for and hides its container; mmFeedAd and
        // feed_banner keep their references.
        feed_banner.findViewById(R.id.banner_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedAd.destroy();
                feed_banner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both steps are null-checked, so it does nothing before any ad has loaded; the MMAdFeed
     * loader itself is left alone.
     */
    private void destroyFeed() {
        if (mmFeedAd != null)
            mmFeedAd.destroy();
        if (feed_banner != null)
            feed_banner.setVisibility(View.GONE);
    }
}
