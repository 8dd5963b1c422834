/*
 * Builds sets of player cover layers as ReceiverGroup objects for different screens, all reached
 * through one shared manager from get(). Each builder call creates a new ReceiverGroup and new
 * cover instances from the given context, so two groups never share a cover object. Covers are
 * registered under fixed string keys, which other code uses to add or remove a cover later, as
 * VideoDetailListPlayer does with "gesture_cover". The one-argument overloads pass a null
 * GroupValue.
 */
package com.garrora.gongyi.model.detail;

import android.content.Context;

import com.garrora.gongyi.sdk.exoplayer.cover.CompleteCover;
import com.garrora.gongyi.sdk.exoplayer.cover.ControllerCover;
import com.garrora.gongyi.sdk.exoplayer.cover.ControllerDetailCover;
import com.garrora.gongyi.sdk.exoplayer.cover.DetailCompleteCover;
import com.garrora.gongyi.sdk.exoplayer.cover.ErrorCover;
import com.garrora.gongyi.sdk.exoplayer.cover.GestureCover;
import com.garrora.gongyi.sdk.exoplayer.cover.LoadingCover;
import com.garrora.gongyi.sdk.playerbase.receiver.GroupValue;
import com.garrora.gongyi.sdk.playerbase.receiver.ReceiverGroup;

/**
 * 接收器组管理类。
 */
public class ReceiverGroupManager {

    /**
     * Created lazily by the first get() call; nothing in this class resets it, so later calls
     * return the same manager.
     */
    private static ReceiverGroupManager instance;

    private ReceiverGroupManager() {
    }

    public static ReceiverGroupManager get() {
        // Checked once without the lock and again inside it, so two threads that both see null
        // here do not each create a manager.
        if (instance == null) {
            synchronized (ReceiverGroupManager.class) {
                if (instance == null) {
                    instance = new ReceiverGroupManager();
                }
            }
        }
        return instance;
    }

    public ReceiverGroup getLittleReceiverGroup(Context context) {
        // Same as the two-argument form with a null GroupValue.
        return getLittleReceiverGroup(context, null);
    }

    /**
     * 获取精简接收器组，只包括加载、完成和错误封面。
     */
    public ReceiverGroup getLittleReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        // The keys must match the names other code uses to look covers up or remove them.
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));

        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * 获取接收器组，包括控制栏的封面，不含手势相关的封面。
     */
    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return getLiteReceiverGroup(context, null);
    }

    public ReceiverGroup getLiteReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * 获取列表用接收器组，包括通用的所有控制层封面，默认无手势事件。
     */
    public ReceiverGroup getVideoListReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        // Reuses the controller_cover and complete_cover keys with the detail variants, so
        // key-based add or remove calls address these covers on list groups.
        receiverGroup.addReceiver("controller_cover", new ControllerDetailCover(context));
        receiverGroup.addReceiver("complete_cover", new DetailCompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * 获取通用的所有控制层封面，包括控制栏的封面和手势相关的封面。
     */
    public ReceiverGroup getReceiverGroup(Context context) {
        return getReceiverGroup(context, null);
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        // The only builder here that adds a gesture cover; VideoDetailListPlayer instead adds or
        // removes one under this same key at run time.
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }
}
