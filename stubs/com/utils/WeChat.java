// Stand-in for the WeChat sign-in and share service: logs each call under the tag "WeChat".
package com.utils;

import android.util.Log;

public class WeChat {
    private static final String TAG = "WeChat";

    public static void regToWx() {
        Log.i(TAG, "regToWx()");
    }

    public static void sendAuthRequest() {
        Log.i(TAG, "sendAuthRequest()");
    }

    public static void WXShareURL(String url, boolean timeline) {
        Log.i(TAG, "WXShareURL(" + url + ", " + timeline + ")");
    }

    public static void WXShareImage(String image, boolean timeline) {
        Log.i(TAG, "WXShareImage(" + image + ", " + timeline + ")");
    }
}
