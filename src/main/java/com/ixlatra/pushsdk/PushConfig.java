/*
 * Static network settings. Each of a GSLB server and a log server has a fixed domain, port and
 * HTTPS flag, plus a backup IP with its own port and flag. A primary and a secondary access point
 * can be changed at runtime. Getters that take an environment return the non-DEV value only for 0,
 * and the DEV value for any other number. Access point values start empty and false and change
 * only through their synchronized setters.
 */
package com.ixlatra.pushsdk;

public class PushConfig {
    /**
     * These backup values have no setters in this class, so each getter returns the initial value.
     */
    private static boolean LOG_SERVER_BACKUP_IP_HTTPS = true;
    private static boolean GSLB_SERVER_BACKUP_IP_HTTPS = true;
    private static boolean GSLB_SERVER_BACKUP_IP_HTTPS_DEV = true;

    private static String LOG_SERVER_BACKUP_IP = "203.0.113.12";
    private static String LOG_SERVER_BACKUP_IP_PORT = "443";
    private static String GSLB_SERVER_BACKUP_IP = "203.0.113.10";
    private static String GSLB_SERVER_BACKUP_IP_PORT = "443";
    private static String GSLB_SERVER_BACKUP_IP_DEV = "203.0.113.11";
    private static String GSLB_SERVER_BACKUP_IP_PORT_DEV = "443";

    /**
     * Empty until a setter runs. Volatile fields with synchronized accessors make a value set on
     * one thread visible to getters on any other.
     */
    private static volatile String primaryAccessPointAddr = "";
    private static volatile String primaryAccessPointPort = "";

    private static volatile String secondaryAccessPointAddr = "";
    private static volatile String secondaryAccessPointPort = "";

    /**
     * Stays false until setAccessPointHttpsEnable is called.
     */
    private static volatile boolean accessPointHttpsEnable = false;

    public static String getLogServerBackupIp() {
        return LOG_SERVER_BACKUP_IP;
    }

    public static String getLogServerBackupIpPort() {
        return LOG_SERVER_BACKUP_IP_PORT;
    }

    public static boolean isLogServerBackupIpHttps() {
        return LOG_SERVER_BACKUP_IP_HTTPS;
    }

    public static String getGslbServerBackupIp(int environment) {
        // Example: environment 0 returns the non-DEV backup IP, while 1, 2 or -1 all return the
        // DEV one.
        if (environment == 0) {
            return GSLB_SERVER_BACKUP_IP;
        } else {
            return GSLB_SERVER_BACKUP_IP_DEV;
        }
    }

    public static String getGslbServerBackupIpPort(int environment) {
        if (environment == 0) {
            return GSLB_SERVER_BACKUP_IP_PORT;
        } else {
            return GSLB_SERVER_BACKUP_IP_PORT_DEV;
        }
    }

    public static boolean isGslbServerBackupIpHttps(int environment) {
        if (environment == 0) {
            return GSLB_SERVER_BACKUP_IP_HTTPS;
        } else {
            return GSLB_SERVER_BACKUP_IP_HTTPS_DEV;
        }
    }

    public synchronized static String getPrimaryAccessPointAddr() {
        return primaryAccessPointAddr;
    }

    /**
     * No validation: null or a malformed address is stored as given and returned by the getter.
     */
    public synchronized static void setPrimaryAccessPointAddr(String ip) {
        PushConfig.primaryAccessPointAddr = ip;
    }

    public synchronized static String getPrimaryAccessPointPort() {
        return primaryAccessPointPort;
    }

    /**
     * Ports are kept as strings and never parsed here, so no range check happens.
     */
    public synchronized static void setPrimaryAccessPointPort(String port) {
        PushConfig.primaryAccessPointPort = port;
    }

    public synchronized static String getSecondaryAccessPointAddr() {
        return secondaryAccessPointAddr;
    }

    public synchronized static void setSecondaryAccessPointAddr(String ip) {
        PushConfig.secondaryAccessPointAddr = ip;
    }

    public synchronized static String getSecondaryAccessPointPort() {
        return secondaryAccessPointPort;
    }

    public synchronized static void setSecondaryAccessPointPort(String port) {
        PushConfig.secondaryAccessPointPort = port;
    }

    public synchronized static boolean isAccessPointHttpsEnable() {
        return accessPointHttpsEnable;
    }

    public synchronized static void setAccessPointHttpsEnable(boolean accessPointHttpsEnable) {
        PushConfig.accessPointHttpsEnable = accessPointHttpsEnable;
    }

    /**
     * Unlike the backup values above, these are final constants, and the sandbox domain is chosen
     * for any environment other than 0.
     */
    private static final String GSLB_SERVER_DOMAIN = "gslb.msg.cdn.example";
    private static final String GSLB_SERVER_DOMAIN_DEV = "sandbox.gslb.msg.cdn.example";

    private static final String GSLB_SERVER_PORT = "443";
    private static final String GSLB_SERVER_PORT_DEV = "443";

    private static final String LOG_SERVER_DOMAIN = "log.cdn.example";
    private static final String LOG_SERVER_PORT = "443";

    private static final boolean LOG_SERVER_HTTPS = true;
    private static final boolean GSLB_SERVER_HTTPS = true;
    private static final boolean GSLB_SERVER_HTTPS_DEV = true;

    public static final int TOKEN_EXPIRED_TIME = 600 ;

    /**
     * The parameter is named env, but the rule matches the other environment getters: only 0
     * selects the non-DEV domain.
     */
    public static String getGslbServerDomain(int env) {
        if (env == 0) {
            return GSLB_SERVER_DOMAIN;
        } else {
            return GSLB_SERVER_DOMAIN_DEV;
        }
    }

    public static String getGslbServerPort(int environment) {
        if (environment == 0) {
            return GSLB_SERVER_PORT;
        } else {
            return GSLB_SERVER_PORT_DEV;
        }
    }

    /**
     * Log server settings have no environment split, so the same domain, port and HTTPS flag apply
     * whatever the environment.
     */
    public static String getLogServerDomain() {
        return LOG_SERVER_DOMAIN;
    }

    public static String getLogServerPort() {
        return LOG_SERVER_PORT;
    }

    public static boolean isLogServerHttps() {
        return LOG_SERVER_HTTPS;
    }

    /**
     * Both flags are currently true, so the environment makes no difference to the result until
     * one constant changes.
     */
    public static boolean isGslbServerHttps(int environment) {
        if (environment == 0) {
            return GSLB_SERVER_HTTPS;
        } else {
            return GSLB_SERVER_HTTPS_DEV;
        }
    }
}
