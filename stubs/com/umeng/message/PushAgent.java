// Stand-in for Umeng's push service: logs each call under the tag "UMPush". Registration answers
// as the push server would, later on the main looper, with a device token made on the device.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static final String TAG = "UMPush";
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String deviceToken = UUID.randomUUID().toString().replace("-", "");
        Log.i(TAG, "register()");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "register -> onSuccess(" + deviceToken + ")");
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        Log.i(TAG, "setAlias(" + alias + ", " + type + ")");
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart()");
    }
}
