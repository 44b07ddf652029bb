/*
 * Thin level-gated wrapper over android.util.Log that adds a fixed prefix to every tag.
 */
package com.ixmebex.utils;

import android.util.Log;

public class LogUtils {

    public enum LogLevel {
        None,
        Error,
        Warn,
        Info,
        Debug,
        Verbose
    }
    private static String tagPrefix = "boe_log_";

    /**
     * Holds an ordinal of LogLevel. It starts at 0 (None), so error logs nothing until setLevel
     * picks a higher level.
     */
    private static int level = 0;

    public static void setLevel(String level) {
        // Names match case-insensitively, so "error" sets 1; an unknown or null name leaves the
        // level unchanged.
        for (int i = 0; i < LogLevel.values().length; ++i) {
            if (LogLevel.values()[i].name().equalsIgnoreCase(level)) {
                LogUtils.level = i;
            }
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (level > LogLevel.None.ordinal()) {
            Log.e(tagPrefix + tag, msg, tr);
        }
    }
}
