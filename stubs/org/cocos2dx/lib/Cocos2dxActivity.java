// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it only shows the
// view that onCreateView makes, and runs "GL thread" work on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** There is no GL thread here: the runnable goes to the main looper. */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x passes it to the view's queueEvent.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
