package com.garrora.gongyi.sdk.playerbase.config;

import com.garrora.gongyi.sdk.playerbase.entity.DecoderPlan;
import com.garrora.gongyi.sdk.playerbase.player.SysMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of decoder plans. Plan 0 (MediaPlayer) is always there; an AVPlayer built without a
 * plan id uses the default plan.
 */
public final class PlayerConfig {

    private static final Map<Integer, DecoderPlan> PLANS = new HashMap<>();
    private static int sDefaultPlanId = 0;
    private static boolean sUseDefaultNetworkEventProducer;

    static {
        addDecoderPlan(new DecoderPlan(0, SysMediaPlayer.class.getName(), "MediaPlayer"));
    }

    private PlayerConfig() {
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        PLANS.put(plan.getIdNumber(), plan);
    }

    public static DecoderPlan getPlan(int planId) {
        return PLANS.get(planId);
    }

    public static void setDefaultPlanId(int planId) {
        sDefaultPlanId = planId;
    }

    public static int getDefaultPlanId() {
        return sDefaultPlanId;
    }

    /**
     * Only recorded: no network-state producer is built in, so covers get no network events.
     */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        sUseDefaultNetworkEventProducer = use;
    }
}
