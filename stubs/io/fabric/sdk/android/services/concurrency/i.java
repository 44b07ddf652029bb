/*
 * Stand-in for the Fabric SDK's task type (see io.fabric.sdk.android.c).
 */
package io.fabric.sdk.android.services.concurrency;

public interface i {
}
