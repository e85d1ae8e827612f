/*
 * Drives one whole game session through Control on the test's main thread, in the order a game
 * would: agreement, login, banner, reward video, feed ad, teardown and exit. Each step that loads
 * is followed by an idle of the main looper, because the stub ad SDK answers loads by posting to
 * that looper. Any dialog a step opens is answered before the next step starts. Nothing is
 * asserted, so a changed result shows only in the printed lines.
 */
package com.ad.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ad.xiaomi.listener.GameLoginStateListener;
import com.ad.xiaomi.listener.MyRewardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Plays the part of the game's Unity scripts: Android (here Robolectric) has started MyApplication
 * and MainUnity; the scripts call Control as a game would, and each result is printed. The stand-ins'
 * dialogs are answered as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample {

    /**
     * Runs every task that is queued and due on the main looper, so posted ad answers and UI
     * changes have happened before the next line reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the most recent alert dialog: prints its message and the chosen button's label,
     * clicks that button, then idles so work posted by the click handler also runs before the
     * caller goes on.
     */
    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getMessage() + " -> " + dialog.getButton(button).getText());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void play() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, as a launch from the
        // launcher intent would.
        MainUnity activity = Robolectric.buildActivity(MainUnity.class, launch).setup().get();
        idle();
        ViewGroup unityContent = activity.findViewById(R.id.unityContent);
        System.out.println("MainUnity started, unityContent holds " + unityContent.getChildAt(0).getClass().getName());

        Control control = Control.getInstance();
        // Agreement comes before gameLogin; GameCenterTest expects a login made before agreement
        // to report loginFail.
        control.onUserAgreed();
        System.out.println("onUserAgreed: permissions asked: "
                + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        control.gameLogin(new GameLoginStateListener() {
            public void loginSuccess(String sessionId) {
                System.out.println("gameLogin: loginSuccess, session id " + sessionId);
            }

            public void loginExecuted() {
                System.out.println("gameLogin: loginExecuted");
            }

            public void loginFail() {
                System.out.println("gameLogin: loginFail");
            }

            public void loginCancel() {
                System.out.println("gameLogin: loginCancel");
            }

            public void other() {
                System.out.println("gameLogin: other");
            }
        });
        // Confirms the login dialog; GameCenterTest expects loginSuccess here, with a 36-character
        // session id.
        answer(AlertDialog.BUTTON_POSITIVE);

        ViewGroup content = activity.findViewById(android.R.id.content);
        control.loadBanner("banner_demo", false);
        idle();
        // The banner is taken as the last child of the content view, which holds only while
        // nothing else is added there after loadBanner.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        System.out.println("loadBanner: shows \"" + ((TextView) banner.getChildAt(0)).getText() + "\"");

        // The listener is set before startReward so that every event of the video reaches it.
        control.setRewardListener(new MyRewardListener() {
            public void onAdShown() {
                System.out.println("reward: onAdShown");
            }

            public void onAdClicked() {
                System.out.println("reward: onAdClicked");
            }

            public void onAdError(int errorCode, String errorInfo) {
                System.out.println("reward: onAdError " + errorCode + " " + errorInfo);
            }

            public void onAdVideoComplete() {
                System.out.println("reward: onAdVideoComplete");
            }

            public void onAdVideoSkipped() {
                System.out.println("reward: onAdVideoSkipped");
            }

            public void onAdClosed() {
                System.out.println("reward: onAdClosed");
            }

            public void onAdReward() {
                System.out.println("reward: onAdReward");
            }
        });
        control.startReward("reward_demo");
        idle();

        // With true the feed is expected in feed_banner_top; AdsTest finds a load with false in
        // feed_banner_bottom.
        control.loadAdFeed("feed_demo", true);
        idle();
        View feed = activity.findViewById(R.id.feed_banner_top);
        TextView title = feed.findViewById(R.id.banner_title);
        System.out.println("loadAdFeed: shows \"" + title.getText() + "\", visible " + (feed.getVisibility() == View.VISIBLE));
        control.destroyFeed();
        idle();
        System.out.println("destroyFeed: visible " + (feed.getVisibility() == View.VISIBLE));

        control.destroyBanner();
        // A removed banner has no parent, so this prints false once destroyBanner has taken it
        // out.
        System.out.println("destroyBanner: banner attached " + (banner.getParent() != null));

        control.gameExit();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Robolectric's ShadowProcess only records the kill, so the test keeps running and can
        // print whether it happened.
        System.out.println("gameExit: process ended " + ShadowProcess.wasKilled(Process.myPid()));
    }
}
