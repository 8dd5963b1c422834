package com.garrora.gongyi.sdk.exoplayer.cover;

import android.content.Context;
import android.widget.TextView;

/**
 * The controller of the video detail screen: adds like and collect to the top bar (group values
 * "like" = "&lt;liked&gt;_&lt;count&gt;", "collection" = "&lt;collected&gt;") and a next button to the
 * bottom bar. They send -140, -130 and -120.
 */
public class ControllerDetailCover extends ControllerCover {

    public static final int EVENT_CODE_PLAY_NEXT = -120;
    public static final int EVENT_CODE_COLLECT = -130;
    public static final int EVENT_CODE_LIKE = -140;

    private final TextView mLike;
    private final TextView mCollect;

    public ControllerDetailCover(Context context) {
        super(context);
        mLike = text(context);
        mLike.setText("赞");
        mLike.setOnClickListener(v -> notifyReceiverEvent(EVENT_CODE_LIKE, null));
        mTopContainer.addView(mLike);
        mCollect = text(context);
        mCollect.setText("收藏");
        mCollect.setOnClickListener(v -> notifyReceiverEvent(EVENT_CODE_COLLECT, null));
        mTopContainer.addView(mCollect);
        mBottomContainer.addView(icon(context, android.R.drawable.ic_media_next,
                v -> notifyReceiverEvent(EVENT_CODE_PLAY_NEXT, null)), 1);
    }

    @Override
    public void onGroupValueUpdate(String key, Object value) {
        super.onGroupValueUpdate(key, value);
        if ("like".equals(key)) {
            String[] parts = String.valueOf(value).split("_");
            mLike.setText(("true".equals(parts[0]) ? "已赞 " : "赞 ") + (parts.length > 1 ? parts[1] : ""));
        } else if ("collection".equals(key)) {
            mCollect.setText("true".equals(value) ? "已收藏" : "收藏");
        }
    }
}
