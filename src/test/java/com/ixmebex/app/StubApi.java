/*
 * serve stops any running server before starting the next, and stop does nothing when no server is
 * running, so tests may call either in any order.
 */
package com.ixmebex.app;

import com.ixmebex.stub.StubApiServer;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The stub API server of the whole test run: the app keeps the first api.base.url it reads, so
 * each new server takes the port of the one before. The app's config request runs at once on the
 * calling thread, its answer on the main looper.
 */
final class StubApi {
    private static StubApiServer server;
    private static int port;

    static void serve(File banner) throws IOException {
        stop();
        server = new StubApiServer(port, banner);
        // The first server gets port 0, so the port it reports is kept and given to every later
        // server.
        port = URI.create(server.getBaseUrl()).getPort();
        System.setProperty("api.base.url", server.getBaseUrl());
        // Trampoline makes Schedulers.io() work run on the subscribing thread, which makes the
        // request synchronous.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
