// Stand-in for Tencent GDT's data-detection event: a name and the parameters put into it.
package com.qq.e.comm.datadetect;

import java.util.LinkedHashMap;
import java.util.Map;

public class GDTDetectEvent {
    final String name;
    final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public GDTDetectEvent(String name) {
        this.name = name;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }
}
