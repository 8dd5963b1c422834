package com.garrora.gongyi.model.home.ui.tab.live.look.cover

import android.content.Context
import com.garrora.gongyi.sdk.exoplayer.cover.GestureCover as PlayerGestureCover

/**
 * The gesture cover of live playback: drag to seek and double tap to pause or resume, as the
 * player's own.
 */
class GestureCover(context: Context) : PlayerGestureCover(context)
