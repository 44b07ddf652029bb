/*
 * Abstract base for a unit whose Result is computed by e(). The package-level a(Context, c, f,
 * IdManager) sets the fields that p(), q(), r() and s() read, so it must run before them.
 * Instances order themselves through compareTo by dependencies listed in their class annotation,
 * which each instance reads once when it is constructed.
 */
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.b_2;
import io.fabric.sdk.android.services.concurrency.i;

import java.io.File;
import java.util.Collection;

public abstract class h<Result> implements Comparable {
    Context g;
    c e;
    IdManager i;
    f<Result> h;
    g<Result> f = new g<>(this);
    /**
     * Null when the concrete class has no b_2 annotation; u() tests this.
     */
    final b_2 j_3 = getClass()
            .getAnnotation(b_2.class);

    protected abstract Result e();

    public abstract String b();

    public abstract String a();

    protected boolean a_() {
        return true;
    }

    protected void a(Result result) {
    }

    protected void b(Result result) {
    }

    void a(Context context, c fabric, f<Result> callback, IdManager idManager) {
        this.e = fabric;
        // The context is wrapped using b() and t(), so a subclass's b() must already return its
        // value when this runs.
        this.g = new d(context, b(), t());
        this.h = callback;
        this.i = idManager;
    }

    final void p() {
        this.f.a(this.e.f(), new Void[]{null});
    }

    protected IdManager q() {
        return this.i;
    }

    public Context r() {
        return this.g;
    }

    public c s() {
        return this.e;
    }

    public String t() {
        // Relative path built from b(); for example, b() returning "x" gives ".Fabric/x" with a /
        // separator.
        return ".Fabric" + File.separator + b();
    }

    @Override
    public int compareTo(Object other) {
        return a((h) other);
    }

    // Sorts after the other instance when depending on it; annotated instances sort after unannotated ones.
    public int a(h other) {
        if (b(other)) {
            return 1;
        }
        if (other.b(this)) {
            return -1;
        }
        if (u() && !other.u()) {
            return 1;
        }
        // Reached only when neither instance depends on the other: the result is 0 when both or
        // neither are annotated, and -1 when only other is.
        if (u() || !other.u()) {
            return 0;
        }
        return -1;
    }

    /**
     * True when any class listed by the annotation's a() is other's class or one of its
     * supertypes; always false without the annotation.
     */
    boolean b(h other) {
        boolean dependsOn = false;
        if (u()) {
            for (Class cls : this.j_3.a()) {
                if (cls.isAssignableFrom(other.getClass())) {
                    dependsOn = true;
                    break;
                }
            }
        }
        return dependsOn;
    }

    boolean u() {
        return this.j_3 != null;
    }

    protected Collection<i> v() {
        return this.f.c();
    }
}
