// Stand-in for the cocos2d-x Lua bridge: there is no Lua VM here, so each call to a Lua global
// function is written to the log, where what the game would receive can be read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + " " + value);
        // Always 0; in cocos2d-x it is the Lua call's result.
        return 0;
    }
}
