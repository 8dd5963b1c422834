package com.garrora.gongyi.sdk.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The covers of a player under their keys, in the order added (later ones lie on top). The host
 * a group is set on shows the covers and takes the events they send.
 */
public final class ReceiverGroup {

    public interface Host {
        void onCoverAdded(BaseCover cover);

        void onCoverRemoved(BaseCover cover);

        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    private final Map<String, BaseCover> mCovers = new LinkedHashMap<>();
    private final GroupValue mGroupValue;
    private Host mHost;

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue != null ? groupValue : new GroupValue();
        mGroupValue.mGroup = this;
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    public void addReceiver(String key, BaseCover cover) {
        removeReceiver(key);
        mCovers.put(key, cover);
        cover.mGroup = this;
        for (Map.Entry<String, Object> e : mGroupValue.mValues.entrySet()) {
            cover.onGroupValueUpdate(e.getKey(), e.getValue());
        }
        if (mHost != null) mHost.onCoverAdded(cover);
    }

    public void removeReceiver(String key) {
        BaseCover cover = mCovers.remove(key);
        if (cover == null) return;
        cover.mGroup = null;
        if (mHost != null) mHost.onCoverRemoved(cover);
    }

    /**
     * Moves the covers from the previous host (if any) to this one; null detaches.
     */
    public void setHost(Host host) {
        if (mHost != null) for (BaseCover c : covers()) mHost.onCoverRemoved(c);
        mHost = host;
        if (mHost != null) for (BaseCover c : covers()) mHost.onCoverAdded(c);
    }

    public void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseCover c : covers()) c.onPlayerEvent(eventCode, bundle);
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (BaseCover c : covers()) c.onErrorEvent(eventCode, bundle);
    }

    void dispatchValue(String key, Object value) {
        for (BaseCover c : covers()) c.onGroupValueUpdate(key, value);
    }

    void dispatchReceiverEvent(int eventCode, Bundle bundle) {
        if (mHost != null) mHost.onReceiverEvent(eventCode, bundle);
    }

    // A copy, as covers may change the group while an event is handed round.
    private List<BaseCover> covers() {
        return new ArrayList<>(mCovers.values());
    }
}
