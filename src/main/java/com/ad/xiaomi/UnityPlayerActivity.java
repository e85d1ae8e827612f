package com.ad.xiaomi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.unity3d.player.IUnityPlayerLifecycleEvents;

/**
 * Base activity with no title bar. It passes the "unity" command line through and sends the task
 * to the back when the player unloads.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents{
    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
    // UnityPlayerActivity calls this from 'onCreate'
    // @param cmdLine the current command line arguments, may be null
    // @return the modified command line string or null
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before super.onCreate and before any content view is set, or the window
        // feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // The result is written back under the same extra, even when it is null.
        getIntent().putExtra("unity", cmdLine);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onUnityPlayerQuitted()
    {
    }

    @Override
    public void onUnityPlayerUnloaded()
    {
        // On unload, the task goes to the background instead of the activity finishing.
        moveTaskToBack(true);
    }
}
