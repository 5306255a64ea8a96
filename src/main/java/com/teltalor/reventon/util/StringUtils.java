/*
 * Null-tolerant checks: a null string reads as empty, and a null collection counts as empty.
 */
package com.teltalor.reventon.util;

import java.util.Collection;

public class StringUtils {
    /**
     * Null becomes the empty string.
     */
    public static String safeString(String str) {
        return str == null ? "" : str;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
