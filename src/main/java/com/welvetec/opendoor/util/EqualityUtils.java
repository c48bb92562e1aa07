/*
 * Thin wrappers over Objects and Arrays: two identical methods for null-safe equality, two for
 * hashing several values in order, and one single-object hash that gives 0 for null.
 */
package com.welvetec.opendoor.util;

import java.util.Arrays;
import java.util.Objects;

/**
 * Null-safe equality and hashing for the beans' equals/hashCode.
 */
public class EqualityUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashCode(Object o) {
        return Objects.hashCode(o);
    }

    public static int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
