// Stand-in for the Firebase Analytics event calls: logs each event under the tag "Firebase".
package com.ocfun;

import android.util.Log;

public class FireBaseAnalytics {

    public static void Event(String eventId) {
        Log.i(fireBase.TAG, "Event(" + eventId + ")");
    }

    public static void Event(String eventId, String params) {
        Log.i(fireBase.TAG, "Event(" + eventId + ", " + params + ")");
    }
}
