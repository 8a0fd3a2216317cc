// Stand-in for Tencent GDT's ad settings: logs each call under the tag "GDTAD".
package com.qq.e.comm.managers.setting;

import android.util.Log;

public class GlobalSetting {

    public static void setChannel(int channel) {
        Log.i("GDTAD", "setChannel(" + channel + ")");
    }
}
