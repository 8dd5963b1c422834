package com.garrora.gongyi.sdk.playerbase.assist;

/**
 * The event handler for a BaseVideoView; it handles the requests as the default handler does.
 */
public class OnVideoViewEventHandler extends OnAssistPlayEventHandler {
}
