// Stand-in for Umeng's analytics service: logs each call under the tag "UMAnalytics".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "UMAnalytics";

    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode(" + mode + ")");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attrs) {
        Log.i(TAG, "onEventObject(" + eventId + ", " + attrs + ")");
    }
}
