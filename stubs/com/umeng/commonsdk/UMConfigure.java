// Stand-in for Umeng's common SDK set-up: logs each call under the tag "UMConfigure".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled(" + enabled + ")");
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init(" + deviceType + ", " + pushSecret + ")");
    }
}
