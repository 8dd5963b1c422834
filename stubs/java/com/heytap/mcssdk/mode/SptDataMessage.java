// Stand-in for OPPO / HeyTap push (push vendor SDK, not served): lets the app's push code run under Robolectric.
package com.heytap.mcssdk.mode;

/** A message from the push service; none arrives on this host. */
public class SptDataMessage {
}
