package com.taldabex.base.tools;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** The field of that name declared on obj's class or a superclass, made accessible; null if there is none. */
    public static Field findField(Object obj, String name) {
        // Starts at the runtime class and walks up. A field in a subclass therefore hides a field
        // of the same name in a superclass.
        Class<?> cls = obj.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }
}
