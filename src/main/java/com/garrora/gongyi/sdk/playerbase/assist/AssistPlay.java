package com.garrora.gongyi.sdk.playerbase.assist;

/**
 * What an event handler may ask of a player with covers.
 */
public interface AssistPlay {

    void pause();

    void resume();

    void seekTo(int msc);

    void rePlay(int msc);
}
