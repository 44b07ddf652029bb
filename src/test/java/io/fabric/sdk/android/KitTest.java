/*
 * Tests kit start-up with small Kit subclasses that record their name and thread when e() runs.
 * The tests expect kits marked with b_2 to start after kits without it. They also expect the
 * result of e() to come back through a(String), s() to give the c the kit was passed to, and t()
 * to name a per-kit path under .Fabric.
 */
package io.fabric.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.fabric.sdk.android.services.concurrency.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KitTest {
    /**
     * Thread-safe, because e() is expected to run on a thread other than the test's.
     */
    static final List<String> started = new CopyOnWriteArrayList<>();

    static class Kit extends h<String> {
        String result;
        Thread thread;

        @Override
        protected String e() {
            thread = Thread.currentThread();
            started.add(b());
            return b() + " ready";
        }

        @Override
        public String b() {
            // The simple class name, so Plain, Other, Dependent and Annotated each report their
            // own name.
            return getClass().getSimpleName();
        }

        @Override
        public String a() {
            return "1.0";
        }

        @Override
        protected void a(String result) {
            this.result = result;
        }
    }

    static class Plain extends Kit {
    }

    static class Other extends Kit {
    }

    @b_2(a = Plain.class)
    static class Dependent extends Kit {
    }

    @b_2(a = {})
    static class Annotated extends Kit {
    }

    @Before
    public void setUp() {
        started.clear();
    }

    private static c startAll(h... kits) throws InterruptedException {
        c fabric = new c(RuntimeEnvironment.getApplication(), kits);
        // Shutting down the executor from f() and awaiting it, for up to five seconds, lets queued
        // kit work finish before the asserts.
        fabric.f().shutdown();
        assertTrue(fabric.f().awaitTermination(5, TimeUnit.SECONDS));
        return fabric;
    }

    @Test
    public void kitsStartAfterTheKitsTheyDependOn() throws Exception {
        startAll(new Dependent(), new Plain());
        assertEquals(Arrays.asList("Plain", "Dependent"), started);

        started.clear();
        // Annotated lists no classes yet still starts after Other, so the expected order follows
        // the annotation's presence, not its contents.
        startAll(new Annotated(), new Other());
        assertEquals(Arrays.asList("Other", "Annotated"), started);

        // compareTo gives 0 between two kits without b_2 and between two kits with it.
        assertEquals(0, new Plain().compareTo(new Other()));
        assertEquals(0, new Annotated().compareTo(new Dependent()));
    }

    @Test
    public void startedKitRunsOnTheExecutorAndGetsItsResult() throws Exception {
        Plain kit = new Plain();
        c fabric = startAll(kit);

        assertTrue(kit.thread != null && kit.thread != Thread.currentThread());
        assertEquals("Plain ready", kit.result);
        assertEquals(fabric, kit.s());
    }

    @Test
    public void kitContextKeepsItsFilesUnderItsPath() {
        Plain kit = new Plain();
        new c(RuntimeEnvironment.getApplication(), kit);

        assertEquals(".Fabric/Plain", kit.t());
        assertTrue(kit.r().getFilesDir().getPath().endsWith(kit.t()));
    }
}
