// Stand-in for HMS Push's message (Huawei's repository is not reachable): its data map.
package com.huawei.hms.push;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> dataOfMap;

    public RemoteMessage(Map<String, String> dataOfMap) {
        this.dataOfMap = dataOfMap;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }
}
