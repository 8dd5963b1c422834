// Stand-in for Xiaomi MiPush (push vendor SDK, jar download only): lets the app's push code run under Robolectric.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
