/*
 * Stand-in for the Fabric SDK's kit context (see c): a context whose files lie under the kit's path.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

class d extends ContextWrapper {
    private final String path;

    d(Context base, String componentName, String path) {
        super(base);
        this.path = path;
    }

    /**
     * Only the files dir moves under path; componentName is ignored.
     */
    @Override
    public File getFilesDir() {
        File dir = new File(super.getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }
}
