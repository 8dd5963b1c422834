// Stand-in for MMKV (served, but only as Android native libraries that do not load on the host):
// lets the app's start task run under Robolectric. No native library is loaded, so the loader is
// never asked for one.
package com.tencent.mmkv;

import java.io.File;

public class MMKV {
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    /** Creates the storage folder and returns it, as the real initialize does. */
    public static String initialize(String rootDir, LibLoader loader) {
        new File(rootDir).mkdirs();
        return rootDir;
    }
}
