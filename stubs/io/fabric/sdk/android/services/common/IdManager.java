/*
 * Stand-in for the Fabric SDK's IdManager (see io.fabric.sdk.android.c): handed to each kit.
 */
package io.fabric.sdk.android.services.common;

/**
 * Empty here; the SDK's IdManager supplies device and app identifiers.
 */
public class IdManager {
}
