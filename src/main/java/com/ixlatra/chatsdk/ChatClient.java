package com.ixlatra.chatsdk;

/**
 * Lock of the chat SDK's one-time set-up (TMSessionClient.getInstance).
 */
final class ChatClient {
    private ChatClient() {
    }
}
