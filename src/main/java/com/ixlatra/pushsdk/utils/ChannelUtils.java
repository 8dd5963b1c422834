/*
 * Registers Android notification channels from plain ChannelInfo records and reconciles the
 * channels the app already has with a requested list. Both operations share the context stored by
 * setContext, so it must be set first. createAndDeleteChannels deletes existing channels missing
 * from the request and passes only the new ids to createNotificationChannels, which builds them
 * and registers them in one batch. Neither changes anything below API level 26.
 */
package com.ixlatra.pushsdk.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description:通知通道工具类
 */
public class ChannelUtils {
    private static final String TAG = ChannelUtils.class.getSimpleName();

    //上下文
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * 初始化通道
     *
     * @param channels
     */
    public static void createNotificationChannels(List<ChannelInfo> channels) {
        // Requires setContext to have run, because sContext is read below without a null check. A
        // null or empty list is logged and ignored.
        if (channels == null || channels.isEmpty()) {
            PushLogUtils.e(TAG, "channels is null or empty!");
            return;
        }

        // NotificationChannel exists only from API 26 (O), so older devices just log. Each entry
        // becomes one channel carrying its id, name, importance and description, and all are
        // registered in a single batch call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channelList = new ArrayList<>();

            for (ChannelInfo channel : channels) {
                NotificationChannel notificationChannel = new NotificationChannel(channel.channelId, channel.channleName, channel.importance);
                notificationChannel.setDescription(channel.channelDes);
                channelList.add(notificationChannel);
            }
            NotificationManager notificationManager = sContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannels(channelList);
        }else {
            PushLogUtils.e(TAG, "API level below 26+, not support channel!");
        }
    }

    //创建与删除通道
    public static void createAndDeleteChannels(List<ChannelInfo> channels) {
        // Unlike createNotificationChannels, this method guards against a missing context by
        // logging and returning.
        if (sContext == null) {
            PushLogUtils.e(TAG, "context is null, just return!");
            return;
        }

        if (channels == null || channels.isEmpty()) {
            PushLogUtils.e(TAG, "channels is null or empty!");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Set<String> oldChannelIds = new HashSet<>();
            Set<String> newChannelIds = new HashSet<>();

            NotificationManager notificationManager = sContext.getSystemService(NotificationManager.class);
            List<NotificationChannel> oldChannles = notificationManager.getNotificationChannels();
            // With no channels registered there is nothing to delete, so the whole request is
            // created directly.
            if (oldChannles == null || oldChannles.isEmpty()) {
                createNotificationChannels(channels);
                return;
            }

            for (ChannelInfo channel : channels) {
                newChannelIds.add(channel.channelId);
            }

            // Deletes every registered channel whose id is not requested, while recording all
            // registered ids. For example, registered {a, b} and requested {b, c} deletes a.
            for (NotificationChannel oldChannel : oldChannles) {
                oldChannelIds.add(oldChannel.getId());
                if (!newChannelIds.contains(oldChannel.getId())) {
                    notificationManager.deleteNotificationChannel(oldChannel.getId());
                }
            }

            // Only ids that are not already registered are created, so in the example just c is
            // added. b stays as it was, and its name, description and importance are not updated
            // from the request. If nothing is new, the callee only logs the empty list.
            List<ChannelInfo> needCreateChannlelList = new ArrayList<>();
            for (ChannelInfo newChannel : channels) {
                if (!oldChannelIds.contains(newChannel.channelId)) {
                    needCreateChannlelList.add(newChannel);
                }
            }

            createNotificationChannels(needCreateChannlelList);
        }
    }

    /**
     * Plain record of one channel's settings. importance is passed unchanged to
     * NotificationChannel as its importance level.
     */
    public static class ChannelInfo {
        public String channelId;
        public String channleName;
        public String channelDes;
        public int importance;
    }
}
