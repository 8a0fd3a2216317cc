// Stand-in for the Firebase Analytics integration: logs each call under the tag "Firebase".
package com.ocfun;

import android.app.Activity;
import android.util.Log;

public class fireBase {
    static final String TAG = "Firebase";

    public static void init(Activity activity) {
        Log.i(TAG, "init(" + activity.getClass().getName() + ")");
    }

    public static void onResume() {
        Log.i(TAG, "onResume()");
    }

    public static void onPause() {
        Log.i(TAG, "onPause()");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy()");
    }
}
