// Stand-in for com.geekdroid.common.config.SystemConfig of the app's base library (geekdroid common):
// the library's global settings (debug flag, root directory name for its files).
package com.geekdroid.common.config;

public class SystemConfig {

    private static boolean debug;
    private static String systemRootDir;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setSystemRootDir(String rootDir) {
        systemRootDir = rootDir;
    }
}
