package com.garrora.gongyi.sdk.exoplayer;

import com.garrora.gongyi.sdk.playerbase.player.SysMediaPlayer;

/**
 * The decoder the app registers as plan 1 ("ExoPlayer"). ExoPlayer itself is not used: this
 * decoder hands on to android.media.MediaPlayer, as SysMediaPlayer does.
 */
public class ExoMediaPlayer extends SysMediaPlayer {
}
