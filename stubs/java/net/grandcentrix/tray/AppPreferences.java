// Stand-in for Tray (net.grandcentrix.tray multi-process preferences, not served): the app-wide module.
package net.grandcentrix.tray;

import android.content.Context;

public class AppPreferences extends TrayPreferences {
    public AppPreferences(Context context) {
        super(context, context.getPackageName(), 1);
    }
}
