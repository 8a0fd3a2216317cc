// Stand-in for Tencent GDT's ad manager: logs each call under the tag "GDTAD".
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    public void initWith(Context context, String appId) {
        Log.i("GDTAD", "initWith(" + appId + ")");
    }
}
