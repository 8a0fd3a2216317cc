// Stand-in for the Bugly crash-report service: logs each call under the tag "Bugly".
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "initCrashReport(" + appId + ", " + isDebug + ")");
    }
}
