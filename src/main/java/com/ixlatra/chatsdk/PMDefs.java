/*
 * Groups the value types of the session SDK. SessionResult is the immutable outcome of creating a
 * session. TMPushMsgEntity is a read-only push message; it is Serializable so it can travel in an
 * Intent extra, which is how TMPushReceiver reads it.
 */
package com.ixlatra.chatsdk;

import java.io.Serializable;

public class PMDefs {

    /**
     * code 0 means the session was made; sessionManager is then its handle.
     */
    public static class SessionResult {
        /**
         * TMSdkManager makes code -1 with a null manager when the native library fails to link.
         */
        public final int code;
        public final ITMSessionManager sessionManager;

        public SessionResult(int code, ITMSessionManager sessionManager) {
            this.code = code;
            this.sessionManager = sessionManager;
        }
    }

    /**
     * A push message of the long connection (filled in by the native library).
     */
    public static class TMPushMsgEntity implements Serializable {
        private String msgId;
        private String title;
        private String description;
        private String payload;
        private String extra;

        public String getMsgId() {
            return msgId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPayload() {
            return payload;
        }

        public String getExtra() {
            return extra;
        }

        @Override
        public String toString() {
            // Prints every field, showing unset ones as the text null.
            return "TMPushMsgEntity{msgId=" + msgId + ", title=" + title + ", description=" + description
                    + ", payload=" + payload + ", extra=" + extra + "}";
        }
    }
}
