/*
 * Checks Control's start-up, agreement, login and exit steps against a launched MainUnity. One
 * listener records each login result as a word in a list. Dialogs Control opens are answered by
 * clicking a button, after which the main looper is idled so the handler's posted work runs.
 */
package com.ad.xiaomi;

import static com.ad.xiaomi.MainUnityTest.idle;
import static com.ad.xiaomi.MainUnityTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Process;

import com.ad.xiaomi.listener.GameLoginStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    private final Control control = Control.getInstance();
    /**
     * A new list per test, since JUnit makes a fresh instance of the class for each test method;
     * success entries also carry the session id.
     */
    private final List<String> logins = new ArrayList<>();
    private final GameLoginStateListener loginListener = new GameLoginStateListener() {
        public void loginSuccess(String sessionId) {
            logins.add("success " + sessionId);
        }

        public void loginExecuted() {
            logins.add("executed");
        }

        public void loginFail() {
            logins.add("fail");
        }

        public void loginCancel() {
            logins.add("cancel");
        }

        public void other() {
            logins.add("other");
        }
    };

    private static void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void appStartSetsUpAdsAndGameCenter() {
        // The application starts before the test body, so its posted work is run here before its
        // log lines under the tag Control are read in order.
        idle();
        List<String> logs = ShadowLog.getLogsForTag("Control").stream().map(item -> item.msg)
                .collect(Collectors.toList());
        assertEquals(List.of("Ad Sdk init onSuccess: ", "finishInitProcess: "), logs);

        boolean[] splashEnded = {false};
        // A one-element array lets the lambda set a flag, since Java lambdas can only capture
        // effectively final locals.
        control.gameInit(RuntimeEnvironment.getApplication(), "id", "key", () -> splashEnded[0] = true);
        idle();
        assertTrue(splashEnded[0]);
    }

    @Test
    public void agreementAsksForPermissions() {
        MainUnity activity = launch(null).get();
        control.onUserAgreed();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void confirmedLoginHandsOnTheSessionId() {
        launch(null);
        control.onUserAgreed();
        control.gameLogin(loginListener);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, logins.size());
        // 36 characters of lowercase hex and hyphens, that is 32 digits plus 4 hyphens, the form
        // of a UUID string.
        assertTrue(logins.get(0).matches("success [0-9a-f-]{36}"));
    }

    @Test
    public void eachLoginResultReachesItsOwnMethod() {
        launch(null);
        // Four logins trace four outcomes: before agreement it fails, a declined dialog cancels, a
        // confirmed one succeeds, and a login after that success is expected to report executed;
        // only each entry's first word is compared, so the session id drops out.
        control.gameLogin(loginListener);
        control.onUserAgreed();
        control.gameLogin(loginListener);
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        control.gameLogin(loginListener);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        control.gameLogin(loginListener);
        assertEquals("[fail, cancel, success, executed]",
                logins.stream().map(login -> login.split(" ")[0]).collect(Collectors.toList()).toString());
    }

    @Test
    public void onlyAConfirmedExitEndsTheProcess() {
        launch(null).get().onBackPressed();
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        // Declining the dialog that the back key opens must leave the process alive; only the
        // confirmed exit dialog ends it.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        control.gameExit();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutAnActivityLoginAndExitDoNothing() {
        launch(null);
        // With Control's activity cleared, neither call is expected to open a dialog or call the
        // listener.
        control.setmActivity(null);
        control.gameLogin(loginListener);
        control.gameExit();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(), logins);
    }
}
