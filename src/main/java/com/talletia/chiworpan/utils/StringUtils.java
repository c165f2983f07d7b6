/*
 * Treats a null string and a string with no characters alike as empty.
 */
package com.talletia.chiworpan.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
