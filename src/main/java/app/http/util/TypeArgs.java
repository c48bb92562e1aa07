/*
 * Reduces a reflective Type to a plain Class so the converter knows what to build. rawTypeArgument
 * picks one type argument when the type is parameterized and passes it, or the type itself, to
 * rawType, which unwraps parameterized, array and wildcard types recursively.
 */
package app.http.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Generic type resolver used by the response converter: rawTypeArgument(type, index) gives the raw class of the
 * index-th type argument of a parameterized type, and the raw class of the type itself when it has
 * no type arguments (so a response declared as String resolves to String).
 */
public final class TypeArgs {

    private TypeArgs() {
    }

    public static Class<?> rawTypeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // An index outside the argument list gives Object: for List<String>, index 0 gives
            // String and index 1 gives Object.
            if (index >= 0 && index < args.length) {
                return rawType(args[index]);
            }
            return Object.class;
        }
        return rawType(type);
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            // A generic array stays an array: List<String>[] resolves its component to List and
            // returns List[].class through an empty array instance.
            return java.lang.reflect.Array.newInstance(rawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            // Only the first upper bound counts: ? extends Number gives Number, and a bare ? gives
            // Object.
            return rawType(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable<?>) {
            // A type variable such as T has no class at runtime, so it resolves to Object.
            return Object.class;
        }
        return Object.class;
    }
}
