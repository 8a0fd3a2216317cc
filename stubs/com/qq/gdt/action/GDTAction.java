// Stand-in for Tencent GDT's user-action (conversion) service: logs each call under the tag "GDTAction".
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey, String channel) {
        Log.i(TAG, "init(" + userActionSetId + ", " + secretKey + ", " + channel + ")");
    }

    public static void logAction(String action) {
        Log.i(TAG, "logAction(" + action + ")");
    }

    public static void logAction(String action, JSONObject params) {
        Log.i(TAG, "logAction(" + action + ", " + params + ")");
    }
}
