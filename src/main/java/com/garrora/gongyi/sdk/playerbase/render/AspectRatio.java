package com.garrora.gongyi.sdk.playerbase.render;

/**
 * How the picture is fitted into the player: at 16:9, or at the video's own ratio.
 */
public enum AspectRatio {
    AspectRatio_16_9,
    AspectRatio_FIT_PARENT
}
