/*
 * Stand-in for the Fabric SDK's dependency annotation (see io.fabric.sdk.android.c): a() lists the
 * kit classes that the annotated kit depends on.
 */
package io.fabric.sdk.android.services.concurrency;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    Class<?>[] a();
}
