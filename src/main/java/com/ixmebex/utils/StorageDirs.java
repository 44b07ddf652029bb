/*
 * Resolves app folders on external storage and creates them on demand. There is an app directory
 * with a config subdirectory holding the banner path, and a separate temp directory for uniquely
 * named files. Each directory getter returns null when its directory can't be ensured.
 */
package com.ixmebex.utils;

import android.os.Environment;

import java.io.File;

public class StorageDirs {
    public static File getAppDir() {
        File rslt = new File(Environment.getExternalStorageDirectory(), "MatchApp");
        if (!ensureDirectory(rslt)) {
            rslt = null;
        }
        return rslt;
    }

    // A plain file in the way is only scheduled for deletion on exit, and the directory counts as
    // not made.
    private static boolean ensureDirectory(File file) {
        boolean rslt;
        if (file.isFile()) {
            file.deleteOnExit();
            rslt = false;
        } else {
            // An existing path that is not a plain file is taken as a directory; mkdirs also
            // creates missing parents and returns false on failure.
            if (file.exists()) {
                rslt = true;
            } else {
                rslt = file.mkdirs();
            }
        }
        return rslt;
    }

    public static File getConfigDir() {
        File rslt = new File(getAppDir(), "AppConfig");
        if (!ensureDirectory(rslt)) {
            rslt = null;
        }
        return rslt;
    }

    public static File getBannerFile() {
        // Only the path is built here; the banner file itself is not created.
        return new File(getConfigDir(), "banner.jpg");
    }

    private static File getTempDir() {
        File rslt = new File(Environment.getExternalStorageDirectory(), "Temp");
        if (!ensureDirectory(rslt)) {
            rslt = null;
        }
        return rslt;
    }

    public static File getTempFile() {
        // The name is a random 32-hex-digit string, and the file is not created here.
        return new File(getTempDir(), UuidUtils.generateUuid());
    }
}
