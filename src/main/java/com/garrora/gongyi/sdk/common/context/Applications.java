/*
 * A static holder that lets code without a Context reach the Application. context() returns null
 * until attach has run, so helpers such as the density and storage utilities depend on that order.
 */
package com.garrora.gongyi.sdk.common.context;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application, attached once in Application.onCreate.
 */
public final class Applications {
    private static Application application;

    private Applications() {
    }

    public static void attach(Application app) {
        application = app;
    }

    public static Context context() {
        return application;
    }
}
