/*
 * Creates sessions, reporting each as a SessionResult, and destroys one given its manager.
 */
package com.ixlatra.chatsdk;

public interface ITMSessionClient {
    PMDefs.SessionResult createSession(int sessionType, String path, String app, String token, String uid,
                                       ITMSessionListener sessionListener);

    void destroySession(ITMSessionManager sessionManager);
}
