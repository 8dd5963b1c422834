package com.garrora.gongyi.sdk.playerbase.config;

import android.content.Context;

import com.garrora.gongyi.sdk.playerbase.entity.DecoderPlan;

/**
 * Start-up of the player.
 */
public final class PlayerLibrary {

    private PlayerLibrary() {
    }

    /**
     * Loads the default plan's decoder class, so a wrong plan fails at start-up rather than at
     * the first play.
     */
    public static void init(Context context) {
        DecoderPlan plan = PlayerConfig.getPlan(PlayerConfig.getDefaultPlanId());
        try {
            Class.forName(plan.getClassPath());
        } catch (ClassNotFoundException | NullPointerException e) {
            throw new IllegalStateException("decoder plan " + PlayerConfig.getDefaultPlanId() + " not loadable: " + plan, e);
        }
    }
}
