// Stand-in for Umeng's remote-config service: logs each call under the tag "UMRemoteConfig".
package com.umeng.cconfig;

import android.util.Log;

public class UMRemoteConfig {
    private static final UMRemoteConfig instance = new UMRemoteConfig();

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        Log.i("UMRemoteConfig", "setConfigSettings(autoUpdateModeEnabled=" + settings.autoUpdateModeEnabled + ")");
    }
}
