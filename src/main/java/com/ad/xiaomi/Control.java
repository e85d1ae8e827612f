/*
 * Serves as one shared entry point for the rest of the game, wrapping the game-center SDK
 * (MiCommplatform) and the mediation ad SDK (MiMoNewSdk). The caller supplies a context through
 * initAd, the Activity through setmActivity and a Handler through setHandler. Until all three are
 * set, isInit fails and the agreement, login, exit, banner, reward and feed methods do nothing.
 * Banner work runs on the Activity's UI thread, while feed requests are posted to the Handler as
 * messages for other code to act on. SDK results come back through the listener objects passed in.
 */
package com.ad.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ad.xiaomi.listener.GameLoginStateListener;
import com.ad.xiaomi.listener.MyInitGameListener;
import com.ad.xiaomi.listener.MyRewardListener;
import com.ad.xiaomi.view.BannerView;
import com.ad.xiaomi.view.RewardAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class Control {


    private static String TAG = "Control";
    /**
     * Created lazily by the synchronized getInstance, so every caller shares the same fields
     * below.
     */
    private static Control instance = null;


    public static synchronized Control getInstance() {
        if (instance == null) {
            instance = new Control();
        }
        return instance;
    }

    /**
     * Stored for other code to read through getRewardListener; nothing in this class calls it.
     */
    private MyRewardListener rewardListener = null;

    //全局上下文
    private Context mContext;
    //全局Activity
    private Activity mActivity = null;

    //Banner 广告
    private BannerView bannerView;
    //Reward广告
    private RewardAd rewardAd;

    public Activity getmActivity() {
        return mActivity;
    }
    //全局handler
    private Handler mHandler = null;

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public MyRewardListener getRewardListener() {
        return rewardListener;
    }

    public void setRewardListener(MyRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * 初始化广告
     */
    public void initAd(Context context, String appId, boolean appStatDebug, boolean appStatStaging) {
        // Keeping the context here satisfies the first condition of isInit. gameInit does not set
        // it, so initAd must run before the SDK calls below will proceed.
        this.mContext = context;
        MiMoNewSdk.init(context, appId, null, new MIMOAdSdkConfig.Builder()
                        .setDebug(appStatDebug) // 是否打开调试模式
                        .setStaging(appStatStaging)      // 是否使用预览接口
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "Ad Sdk init onSuccess: ");
                    }

                    @Override
                    public void onFailed(int error) {
                        Log.e(TAG, "Ad Sdk init onFailed: " + error);
                    }
                });

    }


    /**
     * 初始化游戏
     */
    public void gameInit(Context context, String appId, String appKey, final MyInitGameListener myInitGameListener) {
        MiAppInfo info = new MiAppInfo();
        info.setAppId(appId);
        info.setAppKey(appKey);
        // Only the splash-end callback reaches the game, because finishInitProcess ignores its
        // login methods and return code. myInitGameListener must therefore be non-null by the time
        // the splash ends.
        MiCommplatform.Init(context, info, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethods, int returnCode) {
                Log.e(TAG, "finishInitProcess: ");
            }

            @Override
            public void onMiSplashEnd() {
                //开屏广告结束回调
                myInitGameListener.onMiSplashEnd();
            }
        });
    }

    /**
     * 同意用户协议后执行
     */
    public void onUserAgreed() {
        if (isInit()) {
            MiCommplatform.getInstance().requestPermission(getmActivity());
            MiCommplatform.getInstance().onUserAgreed(getmActivity());
        } else {
            Log.e(TAG, "onUserAgreed: 初始化失败");
        }
    }


    /**
     * 游戏登录
     */
    public void gameLogin(final GameLoginStateListener gameStateListener) {
        if (isInit()) {
            MiCommplatform.getInstance().miLogin(getmActivity(), new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                    // Each result code maps to exactly one listener call, and miAccountInfo is
                    // read only for code 0. An unlisted code such as -1 falls through to other().
                    switch (code) {
                        case 0: //登录成功
                            String sessionId = miAccountInfo.getSessionId();
                            gameStateListener.loginSuccess(sessionId);
                            break;
                        case -18006:
                            //重复登录
                            gameStateListener.loginExecuted();
                            break;
                        case -102:
                            //登录失败
                            gameStateListener.loginFail();

                            break;
                        case -12:
                            //登录取消
                            gameStateListener.loginCancel();

                            break;
                        default: //其他情况
                            gameStateListener.other();
                            break;
                    }
                }
            });
        } else {
            Log.e(TAG, "gameLogin: 初始化失败");
        }
    }


    /**
     * 游戏退出
     */
    public void gameExit() {
        if (isInit()) {
            MiCommplatform.getInstance().miAppExit(getmActivity(), new OnExitListner() {
                // Only code 10001 ends the app by killing its own process; any other code returns
                // without action and leaves the game running.
                @Override
                public void onExit(int code) {
                    //退出游戏中执行退出游戏操作
                    if (10001 == code) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
        }
    }

    /**
     * 加载Banner广告
     *
     * @param bannerKey 广告KEY
     */
    public void loadBanner(final String bannerKey, final boolean isTop) {
        // Without a complete init this returns silently, unlike gameLogin, which logs; isTop is
        // passed straight through to BannerView.
        if (isInit()) {
            if (bannerView == null) {
                // The banner is built on the UI thread, so the field is set only after this call
                // has returned; a second queued call finds it set there and builds none.
                getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerView == null)
                            bannerView = new BannerView(getmActivity(), bannerKey, isTop);
                    }
                });
            }
        }
    }


    /**
     * 开始激励广告
     */
    public void startReward(String adKey) {
        if (isInit()) {
            // Each call builds a fresh RewardAd and replaces the previous reference, so calling it
            // twice creates two ads.
            rewardAd = new RewardAd(getmActivity(), adKey);
        }
    }

    /**
     * 销毁Banner广告
     */
    public void destroyBanner() {
        if (bannerView != null) {
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is cleared on the UI thread after destroy, which lets loadBanner
                    // create a new banner; a second queued call finds it cleared and does nothing.
                    if (bannerView != null) {
                        bannerView.destroy();
                        bannerView = null;
                    }
                }
            });

        }

    }


    /**
     * 检查是否初始化
     */
    private boolean isInit() {
        // True only when initAd, setmActivity and setHandler have all been called with non-null
        // values; gameInit alone is not enough.
        return mContext != null && getmActivity() != null && mHandler != null;
    }

    /**
     * 加载信息流广告
     */
    public void loadAdFeed(String adFeedKey, final boolean isTop) {
        if (isInit()) {

            // For example, loadAdFeed("k", true) sends a message with what 3 and a Bundle holding
            // adFeedKey "k" and isTop true. The Handler set through setHandler must unpack it
            // under those same keys.
            Bundle data = new Bundle();
            data.putString("adFeedKey", adFeedKey);
            data.putBoolean("isTop", isTop);

            Message message = mHandler.obtainMessage();
            // 3: 加载信息流广告
            message.what = 3;
            message.setData(data);
            mHandler.sendMessage(message);

        }
    }

    /**
     * 销毁FeedView广告
     */
    public void destroyFeed() {
        if (isInit()) {
            // Unlike the load message, this one carries no Bundle, so the handler has only what 31
            // to tell it apart.
            Message message = mHandler.obtainMessage();
            // 31: 关闭信息流广告
            message.what = 31;
            mHandler.sendMessage(message);

        }
    }
}
