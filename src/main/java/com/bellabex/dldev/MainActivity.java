/*
 * Portrait game activity that keeps the screen on and hands its lifecycle to ThirdPlatManager.
 * onCreate registers this activity with the Sdk class through ThirdPlatManager.onCreate. Every
 * later lifecycle callback first runs the superclass version, then forwards the same event to
 * ThirdPlatManager.getInstance(), so that setup must have happened in onCreate before any of them
 * run.
 */
package com.bellabex.dldev;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.rennovio.thirdplat.ThirdPlatManager;
import com.rennovio.thirdplat.sdk.BaseActivity;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.i(TAG, "MainActivity OnCreate");

        super.onCreate(savedInstanceState);

        // Keeps the display from sleeping while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs after the window flags and orientation are set; the getInstance() calls in the
        // other callbacks depend on this registration.
        ThirdPlatManager.onCreate(this, Sdk.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ThirdPlatManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdPlatManager.getInstance().onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return this new intent rather than
        // the one that launched the activity.
        setIntent(intent);
        ThirdPlatManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdPlatManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThirdPlatManager.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ThirdPlatManager.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThirdPlatManager.getInstance().onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdPlatManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
