/*
 * Starts MainUnity as the launcher would and checks how it hosts the stub Unity player: where the
 * player sits, which lifecycle calls reach it, and what happens when it is unloaded. AdsTest and
 * GameCenterTest also use the launch and idle helpers.
 */
package com.ad.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainUnityTest {

    /** Starts MainUnity from the launcher intent, as Android does. */
    static ActivityController<MainUnity> launch(String unityArgs) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The extra is set even when unityArgs is null; showsThePlayerInUnityContent reads it back
        // under the key "unity".
        intent.putExtra("unity", unityArgs);
        return Robolectric.buildActivity(MainUnity.class, intent).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> pausesAndResumes() {
        // The stub UnityPlayer logs each call under the tag UnityPlayer; only the pause and resume
        // lines are kept, in order.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg)
                .filter(msg -> msg.equals("pause") || msg.equals("resume")).collect(Collectors.toList());
    }

    @Test
    public void showsThePlayerInUnityContent() {
        MainUnity activity = launch("-force-gles").get();

        assertNull(activity.getActionBar());
        FrameLayout unityContent = activity.findViewById(R.id.unityContent);
        View player = unityContent.getChildAt(0);
        assertTrue(player instanceof UnityPlayer);
        assertTrue(player.hasFocus());
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        assertSame(activity, Control.getInstance().getmActivity());
    }

    @Test
    public void exactlyOnePairDrivesThePlayer() {
        // Runs once in each window mode. Outside multi-window the player is expected to follow
        // onPause and onResume. In multi-window, where the stub's getAllowResizableWindow returns
        // isInMultiWindowMode, it should follow onStop and onStart instead. Either way the cycle
        // ends with one pause and one resume.
        for (boolean multiWindow : new boolean[]{false, true}) {
            ActivityController<MainUnity> controller = launch(null);
            shadowOf(controller.get()).setInMultiWindowMode(multiWindow);
            // Clearing the log drops the resume logged during launch, so only this cycle's calls
            // are counted.
            ShadowLog.clear();
            controller.pause();
            assertEquals(multiWindow ? List.of() : List.of("pause"), pausesAndResumes());
            controller.stop();
            assertEquals(List.of("pause"), pausesAndResumes());
            controller.start();
            assertEquals(multiWindow ? List.of("pause", "resume") : List.of("pause"), pausesAndResumes());
            controller.resume();
            assertEquals(List.of("pause", "resume"), pausesAndResumes());
        }
    }

    @Test
    public void unloadingThePlayerSendsTheTaskToTheBack() {
        MainUnity activity = launch(null).get();
        // The activity is expected to answer an unloaded player by moving its task to the back.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
