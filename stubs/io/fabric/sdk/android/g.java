/*
 * Stand-in for the Fabric SDK's kit initialisation task (see c): runs its kit on an executor.
 */
package io.fabric.sdk.android;

import io.fabric.sdk.android.services.concurrency.i;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;

class g<Result> {
    private final h<Result> kit;
    /**
     * Nothing in this stub adds to this list, so c() always returns it empty.
     */
    private final Collection<i> dependencies = new ArrayList<>();

    g(h<Result> kit) {
        this.kit = kit;
    }

    /**
     * Asks the kit's a_() first; only when it answers true does e() run on the executor, and its
     * result goes to the kit's a(result).
     */
    void a(ExecutorService executor, Void... params) {
        if (kit.a_()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    kit.a(kit.e());
                }
            });
        }
    }

    Collection<i> c() {
        return dependencies;
    }
}
