// Stand-in for Tencent GDT's data-detection service: logs each reported event under the tag "GDTDataDetector".
package com.qq.e.comm.datadetect;

import android.util.Log;

public class GDTDataDetector {
    private static final GDTDataDetector instance = new GDTDataDetector();

    public static GDTDataDetector getInstance() {
        return instance;
    }

    public void report(GDTDetectEvent event) {
        Log.i("GDTDataDetector", "report(" + event.name + ", " + event.params + ")");
    }
}
