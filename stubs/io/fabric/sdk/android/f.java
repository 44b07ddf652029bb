/*
 * Stand-in for the Fabric SDK's initialisation callback type (see c).
 */
package io.fabric.sdk.android;

public interface f<Result> {
}
