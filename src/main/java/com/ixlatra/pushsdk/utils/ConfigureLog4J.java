package com.ixlatra.pushsdk.utils;

import org.apache.log4j.Level;

import java.io.File;

import de.mindpipe.android.logging.log4j.LogConfigurator;

/**
 * Sends the SDK's log4j output to logcat and to pushsdk.log in the log folder.
 */
public class ConfigureLog4J {
    private static LogConfigurator logConfigurator;

    public static LogConfigurator getLogConfigurator() {
        return logConfigurator;
    }

    public static void setLogConfigurator(LogConfigurator configurator) {
        logConfigurator = configurator;
    }

    /**
     * At most 1 MB per file, with 3 older files kept.
     */
    public static void configure(String logFolderPath) {
        logConfigurator.setFileName(new File(logFolderPath, "pushsdk.log").getPath());
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setMaxFileSize(1024 * 1024);
        logConfigurator.setMaxBackupSize(3);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.configure();
    }
}
