package com.garrora.gongyi.sdk.playerbase.receiver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values shared by the covers of a group; every put is handed to the group's covers, and a
 * cover added later gets the values already put.
 */
public final class GroupValue {

    final Map<String, Object> mValues = new LinkedHashMap<>();
    ReceiverGroup mGroup;

    public void putObject(String key, Object value) {
        mValues.put(key, value);
        if (mGroup != null) mGroup.dispatchValue(key, value);
    }
}
