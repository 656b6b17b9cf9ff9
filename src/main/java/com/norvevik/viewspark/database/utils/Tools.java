/*
 * String helpers that test or pick the first usable value among varargs.
 */
package com.norvevik.viewspark.database.utils;

import com.google.common.base.Strings;

public class Tools {
    public static boolean anyNonEmpty(String... chuncks) {

        for (String chunck : chuncks) {
            if (!Strings.isNullOrEmpty(chunck)) {
                return true;
            }
        }
        return false;
    }

    public static String pickFirst(String... chunks) {

        for (String chunk : chunks) {
            // Unlike anyNonEmpty, this skips whitespace-only strings, and the match is returned
            // untrimmed.
            if (!Strings.isNullOrEmpty(chunk) && !chunk.trim().isEmpty()) {
                return chunk;
            }
        }

        return null;
    }

    /**
     * String arguments resolve to the String overload above, because it is more specific.
     */
    public static <T> T pickFirst(T... items) {

        for (T item : items) {
            if (item != null) {
                return item;
            }
        }

        return null;
    }
}
