/*
 * Stand-in for the Fabric SDK's Fabric class, which no registry serves: only what the kit class h
 * calls. It sorts its kits by their compareTo, hands each its context, itself, a callback and an
 * IdManager, and starts each on its executor.
 */
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public c(Context context, h... kits) {
        h[] sorted = kits.clone();
        Arrays.sort(sorted);
        IdManager idManager = new IdManager();
        for (h kit : sorted) {
            kit.a(context, this, new f<Object>() {
            }, idManager);
            kit.p();
        }
    }

    public ExecutorService f() {
        return executor;
    }
}
