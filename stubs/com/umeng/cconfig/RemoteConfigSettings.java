// Stand-in for Umeng's remote-config settings: what the builder was given.
package com.umeng.cconfig;

/**
 * Builder keeps one flag, false unless set, and build copies it into a new settings object, whose
 * package-private field UMRemoteConfig reads.
 */
public class RemoteConfigSettings {
    final boolean autoUpdateModeEnabled;

    RemoteConfigSettings(boolean autoUpdateModeEnabled) {
        this.autoUpdateModeEnabled = autoUpdateModeEnabled;
    }

    public static class Builder {
        private boolean autoUpdateModeEnabled;

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            autoUpdateModeEnabled = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(autoUpdateModeEnabled);
        }
    }
}
