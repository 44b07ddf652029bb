/*
 * Null-safe emptiness tests: a null or "" string and a null or size-zero collection count as
 * empty, while a whitespace-only string does not.
 */
package com.ixmebex.utils;

import java.util.Collection;

public class EmptyChecks {
	public static boolean isNotEmpty(String s) {
		if (s == null) return false;
		return !s.equals("");
	}

	public static boolean isNotEmpty(Collection c) {
		if (c == null) return false;
		return c.size() > 0;
	}
}
