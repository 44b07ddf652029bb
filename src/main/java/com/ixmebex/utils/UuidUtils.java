/*
 * Returns a random UUID as 32 lowercase hex digits with the hyphens removed.
 */
package com.ixmebex.utils;

import java.util.UUID;

public class UuidUtils {
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
